/*
 * Declares the hook through which a PairSuccessActivity receives its dependencies.
 */
package com.miratec.calrovik.pair;

public interface PairSuccessActivity_GeneratedInjector {
  void injectPairSuccessActivity(PairSuccessActivity activity);
}
