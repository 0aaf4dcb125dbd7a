/*
 * Declares the single hook through which a DI component fills a TodayFragment.
 */
package com.miratec.calrovik.today;

public interface TodayFragment_GeneratedInjector {
  void injectTodayFragment(TodayFragment todayFragment);
}
