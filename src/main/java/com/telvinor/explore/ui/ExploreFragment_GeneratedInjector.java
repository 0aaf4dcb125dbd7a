/*
 * Component method that injects dependencies into an ExploreFragment.
 */
package com.telvinor.explore.ui;

public interface ExploreFragment_GeneratedInjector {
  void injectExploreFragment(ExploreFragment exploreFragment);
}
