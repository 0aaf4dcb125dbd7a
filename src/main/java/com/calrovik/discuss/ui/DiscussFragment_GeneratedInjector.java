/*
 * Declares the one method through which a DiscussFragment gets its members injected.
 */
package com.calrovik.discuss.ui;

public interface DiscussFragment_GeneratedInjector {
  void injectDiscussFragment(DiscussFragment discussFragment);
}
