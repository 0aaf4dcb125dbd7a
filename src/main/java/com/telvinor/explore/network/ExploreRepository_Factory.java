/*
 * Dagger factory that builds an ExploreRepository straight from its constructor with a Context
 * from the provider; create wraps the provider, and newInstance builds an instance without a
 * factory.
 */
package com.telvinor.explore.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExploreRepository_Factory implements Factory<ExploreRepository> {
  private final Provider<Context> contextProvider;

  public ExploreRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExploreRepository get() {
    // Each get() builds a new repository, because this class does no caching.
    return newInstance(contextProvider.get());
  }

  public static ExploreRepository_Factory create(Provider<Context> contextProvider) {
    return new ExploreRepository_Factory(contextProvider);
  }

  public static ExploreRepository newInstance(Context context) {
    return new ExploreRepository(context);
  }
}
