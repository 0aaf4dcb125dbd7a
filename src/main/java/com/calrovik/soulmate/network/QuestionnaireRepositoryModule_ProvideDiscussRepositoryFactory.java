/*
 * Dagger factory that obtains a QuestionnaireRepository by calling provideDiscussRepository on a
 * supplied QuestionnaireRepositoryModule with a Context taken from its provider.
 */
package com.calrovik.soulmate.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuestionnaireRepositoryModule_ProvideDiscussRepositoryFactory implements Factory<QuestionnaireRepository> {
  private final QuestionnaireRepositoryModule module;

  private final Provider<Context> contextProvider;

  public QuestionnaireRepositoryModule_ProvideDiscussRepositoryFactory(
      QuestionnaireRepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public QuestionnaireRepository get() {
    // The module instance is reused across calls, while the Context is fetched from its provider
    // on every get.
    return provideDiscussRepository(module, contextProvider.get());
  }

  public static QuestionnaireRepositoryModule_ProvideDiscussRepositoryFactory create(
      QuestionnaireRepositoryModule module, Provider<Context> contextProvider) {
    return new QuestionnaireRepositoryModule_ProvideDiscussRepositoryFactory(module, contextProvider);
  }

  public static QuestionnaireRepository provideDiscussRepository(
      QuestionnaireRepositoryModule instance, Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so get and this method
    // never hand back null.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscussRepository(context));
  }
}
