/*
 * Declares the one method the injection component uses to fill a SoulMateResultActivity.
 */
package com.calrovik.soulmate.ui;

public interface SoulMateResultActivity_GeneratedInjector {
  void injectSoulMateResultActivity(SoulMateResultActivity soulMateResultActivity);
}
