/*
 * Builds a DiscussRepository through its constructor, with the Context taken from a provider. Each
 * get() call reads the provider and returns a new repository. newInstance serves callers that
 * already hold a Context.
 */
package com.calrovik.discuss.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscussRepository_Factory implements Factory<DiscussRepository> {
  private final Provider<Context> contextProvider;

  public DiscussRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DiscussRepository get() {
    return newInstance(contextProvider.get());
  }

  public static DiscussRepository_Factory create(Provider<Context> contextProvider) {
    return new DiscussRepository_Factory(contextProvider);
  }

  public static DiscussRepository newInstance(Context context) {
    return new DiscussRepository(context);
  }
}
