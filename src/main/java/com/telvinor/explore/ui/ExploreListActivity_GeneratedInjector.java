/*
 * Component method that injects dependencies into an ExploreListActivity.
 */
package com.telvinor.explore.ui;

public interface ExploreListActivity_GeneratedInjector {
  void injectExploreListActivity(ExploreListActivity exploreListActivity);
}
