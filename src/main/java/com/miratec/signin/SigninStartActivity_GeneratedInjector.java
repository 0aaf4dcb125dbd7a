package com.miratec.signin;

/**
 * The component implements this to fill SigninStartActivity's injected fields.
 */
public interface SigninStartActivity_GeneratedInjector {
  void injectSigninStartActivity(SigninStartActivity signinStartActivity);
}
