/*
 * Declares the call that fills AboutActivity's injected members.
 */
package com.miratec.me.about;

public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
