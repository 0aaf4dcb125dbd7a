/*
 * Declares the entry point that fills a ProfileActivity's injected fields.
 */
package com.miratec.me.main;

public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
