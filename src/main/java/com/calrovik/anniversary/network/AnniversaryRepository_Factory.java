/*
 * Builds an AnniversaryRepository through its constructor, with the Context taken from a provider.
 * Each get() call reads the provider and returns a new repository. newInstance lets a caller that
 * already holds a Context skip the provider.
 */
package com.calrovik.anniversary.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnniversaryRepository_Factory implements Factory<AnniversaryRepository> {
  private final Provider<Context> contextProvider;

  public AnniversaryRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnniversaryRepository get() {
    return newInstance(contextProvider.get());
  }

  public static AnniversaryRepository_Factory create(Provider<Context> contextProvider) {
    return new AnniversaryRepository_Factory(contextProvider);
  }

  public static AnniversaryRepository newInstance(Context context) {
    return new AnniversaryRepository(context);
  }
}
