/*
 * Assigns the userRepository field of a CoupleInfoActivity. injectMembers asks the stored provider
 * for an instance on every call, so whether each activity shares one repository depends on that
 * provider's scope. The static injectUserRepository assigns a caller-supplied instance directly,
 * without any provider.
 */
package com.miratec.me.coupleinfo;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoupleInfoActivity_MembersInjector implements MembersInjector<CoupleInfoActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public CoupleInfoActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<CoupleInfoActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new CoupleInfoActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(CoupleInfoActivity instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(CoupleInfoActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
