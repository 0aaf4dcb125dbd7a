/*
 * Declares the hook through which a GameIntroActivity receives its dependencies.
 */
package com.miratec.calrovik.pairgame;

public interface GameIntroActivity_GeneratedInjector {
  void injectGameIntroActivity(GameIntroActivity activity);
}
