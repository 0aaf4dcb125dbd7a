/*
 * Declares the hook through which a GamePreResultActivity receives its dependencies.
 */
package com.miratec.calrovik.pairgame;

public interface GamePreResultActivity_GeneratedInjector {
  void injectGamePreResultActivity(GamePreResultActivity activity);
}
