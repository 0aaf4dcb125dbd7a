/*
 * Builds TodayViewModel instances for Dagger from six providers: user data, user binding, today
 * content, anniversaries, questionnaires and the today-card DAO. The providers are stored once at
 * construction. get resolves each of them on every call and passes the results, in constructor
 * order, to newInstance. Within this file, newInstance is the only place the view model's
 * constructor is called.
 */
package com.miratec.calrovik.today;

import com.calrovik.anniversary.network.AnniversaryRepository;
import com.calrovik.soulmate.network.QuestionnaireRepository;
import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;
import com.miratec.calrovik.network.TodayRepository;
import com.miratec.database.dao.TodayCardDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayViewModel_Factory implements Factory<TodayViewModel> {
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  private final Provider<TodayRepository> todayRepositoryProvider;

  private final Provider<AnniversaryRepository> anniversaryRepoProvider;

  private final Provider<QuestionnaireRepository> questionnaireRepoProvider;

  private final Provider<TodayCardDao> todayCardDaoProvider;

  public TodayViewModel_Factory(Provider<UserRepository> userRepoProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider,
      Provider<TodayRepository> todayRepositoryProvider,
      Provider<AnniversaryRepository> anniversaryRepoProvider,
      Provider<QuestionnaireRepository> questionnaireRepoProvider,
      Provider<TodayCardDao> todayCardDaoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
    this.todayRepositoryProvider = todayRepositoryProvider;
    this.anniversaryRepoProvider = anniversaryRepoProvider;
    this.questionnaireRepoProvider = questionnaireRepoProvider;
    this.todayCardDaoProvider = todayCardDaoProvider;
  }

  @Override
  public TodayViewModel get() {
    // Arguments are evaluated left to right. If a provider throws, the providers after it are
    // never asked and no view model is built. Each call returns a new TodayViewModel.
    return newInstance(userRepoProvider.get(), userBindingRepositoryProvider.get(), todayRepositoryProvider.get(), anniversaryRepoProvider.get(), questionnaireRepoProvider.get(), todayCardDaoProvider.get());
  }

  /**
   * Does the same as the constructor and returns a new factory on every call; nothing is cached.
   */
  public static TodayViewModel_Factory create(Provider<UserRepository> userRepoProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider,
      Provider<TodayRepository> todayRepositoryProvider,
      Provider<AnniversaryRepository> anniversaryRepoProvider,
      Provider<QuestionnaireRepository> questionnaireRepoProvider,
      Provider<TodayCardDao> todayCardDaoProvider) {
    return new TodayViewModel_Factory(userRepoProvider, userBindingRepositoryProvider, todayRepositoryProvider, anniversaryRepoProvider, questionnaireRepoProvider, todayCardDaoProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers holding instances rather than
   * providers can build the view model. All six parameter types differ, so passing them in the
   * wrong order does not compile.
   */
  public static TodayViewModel newInstance(UserRepository userRepo,
      UserBindingRepository userBindingRepository, TodayRepository todayRepository,
      AnniversaryRepository anniversaryRepo, QuestionnaireRepository questionnaireRepo,
      TodayCardDao todayCardDao) {
    return new TodayViewModel(userRepo, userBindingRepository, todayRepository, anniversaryRepo, questionnaireRepo, todayCardDao);
  }
}
