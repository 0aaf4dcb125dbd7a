/*
 * Dagger factory for QuizIntroViewModel: each get call pulls a UserRepository from the provider
 * and constructs a new view model through newInstance.
 */
package com.calrovik.quiz;

import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizIntroViewModel_Factory implements Factory<QuizIntroViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public QuizIntroViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public QuizIntroViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static QuizIntroViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new QuizIntroViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without creating a factory
   * instance.
   */
  public static QuizIntroViewModel newInstance(UserRepository userRepository) {
    return new QuizIntroViewModel(userRepository);
  }
}
