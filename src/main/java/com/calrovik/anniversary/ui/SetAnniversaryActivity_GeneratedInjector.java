/*
 * Declares the one method through which a SetAnniversaryActivity gets its members injected.
 */
package com.calrovik.anniversary.ui;

public interface SetAnniversaryActivity_GeneratedInjector {
  void injectSetAnniversaryActivity(SetAnniversaryActivity setAnniversaryActivity);
}
