/*
 * Declares the single method a Hilt component uses to inject fields into a PrimeStatusActivity.
 */
package com.miratec.prime.ui;

public interface PrimeStatusActivity_GeneratedInjector {
  void injectPrimeStatusActivity(PrimeStatusActivity primeStatusActivity);
}
