/*
 * Declares the hook through which an EnterPairCodeActivity receives its dependencies.
 */
package com.miratec.calrovik.pair;

public interface EnterPairCodeActivity_GeneratedInjector {
  void injectEnterPairCodeActivity(EnterPairCodeActivity activity);
}
