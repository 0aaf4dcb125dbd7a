/*
 * Hilt_TermsOfServiceActivity casts its component object to this interface to inject the activity.
 */
package com.miratec.me.serviceterms;

public interface TermsOfServiceActivity_GeneratedInjector {
  void injectTermsOfServiceActivity(TermsOfServiceActivity termsOfServiceActivity);
}
