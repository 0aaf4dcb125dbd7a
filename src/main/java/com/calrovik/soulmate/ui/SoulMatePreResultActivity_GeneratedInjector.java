/*
 * Declares the one method the injection component uses to fill a SoulMatePreResultActivity.
 */
package com.calrovik.soulmate.ui;

public interface SoulMatePreResultActivity_GeneratedInjector {
  void injectSoulMatePreResultActivity(SoulMatePreResultActivity soulMatePreResultActivity);
}
