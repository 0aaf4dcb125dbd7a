/*
 * Declares the entry point that fills a UsFragment's injected fields.
 */
package com.miratec.me.main;

public interface UsFragment_GeneratedInjector {
  void injectUsFragment(UsFragment usFragment);
}
