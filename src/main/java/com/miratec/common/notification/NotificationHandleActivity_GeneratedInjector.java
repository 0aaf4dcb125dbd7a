/*
 * The activity component fulfils this contract to fill NotificationHandleActivity's injected
 * fields.
 */
package com.miratec.common.notification;

public interface NotificationHandleActivity_GeneratedInjector {
  void injectNotificationHandleActivity(NotificationHandleActivity notificationHandleActivity);
}
