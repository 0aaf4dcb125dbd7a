package com.miratec.signin;

/**
 * The component implements this to fill SplashStartActivity's injected fields.
 */
public interface SplashStartActivity_GeneratedInjector {
  void injectSplashStartActivity(SplashStartActivity splashStartActivity);
}
