/*
 * Hilt_CoupleInfoActivity casts its component object to this interface to inject the activity.
 */
package com.miratec.me.coupleinfo;

public interface CoupleInfoActivity_GeneratedInjector {
  void injectCoupleInfoActivity(CoupleInfoActivity coupleInfoActivity);
}
