/*
 * Field-injects a UserRepository into a QuizPlayActivity: injectMembers pulls a repository from
 * the provider on each call and hands it to the static injectUserRepository, which writes the
 * activity field directly.
 */
package com.calrovik.quiz;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizPlayActivity_MembersInjector implements MembersInjector<QuizPlayActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public QuizPlayActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<QuizPlayActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new QuizPlayActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(QuizPlayActivity instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(QuizPlayActivity instance,
      UserRepository userRepository) {
    // Direct assignment requires the activity field to be non-private and non-final.
    instance.userRepository = userRepository;
  }
}
