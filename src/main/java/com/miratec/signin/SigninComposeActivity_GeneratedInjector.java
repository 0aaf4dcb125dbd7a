package com.miratec.signin;

/**
 * The component implements this to fill SigninComposeActivity's injected fields.
 */
public interface SigninComposeActivity_GeneratedInjector {
  void injectSigninComposeActivity(SigninComposeActivity signinComposeActivity);
}
