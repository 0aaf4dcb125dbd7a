/*
 * Declares the hook through which a GamePlayActivity receives its dependencies.
 */
package com.miratec.calrovik.pairgame;

public interface GamePlayActivity_GeneratedInjector {
  void injectGamePlayActivity(GamePlayActivity activity);
}
