/*
 * Dagger factory that builds a QuestionnaireRepository straight from its constructor, taking a
 * Context from the provider on each get.
 */
package com.calrovik.soulmate.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionnaireRepository_Factory implements Factory<QuestionnaireRepository> {
  private final Provider<Context> contextProvider;

  public QuestionnaireRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public QuestionnaireRepository get() {
    return newInstance(contextProvider.get());
  }

  public static QuestionnaireRepository_Factory create(Provider<Context> contextProvider) {
    return new QuestionnaireRepository_Factory(contextProvider);
  }

  /**
   * Unlike the module-based factory, this path calls the constructor with no null check on the
   * result.
   */
  public static QuestionnaireRepository newInstance(Context context) {
    return new QuestionnaireRepository(context);
  }
}
