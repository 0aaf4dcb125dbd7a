/*
 * Builds UsFragmentViewModel from four repositories (user, me, anniversary and questionnaire) held
 * as Dagger providers. The constructor and create only store them. get resolves all four at call
 * time and passes them to newInstance, which calls the view model constructor, so every get
 * returns a new view model.
 */
package com.miratec.me.main;

import com.calrovik.anniversary.network.AnniversaryRepository;
import com.calrovik.soulmate.network.QuestionnaireRepository;
import com.miratec.base.user.UserRepository;
import com.miratec.me.network.MeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsFragmentViewModel_Factory implements Factory<UsFragmentViewModel> {
  /**
   * The four provider fields follow the same order as the constructor parameters, which get and
   * newInstance also use.
   */
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<MeRepository> meRepositoryProvider;

  private final Provider<AnniversaryRepository> anniversaryRepoProvider;

  private final Provider<QuestionnaireRepository> questionnaireRepoProvider;

  public UsFragmentViewModel_Factory(Provider<UserRepository> userRepoProvider,
      Provider<MeRepository> meRepositoryProvider,
      Provider<AnniversaryRepository> anniversaryRepoProvider,
      Provider<QuestionnaireRepository> questionnaireRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.meRepositoryProvider = meRepositoryProvider;
    this.anniversaryRepoProvider = anniversaryRepoProvider;
    this.questionnaireRepoProvider = questionnaireRepoProvider;
  }

  @Override
  public UsFragmentViewModel get() {
    // Arguments are evaluated left to right, so the user repository is resolved first and the
    // questionnaire repository last. If any provider throws, the later ones are not queried and no
    // view model is built.
    return newInstance(userRepoProvider.get(), meRepositoryProvider.get(), anniversaryRepoProvider.get(), questionnaireRepoProvider.get());
  }

  public static UsFragmentViewModel_Factory create(Provider<UserRepository> userRepoProvider,
      Provider<MeRepository> meRepositoryProvider,
      Provider<AnniversaryRepository> anniversaryRepoProvider,
      Provider<QuestionnaireRepository> questionnaireRepoProvider) {
    return new UsFragmentViewModel_Factory(userRepoProvider, meRepositoryProvider, anniversaryRepoProvider, questionnaireRepoProvider);
  }

  /**
   * Lets callers construct the view model from already resolved repositories, bypassing the
   * providers. The argument order must match the UsFragmentViewModel constructor.
   */
  public static UsFragmentViewModel newInstance(UserRepository userRepo, MeRepository meRepository,
      AnniversaryRepository anniversaryRepo, QuestionnaireRepository questionnaireRepo) {
    return new UsFragmentViewModel(userRepo, meRepository, anniversaryRepo, questionnaireRepo);
  }
}
