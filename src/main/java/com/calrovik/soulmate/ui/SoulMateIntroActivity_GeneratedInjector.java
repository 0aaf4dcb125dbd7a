/*
 * Declares the one method the injection component uses to fill a SoulMateIntroActivity.
 */
package com.calrovik.soulmate.ui;

public interface SoulMateIntroActivity_GeneratedInjector {
  void injectSoulMateIntroActivity(SoulMateIntroActivity soulMateIntroActivity);
}
