/*
 * Declares the one method the injection component uses to fill a SoulMatePlayActivity.
 */
package com.calrovik.soulmate.ui;

public interface SoulMatePlayActivity_GeneratedInjector {
  void injectSoulMatePlayActivity(SoulMatePlayActivity soulMatePlayActivity);
}
