/*
 * Declares the hook through which a UniversalLinkPairActivity receives its dependencies.
 */
package com.miratec.calrovik.pair;

public interface UniversalLinkPairActivity_GeneratedInjector {
  void injectUniversalLinkPairActivity(
          UniversalLinkPairActivity universalLinkPairActivity);
}
