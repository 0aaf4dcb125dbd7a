/*
 * Declares the hook through which a GameResultActivity receives its dependencies.
 */
package com.miratec.calrovik.pairgame;

public interface GameResultActivity_GeneratedInjector {
  void injectGameResultActivity(GameResultActivity activity);
}
