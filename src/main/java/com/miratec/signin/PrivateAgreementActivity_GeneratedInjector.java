package com.miratec.signin;

/**
 * The component implements this to fill PrivateAgreementActivity's injected fields.
 */
public interface PrivateAgreementActivity_GeneratedInjector {
  void injectPrivateAgreementActivity(PrivateAgreementActivity privateAgreementActivity);
}
