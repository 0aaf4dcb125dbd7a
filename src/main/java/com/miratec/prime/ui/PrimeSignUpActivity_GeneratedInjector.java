/*
 * Declares the single method a Hilt component uses to inject fields into a PrimeSignUpActivity.
 */
package com.miratec.prime.ui;

public interface PrimeSignUpActivity_GeneratedInjector {
  void injectPrimeSignUpActivity(PrimeSignUpActivity primeSignUpActivity);
}
