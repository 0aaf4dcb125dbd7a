/*
 * Dagger factory for QuizViewModel: get pulls a UserRepository from the provider on every call and
 * passes it to newInstance, so each call yields a new view model.
 */
package com.calrovik.quiz;

import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizViewModel_Factory implements Factory<QuizViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public QuizViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public QuizViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static QuizViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new QuizViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository and need no factory.
   */
  public static QuizViewModel newInstance(UserRepository userRepository) {
    return new QuizViewModel(userRepository);
  }
}
