/*
 * Supplies a BodyStatusRepository on demand by taking a Context, a UserRepository and a
 * UserBindingRepository from their providers and passing them to
 * RepositoryModule.INSTANCE.provideBodyStatusRepository. Each get() call asks all three providers
 * again and runs the module method again, so whether callers share one repository depends on the
 * providers and any scope around this factory. A null return from the module method is turned into
 * an exception rather than handed on.
 */
package com.miratec.calrovik.coredata.di;

import android.content.Context;

import com.miratec.base.coredata.BodyStatusRepository;
import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RepositoryModule_ProvideBodyStatusRepositoryFactory implements Factory<BodyStatusRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  public RepositoryModule_ProvideBodyStatusRepositoryFactory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
  }

  @Override
  public BodyStatusRepository get() {
    // The providers are asked in parameter order: context first, then user repository, then user
    // binding repository.
    return provideBodyStatusRepository(contextProvider.get(), userRepositoryProvider.get(), userBindingRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideBodyStatusRepositoryFactory create(
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    return new RepositoryModule_ProvideBodyStatusRepositoryFactory(contextProvider, userRepositoryProvider, userBindingRepositoryProvider);
  }

  public static BodyStatusRepository provideBodyStatusRepository(Context context,
      UserRepository userRepository, UserBindingRepository userBindingRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so this method never returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideBodyStatusRepository(context, userRepository, userBindingRepository));
  }
}
