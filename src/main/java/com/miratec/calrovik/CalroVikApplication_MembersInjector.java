package com.miratec.calrovik;

import com.miratec.base.push.IPushInterface;
import com.miratec.common.dialog.api.AppRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing CalroVikApplication. The fields are unset until
 * injectMembers runs, so nothing may read them during construction.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CalroVikApplication_MembersInjector implements MembersInjector<CalroVikApplication> {
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<IPushInterface> pushProvider;

  public CalroVikApplication_MembersInjector(Provider<AppRepository> appRepositoryProvider,
      Provider<IPushInterface> pushProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.pushProvider = pushProvider;
  }

  public static MembersInjector<CalroVikApplication> create(
      Provider<AppRepository> appRepositoryProvider, Provider<IPushInterface> pushProvider) {
    return new CalroVikApplication_MembersInjector(appRepositoryProvider, pushProvider);
  }

  @Override
  public void injectMembers(CalroVikApplication instance) {
    // Values are fetched and assigned in this order: appRepository, then push. What each get()
    // returns depends on how that binding is scoped.
    injectAppRepository(instance, appRepositoryProvider.get());
    injectPush(instance, pushProvider.get());
  }

  // Assigns the field directly, so CalroVikApplication.appRepository must stay visible within this
  // package.
  public static void injectAppRepository(CalroVikApplication instance,
      AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectPush(CalroVikApplication instance, IPushInterface push) {
    instance.push = push;
  }
}
