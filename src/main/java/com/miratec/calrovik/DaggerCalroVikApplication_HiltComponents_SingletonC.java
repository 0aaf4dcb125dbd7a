/*
 * Builds and wires the app's dependency graph in the Hilt style. A Builder collects module
 * objects, and SingletonCImpl keeps one lazily made instance of each repository, database and
 * billing object. The child components for activity-retained, activity, fragment, view,
 * view-with-fragment, view model and service scopes keep references to their parents and reach
 * shared objects through the root's provider fields. Each scope resolves a binding through a
 * nested SwitchingProvider, whose integer id picks a switch case, and root and retained bindings
 * wrap it in DoubleCheck so the first result is cached. All providers are assigned inside
 * constructors, before any get() can run.
 */
package com.miratec.calrovik;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.telvinor.explore.network.ExploreRepository;
import com.telvinor.explore.network.ExploreRepositoryModule;
import com.telvinor.explore.network.ExploreRepositoryModule_ProvideExploreRepositoryFactory;
import com.telvinor.explore.ui.ExploreFragment;
import com.telvinor.explore.ui.ExploreFragment_MembersInjector;
import com.telvinor.explore.ui.ExploreListActivity;
import com.telvinor.explore.ui.ExploreListActivity_MembersInjector;
import com.telvinor.explore.viewmodels.DiscussViewModel;
import com.telvinor.explore.viewmodels.DiscussViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calrovik.anniversary.network.AnniversaryRepository;
import com.calrovik.anniversary.network.AnniversaryRepositoryModule;
import com.calrovik.anniversary.network.AnniversaryRepositoryModule_ProvideAnniversaryRepositoryFactory;
import com.calrovik.anniversary.ui.AnniversaryEditDialog;
import com.calrovik.anniversary.ui.SetAnniversaryActivity;
import com.calrovik.anniversary.ui.SetAnniversaryActivity_MembersInjector;
import com.calrovik.anniversary.viewmodel.AnniversaryViewModel;
import com.calrovik.anniversary.viewmodel.AnniversaryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calrovik.discuss.network.DiscussRepository;
import com.calrovik.discuss.network.DiscussRepositoryModule;
import com.calrovik.discuss.network.DiscussRepositoryModule_ProvideDiscussRepositoryFactory;
import com.calrovik.discuss.ui.DiscussFragment;
import com.calrovik.discuss.ui.DiscussFragment_MembersInjector;
import com.calrovik.quiz.QuizIntroActivity;
import com.calrovik.quiz.QuizIntroViewModel;
import com.calrovik.quiz.QuizIntroViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calrovik.quiz.QuizPlayActivity;
import com.calrovik.quiz.QuizPlayActivity_MembersInjector;
import com.calrovik.quiz.QuizPreResultActivity;
import com.calrovik.quiz.QuizResultActivity;
import com.calrovik.quiz.QuizResultActivity_MembersInjector;
import com.calrovik.quiz.QuizViewModel;
import com.calrovik.quiz.QuizViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calrovik.soulmate.network.QuestionnaireRepository;
import com.calrovik.soulmate.network.QuestionnaireRepositoryModule;
import com.calrovik.soulmate.network.QuestionnaireRepositoryModule_ProvideDiscussRepositoryFactory;
import com.calrovik.soulmate.ui.SoulMateIntroActivity;
import com.calrovik.soulmate.ui.SoulMatePlayActivity;
import com.calrovik.soulmate.ui.SoulMatePlayActivity_MembersInjector;
import com.calrovik.soulmate.ui.SoulMatePreResultActivity;
import com.calrovik.soulmate.ui.SoulMatePreResultActivity_MembersInjector;
import com.calrovik.soulmate.ui.SoulMateResultActivity;
import com.calrovik.soulmate.ui.SoulMateResultActivity_MembersInjector;
import com.calrovik.soulmate.viewmodel.SoulMateViewModel;
import com.calrovik.soulmate.viewmodel.SoulMateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.miratec.base.coredata.BodyStatusRepository;
import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;
import com.miratec.calrovik.coredata.di.RepositoryModule;
import com.miratec.calrovik.coredata.di.RepositoryModule_ProvideBodyStatusRepositoryFactory;
import com.miratec.calrovik.main.MainActivity;
import com.miratec.calrovik.main.MainActivityViewModel;
import com.miratec.calrovik.main.MainActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.calrovik.main.MainActivity_MembersInjector;
import com.miratec.calrovik.network.TodayRepository;
import com.miratec.calrovik.network.TodayRepositoryModule;
import com.miratec.calrovik.network.TodayRepositoryModule_ProvideTodayRepositoryFactory;
import com.miratec.calrovik.pair.EnterPairCodeActivity;
import com.miratec.calrovik.pair.EnterPairCodeActivity_MembersInjector;
import com.miratec.calrovik.pair.PairSuccessActivity;
import com.miratec.calrovik.pair.PairViewModel;
import com.miratec.calrovik.pair.PairViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.calrovik.pair.SetNicknameActivity;
import com.miratec.calrovik.pair.UniversalLinkPairActivity;
import com.miratec.calrovik.pair.api.PairPartnerRepository;
import com.miratec.calrovik.pairgame.GameIntroActivity;
import com.miratec.calrovik.pairgame.GameIntroViewModel;
import com.miratec.calrovik.pairgame.GameIntroViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.calrovik.pairgame.GamePlayActivity;
import com.miratec.calrovik.pairgame.GamePlayActivity_MembersInjector;
import com.miratec.calrovik.pairgame.GamePreResultActivity;
import com.miratec.calrovik.pairgame.GameResultActivity;
import com.miratec.calrovik.pairgame.GameResultActivity_MembersInjector;
import com.miratec.calrovik.pairgame.GameViewModel;
import com.miratec.calrovik.pairgame.GameViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.calrovik.today.TodayFragment;
import com.miratec.calrovik.today.TodayFragment_MembersInjector;
import com.miratec.calrovik.today.TodayViewModel;
import com.miratec.calrovik.today.TodayViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.common.UserPreferenceHiltModule;
import com.miratec.common.clip.ClipPictureViewModel;
import com.miratec.common.clip.ClipPictureViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.common.clip.FeoClipPictureActivity;
import com.miratec.common.dialog.api.AppModule;
import com.miratec.common.dialog.api.AppModule_ProvideAppRepositoryFactory;
import com.miratec.common.dialog.api.AppRepository;
import com.miratec.common.dialog.appdialog.GlobalToastViewModel;
import com.miratec.common.dialog.appdialog.GlobalToastViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.common.notification.NotificationHandleActivity;
import com.miratec.common.notification.NotificationHandleActivity_MembersInjector;
import com.miratec.common.webview.BaseWebViewActivity;
import com.miratec.common.webview.BaseWebViewActivity_MembersInjector;
import com.miratec.database.AppDataBase;
import com.miratec.database.RepositoryModule_ProvideAppDatabaseFactory;
import com.miratec.database.RepositoryModule_ProvideTodayCardDaoFactory;
import com.miratec.database.dao.TodayCardDao;
import com.miratec.googlesubscribe.di.GooglePlayHiltModule;
import com.miratec.googlesubscribe.di.GooglePlayHiltModule_ProvideGoogleBillingFactory;
import com.miratec.jpush.PushModule;
import com.miratec.jpush.PushModule_ProvidePushInterfaceFactory;
import com.miratec.me.about.AboutActivity;
import com.miratec.me.about.AboutViewModel;
import com.miratec.me.about.AboutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.me.coupleinfo.CoupleInfoActivity;
import com.miratec.me.coupleinfo.CoupleInfoActivity_MembersInjector;
import com.miratec.me.coupleinfo.CoupleInfoViewModel;
import com.miratec.me.coupleinfo.CoupleInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.me.main.MeFragmentViewModel;
import com.miratec.me.main.MeFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.me.main.ProfileActivity;
import com.miratec.me.main.ProfileActivity_MembersInjector;
import com.miratec.me.main.UsFragment;
import com.miratec.me.main.UsFragmentViewModel;
import com.miratec.me.main.UsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.me.main.UsFragment_MembersInjector;
import com.miratec.me.network.MeRepository;
import com.miratec.me.network.MeRepositoryModule;
import com.miratec.me.network.MeRepositoryModule_ProvideMeRepositoryFactory;
import com.miratec.me.profile.ProfileViewModel;
import com.miratec.me.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.me.serviceterms.CancelSubscribeViewModel;
import com.miratec.me.serviceterms.CancelSubscribeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.me.serviceterms.TermsOfServiceActivity;
import com.miratec.me.serviceterms.TermsOfServiceActivity_MembersInjector;
import com.miratec.other.FeedbackDialog;
import com.miratec.other.FeedbackDialog_MembersInjector;
import com.miratec.other.FeedbackViewModel;
import com.miratec.other.FeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.other.api.OtherRepository;
import com.miratec.other.di.OtherModule;
import com.miratec.other.di.OtherModule_ProvideOtherRepositoryFactory;
import com.miratec.prime.db.PurchaseTokenDao;
import com.miratec.prime.repository.PrimeModule;
import com.miratec.prime.repository.PrimeModule_ProvidePrimeRepositoryFactory;
import com.miratec.prime.repository.PrimeModule_ProvidePurchaseTokenDaoFactory;
import com.miratec.prime.repository.PrimeRepository;
import com.miratec.prime.ui.PrimeSignUpActivity;
import com.miratec.prime.ui.PrimeSignUpActivity_MembersInjector;
import com.miratec.prime.ui.PrimeSignUpViewModel;
import com.miratec.prime.ui.PrimeSignUpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.prime.ui.PrimeStatusActivity;
import com.miratec.prime.ui.PrimeStatusActivity_MembersInjector;
import com.miratec.prime.ui.PrimeStatusViewModel;
import com.miratec.prime.ui.PrimeStatusViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.primebase.inter.IBilling;
import com.miratec.signin.NewUserInfoActivity;
import com.miratec.signin.NewUserInfoActivity_MembersInjector;
import com.miratec.signin.PrivateAgreementActivity;
import com.miratec.signin.SigninComposeActivity;
import com.miratec.signin.SigninComposeActivity_MembersInjector;
import com.miratec.signin.SigninStartActivity;
import com.miratec.signin.SplashStartActivity;
import com.miratec.signin.SplashStartActivity_MembersInjector;
import com.miratec.signin.api.SplashRepository;
import com.miratec.signin.di.PairPartnerProvider;
import com.miratec.signin.di.PairPartnerProvider_ProvideSplashRepositoryFactory;
import com.miratec.signin.di.SplashProvider;
import com.miratec.signin.di.SplashProvider_ProvideSplashRepositoryFactory;
import com.miratec.signin.link.LinkAccountActivity;
import com.miratec.signin.link.LinkAccountViewModel;
import com.miratec.signin.link.LinkAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.signin.viewmodels.NewUserInfoViewModel;
import com.miratec.signin.viewmodels.NewUserInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.signin.viewmodels.QuickStartViewModel;
import com.miratec.signin.viewmodels.QuickStartViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.signin.viewmodels.SignInViewModel;
import com.miratec.signin.viewmodels.SignInViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.signin.viewmodels.SigninStartViewModel;
import com.miratec.signin.viewmodels.SigninStartViewModel_HiltModules_KeyModule_ProvideFactory;
import com.miratec.user.di.UserRepositoryModule;
import com.miratec.user.di.UserRepositoryModule_ProvideUserBindingRepositoryFactory;
import com.miratec.user.di.UserRepositoryModule_ProvideUserRepositoryFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Unchecked and raw-type warnings are silenced because every SwitchingProvider.get casts its
 * switch result to T, and the view model map casts typed providers to raw Provider. The compiler
 * can check neither, so an id that points at the wrong case only shows up as a ClassCastException
 * where the value is later used.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCalroVikApplication_HiltComponents_SingletonC {
  // The class has no instances and no state. The way in is builder(), and all state lives in the
  // nested component implementations.
  private DaggerCalroVikApplication_HiltComponents_SingletonC() {
  }

  // Returns a fresh Builder on each call. Builders share nothing, so two builds give two
  // independent graphs, and each graph has its own singletons.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module objects before build. Each field stays null until its setter runs. build then
  // replaces every null except applicationContextModule with a new default instance, so a module
  // passed in takes the place of the default object.
  public static final class Builder {
    private AnniversaryRepositoryModule anniversaryRepositoryModule;

    private AppModule appModule;

    /**
     * This is the one required module. If it is still null when build runs, the build stops with
     * an exception instead of getting a default.
     */
    private ApplicationContextModule applicationContextModule;

    private DiscussRepositoryModule discussRepositoryModule;

    private ExploreRepositoryModule exploreRepositoryModule;

    private GooglePlayHiltModule googlePlayHiltModule;

    private MeRepositoryModule meRepositoryModule;

    private OtherModule otherModule;

    private PairPartnerProvider pairPartnerProvider;

    private QuestionnaireRepositoryModule questionnaireRepositoryModule;

    private SplashProvider splashProvider;

    private TodayRepositoryModule todayRepositoryModule;

    private Builder() {
    }

    /**
     * Every storing setter rejects null with a NullPointerException through checkNotNull and
     * returns this for chaining. If a setter is called twice, the second value replaces the first.
     */
    public Builder anniversaryRepositoryModule(
        AnniversaryRepositoryModule anniversaryRepositoryModule) {
      this.anniversaryRepositoryModule = Preconditions.checkNotNull(anniversaryRepositoryModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder discussRepositoryModule(DiscussRepositoryModule discussRepositoryModule) {
      this.discussRepositoryModule = Preconditions.checkNotNull(discussRepositoryModule);
      return this;
    }

    public Builder exploreRepositoryModule(ExploreRepositoryModule exploreRepositoryModule) {
      this.exploreRepositoryModule = Preconditions.checkNotNull(exploreRepositoryModule);
      return this;
    }

    public Builder googlePlayHiltModule(GooglePlayHiltModule googlePlayHiltModule) {
      this.googlePlayHiltModule = Preconditions.checkNotNull(googlePlayHiltModule);
      return this;
    }

    /**
     * The argument is only null-checked and never stored, so passing this module has no effect on
     * the graph. Leaving the call out changes nothing either.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Null-checked and then dropped, like the setter above. No field of this Builder keeps a
     * worker factory module, and build passes nothing of it on.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    public Builder meRepositoryModule(MeRepositoryModule meRepositoryModule) {
      this.meRepositoryModule = Preconditions.checkNotNull(meRepositoryModule);
      return this;
    }

    public Builder otherModule(OtherModule otherModule) {
      this.otherModule = Preconditions.checkNotNull(otherModule);
      return this;
    }

    public Builder pairPartnerProvider(PairPartnerProvider pairPartnerProvider) {
      this.pairPartnerProvider = Preconditions.checkNotNull(pairPartnerProvider);
      return this;
    }

    /**
     * Null-checked and dropped. The prime repository and the purchase token DAO come from static
     * PrimeModule factory calls in singleton cases 1 and 5, and neither call takes a module
     * instance.
     */
    @Deprecated
    public Builder primeModule(PrimeModule primeModule) {
      Preconditions.checkNotNull(primeModule);
      return this;
    }

    /**
     * The argument is null-checked and discarded. The push interface comes from a static factory
     * call in injectCalroVikApplication2.
     */
    @Deprecated
    public Builder pushModule(PushModule pushModule) {
      Preconditions.checkNotNull(pushModule);
      return this;
    }

    public Builder questionnaireRepositoryModule(
        QuestionnaireRepositoryModule questionnaireRepositoryModule) {
      this.questionnaireRepositoryModule = Preconditions.checkNotNull(questionnaireRepositoryModule);
      return this;
    }

    /**
     * Two overloads share this name, one for each RepositoryModule class, and both discard their
     * argument. The body-status repository is still built through a static factory of this module
     * in ViewModelCImpl.bodyStatusRepository.
     */
    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * The second RepositoryModule, from the database package, is used only through its static
     * provideAppDatabase and provideTodayCardDao calls. Those calls need no instance, so there is
     * nothing to keep.
     */
    @Deprecated
    public Builder repositoryModule(
        com.miratec.database.RepositoryModule repositoryModule) {
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder splashProvider(SplashProvider splashProvider) {
      this.splashProvider = Preconditions.checkNotNull(splashProvider);
      return this;
    }

    public Builder todayRepositoryModule(TodayRepositoryModule todayRepositoryModule) {
      this.todayRepositoryModule = Preconditions.checkNotNull(todayRepositoryModule);
      return this;
    }

    /**
     * Null-checked and discarded. No provider or switch case in this graph refers to
     * UserPreferenceHiltModule, so passing one changes nothing.
     */
    @Deprecated
    public Builder userPreferenceHiltModule(UserPreferenceHiltModule userPreferenceHiltModule) {
      Preconditions.checkNotNull(userPreferenceHiltModule);
      return this;
    }

    /**
     * The user and binding repositories come from static UserRepositoryModule factory calls in
     * singleton cases 3 and 4. The instance passed here is dropped after its null check.
     */
    @Deprecated
    public Builder userRepositoryModule(UserRepositoryModule userRepositoryModule) {
      Preconditions.checkNotNull(userRepositoryModule);
      return this;
    }

    /**
     * Produces the root component. Modules left unset get a default instance, and then all twelve
     * module objects go to SingletonCImpl. Its constructor creates the providers but builds no
     * repository yet; those appear on the first get().
     */
    public CalroVikApplication_HiltComponents.SingletonC build() {
      // Defaults use each module's no-argument constructor, so callers only need to pass modules
      // they want to replace. A module set earlier through its setter is left as it is.
      if (anniversaryRepositoryModule == null) {
        anniversaryRepositoryModule = new AnniversaryRepositoryModule();
      }
      if (appModule == null) {
        appModule = new AppModule();
      }
      // The application context module has no default. If applicationContextModule(...) was never
      // called, checkBuilderRequirement throws IllegalStateException here, and the defaults
      // created just above are simply dropped with the Builder.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (discussRepositoryModule == null) {
        discussRepositoryModule = new DiscussRepositoryModule();
      }
      if (exploreRepositoryModule == null) {
        exploreRepositoryModule = new ExploreRepositoryModule();
      }
      if (googlePlayHiltModule == null) {
        googlePlayHiltModule = new GooglePlayHiltModule();
      }
      if (meRepositoryModule == null) {
        meRepositoryModule = new MeRepositoryModule();
      }
      if (otherModule == null) {
        otherModule = new OtherModule();
      }
      if (pairPartnerProvider == null) {
        pairPartnerProvider = new PairPartnerProvider();
      }
      if (questionnaireRepositoryModule == null) {
        questionnaireRepositoryModule = new QuestionnaireRepositoryModule();
      }
      if (splashProvider == null) {
        splashProvider = new SplashProvider();
      }
      if (todayRepositoryModule == null) {
        todayRepositoryModule = new TodayRepositoryModule();
      }
      // Nothing caches the result. Calling build twice yields two SingletonCImpl objects, each
      // with its own cached repositories and database.
      return new SingletonCImpl(anniversaryRepositoryModule, appModule, applicationContextModule, discussRepositoryModule, exploreRepositoryModule, googlePlayHiltModule, meRepositoryModule, otherModule, pairPartnerProvider, questionnaireRepositoryModule, splashProvider, todayRepositoryModule);
    }
  }

  // Builder for the activity-retained component. It needs only the root. Its build takes no inputs
  // and returns a new ActivityRetainedCImpl on each call, and each one has its own cached retained
  // lifecycle.
  private static final class ActivityRetainedCBuilder implements CalroVikApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public CalroVikApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Collects the Activity for an activity component. The root and the retained component are fixed
  // when ActivityRetainedCImpl.activityComponentBuilder creates this builder, so every activity
  // component built from it hangs under that same retained component.
  private static final class ActivityCBuilder implements CalroVikApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null Activity fails right here with NullPointerException instead of at build.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CalroVikApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builder for a fragment component, created by ActivityCImpl.fragmentComponentBuilder. It
  // carries the full parent chain of root, retained component and activity component, so the
  // fragment component can reach all three.
  private static final class FragmentCBuilder implements CalroVikApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public CalroVikApplication_HiltComponents.FragmentC build() {
      // Requires fragment(...) to have been called first. Otherwise checkBuilderRequirement throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builder for a view component under a fragment. It records four parents and the View, and build
  // rejects a view that was never set.
  private static final class ViewWithFragmentCBuilder implements CalroVikApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CalroVikApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builder for a view component attached to an activity without a fragment. Compared with
  // ViewWithFragmentCBuilder, it has no fragment parent.
  private static final class ViewCBuilder implements CalroVikApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CalroVikApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds the view model component. ActivityCImpl hands out fresh instances of this builder both
  // inside the InternalFactoryFactory and through getViewModelComponentBuilder. The caller must
  // supply a SavedStateHandle and a ViewModelLifecycle before build.
  private static final class ViewModelCBuilder implements CalroVikApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public CalroVikApplication_HiltComponents.ViewModelC build() {
      // The requirements are checked in this order. If both inputs are missing, the exception
      // names SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builder for a service component. Services attach directly to the root, with no retained or
  // activity level in between.
  private static final class ServiceCBuilder implements CalroVikApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public CalroVikApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Component for a view inside a fragment. It keeps its four parent references but declares no
  // bindings or inject methods of its own.
  private static final class ViewWithFragmentCImpl extends CalroVikApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Component for one fragment. Its inject methods copy cached root repositories into fragment
  // fields, and it reuses the activity's view model factory instead of making its own.
  private static final class FragmentCImpl extends CalroVikApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the enclosing activity component, so a fragment sees the same 27 view model
     * keys as its activity. ActivityCImpl builds a new factory object on each call, so two calls
     * return different objects.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component as the fourth parent, which is why fragmentCImpl is a
     * self-reference field. Each call returns a new builder.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Injects nothing. The dialog gets no members from this component, but the method has to exist
     * to satisfy the parent type.
     */
    @Override
    public void injectAnniversaryEditDialog(AnniversaryEditDialog anniversaryEditDialog) {
    }

    @Override
    public void injectExploreFragment(ExploreFragment exploreFragment) {
      injectExploreFragment2(exploreFragment);
    }

    @Override
    public void injectDiscussFragment(DiscussFragment discussFragment) {
      injectDiscussFragment2(discussFragment);
    }

    @Override
    public void injectTodayFragment(TodayFragment todayFragment) {
      injectTodayFragment2(todayFragment);
    }

    @Override
    public void injectUsFragment(UsFragment usFragment) {
      injectUsFragment2(usFragment);
    }

    @Override
    public void injectFeedbackDialog(FeedbackDialog feedbackDialog) {
      injectFeedbackDialog2(feedbackDialog);
    }

    private ExploreFragment injectExploreFragment2(ExploreFragment instance) {
      // provideUserRepositoryProvider is a DoubleCheck, so every fragment and activity injected
      // anywhere in this graph gets the same UserRepository. The first call anywhere builds it
      // from the application Context.
      ExploreFragment_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private DiscussFragment injectDiscussFragment2(DiscussFragment instance) {
      // The user repository is fetched before the binding repository. The order makes no
      // difference: on a cold graph the binding repository's own case 3 builds the user repository
      // first anyway.
      DiscussFragment_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      DiscussFragment_MembersInjector.injectUserBindingRepository(instance, singletonCImpl.provideUserBindingRepositoryProvider.get());
      return instance;
    }

    private TodayFragment injectTodayFragment2(TodayFragment instance) {
      // This fragment gets the same two shared repositories as DiscussFragment and UsFragment. The
      // list of fields it receives depends on the MembersInjector it calls.
      TodayFragment_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      TodayFragment_MembersInjector.injectUserBindingRepository(instance, singletonCImpl.provideUserBindingRepositoryProvider.get());
      return instance;
    }

    private UsFragment injectUsFragment2(UsFragment instance) {
      UsFragment_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      UsFragment_MembersInjector.injectUserBindingRepository(instance, singletonCImpl.provideUserBindingRepositoryProvider.get());
      return instance;
    }

    /**
     * FeedbackDialog gets only the user repository. FeedbackViewModel, by contrast, takes the
     * OtherRepository in view model case 7.
     */
    private FeedbackDialog injectFeedbackDialog2(FeedbackDialog instance) {
      FeedbackDialog_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }
  }

  // Component for a view attached directly to an activity. Like ViewWithFragmentCImpl, it only
  // holds its parents and exposes no bindings.
  private static final class ViewCImpl extends CalroVikApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Component for one activity. It owns the view model key set and factory wiring, builds the
  // fragment and view child components, and fills the repository fields of each supported activity
  // from the cached root providers.
  private static final class ActivityCImpl extends CalroVikApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectNewUserInfoActivity(NewUserInfoActivity newUserInfoActivity) {
      injectNewUserInfoActivity2(newUserInfoActivity);
    }

    @Override
    public void injectSigninComposeActivity(SigninComposeActivity signinComposeActivity) {
      // Every non-empty inject method in this class follows the same pattern: a private helper
      // with the suffix 2 makes one MembersInjector call for each field the activity receives.
      injectSigninComposeActivity2(signinComposeActivity);
    }

    @Override
    public void injectSplashStartActivity(SplashStartActivity splashStartActivity) {
      injectSplashStartActivity2(splashStartActivity);
    }

    @Override
    public void injectSetAnniversaryActivity(SetAnniversaryActivity setAnniversaryActivity) {
      injectSetAnniversaryActivity2(setAnniversaryActivity);
    }

    @Override
    public void injectExploreListActivity(ExploreListActivity exploreListActivity) {
      injectExploreListActivity2(exploreListActivity);
    }

    @Override
    public void injectLinkAccountActivity(LinkAccountActivity linkAccountActivity) {
    }

    @Override
    public void injectPrimeSignUpActivity(PrimeSignUpActivity primeSignUpActivity) {
      injectPrimeSignUpActivity2(primeSignUpActivity);
    }

    @Override
    public void injectPrimeStatusActivity(PrimeStatusActivity primeStatusActivity) {
      injectPrimeStatusActivity2(primeStatusActivity);
    }

    @Override
    public void injectEnterPairCodeActivity(EnterPairCodeActivity enterPairCodeActivity) {
      injectEnterPairCodeActivity2(enterPairCodeActivity);
    }

    @Override
    public void injectPairSuccessActivity(PairSuccessActivity pairSuccessActivity) {
    }

    @Override
    public void injectSetNicknameActivity(SetNicknameActivity setNicknameActivity) {
    }

    @Override
    public void injectUniversalLinkPairActivity(UniversalLinkPairActivity universalLinkPairActivity) {
    }

    @Override
    public void injectGameIntroActivity(GameIntroActivity gameIntroActivity) {
    }

    @Override
    public void injectGamePreResultActivity(GamePreResultActivity gamePreResultActivity) {
    }

    @Override
    public void injectQuizPlayActivity(QuizPlayActivity quizPlayActivity) {
      injectQuizPlayActivity2(quizPlayActivity);
    }

    @Override
    public void injectQuizIntroActivity(QuizIntroActivity quizIntroActivity) {
    }

    @Override
    public void injectQuizPreResultActivity(QuizPreResultActivity quizPreResultActivity) {
    }

    @Override
    public void injectQuizResultActivity(QuizResultActivity quizResultActivity) {
      injectQuizResultActivity2(quizResultActivity);
    }

    @Override
    public void injectSoulMatePlayActivity(SoulMatePlayActivity soulMatePlayActivity) {
      injectSoulMatePlayActivity2(soulMatePlayActivity);
    }

    @Override
    public void injectSoulMatePreResultActivity(SoulMatePreResultActivity soulMatePreResultActivity) {
      injectSoulMatePreResultActivity2(soulMatePreResultActivity);
    }

    @Override
    public void injectSoulMateIntroActivity(SoulMateIntroActivity soulMateIntroActivity) {
    }

    @Override
    public void injectSoulMateResultActivity(SoulMateResultActivity soulMateResultActivity) {
      injectSoulMateResultActivity2(soulMateResultActivity);
    }

    @Override
    public void injectTermsOfServiceActivity(TermsOfServiceActivity termsOfServiceActivity) {
      injectTermsOfServiceActivity2(termsOfServiceActivity);
    }

    @Override
    public void injectGamePlayActivity(GamePlayActivity gamePlayActivity) {
      injectGamePlayActivity2(gamePlayActivity);
    }

    @Override
    public void injectPrivateAgreementActivity(PrivateAgreementActivity privateAgreementActivity) {
    }

    @Override
    public void injectGameResultActivity(GameResultActivity gameResultActivity) {
      injectGameResultActivity2(gameResultActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectCoupleInfoActivity(CoupleInfoActivity coupleInfoActivity) {
      injectCoupleInfoActivity2(coupleInfoActivity);
    }

    @Override
    public void injectAboutActivity(AboutActivity aboutActivity) {
    }

    @Override
    public void injectProfileActivity(ProfileActivity profileActivity) {
      injectProfileActivity2(profileActivity);
    }

    @Override
    public void injectSigninStartActivity(SigninStartActivity signinStartActivity) {
    }

    @Override
    public void injectNotificationHandleActivity(
        NotificationHandleActivity notificationHandleActivity) {
      injectNotificationHandleActivity2(notificationHandleActivity);
    }

    @Override
    public void injectBaseWebViewActivity(BaseWebViewActivity baseWebViewActivity) {
      injectBaseWebViewActivity2(baseWebViewActivity);
    }

    @Override
    public void injectFeoClipPictureActivity(FeoClipPictureActivity feoClipPictureActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new InternalFactoryFactory on each call from the key set and a fresh
      // ViewModelCBuilder bound to this activity's retained component. View model components
      // created through it therefore share that retained parent with this activity.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Lists 27 key providers, one for each entry in ViewModelCImpl.getHiltViewModelMap, and both
      // DiscussViewModel keys appear. ImmutableSet.of drops duplicates silently, so a repeated key
      // would shrink the set instead of throwing.
      return ImmutableSet.<String>of(AboutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AnniversaryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CancelSubscribeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ClipPictureViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CoupleInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DiscussViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.calrovik.discuss.viewmodels.DiscussViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GameIntroViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GameViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GlobalToastViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LinkAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MeFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NewUserInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PairViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PrimeSignUpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PrimeStatusViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), QuickStartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), QuizIntroViewModel_HiltModules_KeyModule_ProvideFactory.provide(), QuizViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SignInViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SigninStartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SoulMateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TodayViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder each time. It holds no SavedStateHandle or lifecycle until the
      // caller sets them.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment gets its own FragmentCImpl. All of them share this activity component and
      // its retained parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private ExploreListActivity injectExploreListActivity2(ExploreListActivity instance) {
      // The arguments are cached root objects, so an activity that is recreated and injected again
      // gets back exactly the same repository instances.
      ExploreListActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private GameResultActivity injectGameResultActivity2(GameResultActivity instance) {
      // The game and quiz result screens also take AppRepository. It is the same cached instance
      // that getAppRepo returns and that the application object receives.
      GameResultActivity_MembersInjector.injectAppRepository(instance, singletonCImpl.provideAppRepositoryProvider.get());
      GameResultActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      GameResultActivity_MembersInjector.injectUserBindingRepository(instance, singletonCImpl.provideUserBindingRepositoryProvider.get());
      return instance;
    }

    private NewUserInfoActivity injectNewUserInfoActivity2(NewUserInfoActivity instance) {
      NewUserInfoActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      NewUserInfoActivity_MembersInjector.injectUserBindingRepository(instance, singletonCImpl.provideUserBindingRepositoryProvider.get());
      return instance;
    }

    private PrimeSignUpActivity injectPrimeSignUpActivity2(PrimeSignUpActivity instance) {
      PrimeSignUpActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      PrimeSignUpActivity_MembersInjector.injectUserBindingRepository(instance, singletonCImpl.provideUserBindingRepositoryProvider.get());
      return instance;
    }

    private SetAnniversaryActivity injectSetAnniversaryActivity2(SetAnniversaryActivity instance) {
      SetAnniversaryActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private NotificationHandleActivity injectNotificationHandleActivity2(
        NotificationHandleActivity instance) {
      NotificationHandleActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private GamePlayActivity injectGamePlayActivity2(GamePlayActivity instance) {
      GamePlayActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private PrimeStatusActivity injectPrimeStatusActivity2(PrimeStatusActivity instance) {
      PrimeStatusActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private EnterPairCodeActivity injectEnterPairCodeActivity2(EnterPairCodeActivity instance) {
      // This activity gets only the binding repository. On a cold graph its get() still builds the
      // UserRepository first, because root case 3 requests it.
      EnterPairCodeActivity_MembersInjector.injectUserBindingRepository(instance, singletonCImpl.provideUserBindingRepositoryProvider.get());
      return instance;
    }

    private SplashStartActivity injectSplashStartActivity2(SplashStartActivity instance) {
      SplashStartActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      SplashStartActivity_MembersInjector.injectUserBindingRepository(instance, singletonCImpl.provideUserBindingRepositoryProvider.get());
      // The pair repo field gets provideSplashRepositoryProvider, which holds the
      // PairPartnerRepository from root case 6, not the SplashRepository kept in
      // provideSplashRepositoryProvider2.
      SplashStartActivity_MembersInjector.injectPairRepo(instance, singletonCImpl.provideSplashRepositoryProvider.get());
      return instance;
    }

    private QuizResultActivity injectQuizResultActivity2(QuizResultActivity instance) {
      QuizResultActivity_MembersInjector.injectAppRepository(instance, singletonCImpl.provideAppRepositoryProvider.get());
      QuizResultActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      QuizResultActivity_MembersInjector.injectUserBindingRepository(instance, singletonCImpl.provideUserBindingRepositoryProvider.get());
      return instance;
    }

    private SigninComposeActivity injectSigninComposeActivity2(SigninComposeActivity instance) {
      SigninComposeActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private QuizPlayActivity injectQuizPlayActivity2(QuizPlayActivity instance) {
      QuizPlayActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private SoulMatePreResultActivity injectSoulMatePreResultActivity2(
        SoulMatePreResultActivity instance) {
      SoulMatePreResultActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // MainActivity gets the two shared user repositories, while MainActivityViewModel (case 12)
      // separately receives the user, other and pair-partner repositories.
      MainActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      MainActivity_MembersInjector.injectUserBindingRepository(instance, singletonCImpl.provideUserBindingRepositoryProvider.get());
      return instance;
    }

    private SoulMatePlayActivity injectSoulMatePlayActivity2(SoulMatePlayActivity instance) {
      SoulMatePlayActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private BaseWebViewActivity injectBaseWebViewActivity2(BaseWebViewActivity instance) {
      BaseWebViewActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private SoulMateResultActivity injectSoulMateResultActivity2(SoulMateResultActivity instance) {
      SoulMateResultActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private CoupleInfoActivity injectCoupleInfoActivity2(CoupleInfoActivity instance) {
      CoupleInfoActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private TermsOfServiceActivity injectTermsOfServiceActivity2(TermsOfServiceActivity instance) {
      TermsOfServiceActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    private ProfileActivity injectProfileActivity2(ProfileActivity instance) {
      ProfileActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      ProfileActivity_MembersInjector.injectUserBindingRepository(instance, singletonCImpl.provideUserBindingRepositoryProvider.get());
      return instance;
    }
  }

  // Component that builds view models. It maps each view model class name to a SwitchingProvider
  // and builds two helpers without caching: TodayCardDao and BodyStatusRepository.
  private static final class ViewModelCImpl extends CalroVikApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * None of these providers is wrapped in DoubleCheck. Every get() runs the switch again and
     * constructs a new view model object, and nothing in this component keeps it.
     */
    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<AnniversaryViewModel> anniversaryViewModelProvider;

    private Provider<CancelSubscribeViewModel> cancelSubscribeViewModelProvider;

    private Provider<ClipPictureViewModel> clipPictureViewModelProvider;

    private Provider<CoupleInfoViewModel> coupleInfoViewModelProvider;

    private Provider<DiscussViewModel> discussViewModelProvider;

    /**
     * Holds the DiscussViewModel from com.calrovik.discuss.viewmodels. The field above without a
     * suffix is typed with the imported class from com.telvinor.explore.viewmodels.
     */
    private Provider<com.calrovik.discuss.viewmodels.DiscussViewModel> discussViewModelProvider2;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<GameIntroViewModel> gameIntroViewModelProvider;

    private Provider<GameViewModel> gameViewModelProvider;

    private Provider<GlobalToastViewModel> globalToastViewModelProvider;

    private Provider<LinkAccountViewModel> linkAccountViewModelProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<MeFragmentViewModel> meFragmentViewModelProvider;

    private Provider<NewUserInfoViewModel> newUserInfoViewModelProvider;

    private Provider<PairViewModel> pairViewModelProvider;

    private Provider<PrimeSignUpViewModel> primeSignUpViewModelProvider;

    private Provider<PrimeStatusViewModel> primeStatusViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<QuickStartViewModel> quickStartViewModelProvider;

    private Provider<QuizIntroViewModel> quizIntroViewModelProvider;

    private Provider<QuizViewModel> quizViewModelProvider;

    private Provider<SignInViewModel> signInViewModelProvider;

    private Provider<SigninStartViewModel> signinStartViewModelProvider;

    private Provider<SoulMateViewModel> soulMateViewModelProvider;

    private Provider<TodayViewModel> todayViewModelProvider;

    private Provider<UsFragmentViewModel> usFragmentViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // initialize has to run before getHiltViewModelMap is called, because the map reads the
      // provider fields it assigns. A field left null would make the ImmutableMap builder throw
      // NullPointerException on put.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Not cached. Each call asks the AppDataBase, which is built once per root, for a DAO through
     * the static factory. Only TodayViewModel in case 25 calls this.
     */
    private TodayCardDao todayCardDao() {
      return RepositoryModule_ProvideTodayCardDaoFactory.provideTodayCardDao(singletonCImpl.provideAppDatabaseProvider.get());
    }

    private BodyStatusRepository bodyStatusRepository() {
      // Calls the factory each time with the application Context and the two cached user
      // repositories, and keeps no copy. Only SignInViewModel in case 22 uses it, once per
      // instance built.
      return RepositoryModule_ProvideBodyStatusRepositoryFactory.provideBodyStatusRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideUserBindingRepositoryProvider.get());
    }

    /**
     * Assigns one SwitchingProvider per view model, with ids 0 to 26 in field order. The id is the
     * only link to the switch in get(), so the number here and the case label must name the same
     * class.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Example: aboutViewModelProvider.get() runs case 0. That case fetches the cached
      // UserRepository and UserBindingRepository and returns a new AboutViewModel.
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.anniversaryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.cancelSubscribeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.clipPictureViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.coupleInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.discussViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.discussViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.feedbackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.gameIntroViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.gameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.globalToastViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.linkAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.meFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.newUserInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.pairViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.primeSignUpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.primeStatusViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.quickStartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.quizIntroViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.quizViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.signInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.signinStartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.soulMateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.todayViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.usFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
    }

    /**
     * Builds a new map on every call. The providers inside it are the objects assigned in
     * initialize, so maps from one component share providers, and each get() on them still
     * constructs a new view model.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The keys are fully qualified class names. That keeps the two DiscussViewModel classes,
      // from com.telvinor.explore.viewmodels and com.calrovik.discuss.viewmodels, on separate
      // providers. The expected size of 27 equals the number of put calls. Guava's ImmutableMap
      // builder rejects duplicate keys at build(), so two entries with the same name would throw
      // here. The raw Provider cast gets around generic invariance, and each entry is only as
      // correct as the SwitchingProvider id behind it.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(27).put("com.miratec.me.about.AboutViewModel", ((Provider) aboutViewModelProvider)).put("com.calrovik.anniversary.viewmodel.AnniversaryViewModel", ((Provider) anniversaryViewModelProvider)).put("com.miratec.me.serviceterms.CancelSubscribeViewModel", ((Provider) cancelSubscribeViewModelProvider)).put("com.miratec.common.clip.ClipPictureViewModel", ((Provider) clipPictureViewModelProvider)).put("com.miratec.me.coupleinfo.CoupleInfoViewModel", ((Provider) coupleInfoViewModelProvider)).put("com.telvinor.explore.viewmodels.DiscussViewModel", ((Provider) discussViewModelProvider)).put("com.calrovik.discuss.viewmodels.DiscussViewModel", ((Provider) discussViewModelProvider2)).put("com.miratec.other.FeedbackViewModel", ((Provider) feedbackViewModelProvider)).put("com.miratec.calrovik.pairgame.GameIntroViewModel", ((Provider) gameIntroViewModelProvider)).put("com.miratec.calrovik.pairgame.GameViewModel", ((Provider) gameViewModelProvider)).put("com.miratec.common.dialog.appdialog.GlobalToastViewModel", ((Provider) globalToastViewModelProvider)).put("com.miratec.signin.link.LinkAccountViewModel", ((Provider) linkAccountViewModelProvider)).put("com.miratec.calrovik.main.MainActivityViewModel", ((Provider) mainActivityViewModelProvider)).put("com.miratec.me.main.MeFragmentViewModel", ((Provider) meFragmentViewModelProvider)).put("com.miratec.signin.viewmodels.NewUserInfoViewModel", ((Provider) newUserInfoViewModelProvider)).put("com.miratec.calrovik.pair.PairViewModel", ((Provider) pairViewModelProvider)).put("com.miratec.prime.ui.PrimeSignUpViewModel", ((Provider) primeSignUpViewModelProvider)).put("com.miratec.prime.ui.PrimeStatusViewModel", ((Provider) primeStatusViewModelProvider)).put("com.miratec.me.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("com.miratec.signin.viewmodels.QuickStartViewModel", ((Provider) quickStartViewModelProvider)).put("com.calrovik.quiz.QuizIntroViewModel", ((Provider) quizIntroViewModelProvider)).put("com.calrovik.quiz.QuizViewModel", ((Provider) quizViewModelProvider)).put("com.miratec.signin.viewmodels.SignInViewModel", ((Provider) signInViewModelProvider)).put("com.miratec.signin.viewmodels.SigninStartViewModel", ((Provider) signinStartViewModelProvider)).put("com.calrovik.soulmate.viewmodel.SoulMateViewModel", ((Provider) soulMateViewModelProvider)).put("com.miratec.calrovik.today.TodayViewModel", ((Provider) todayViewModelProvider)).put("com.miratec.me.main.UsFragmentViewModel", ((Provider) usFragmentViewModelProvider)).build();
    }

    /**
     * Dispatches by id to the constructor of one view model. It holds the three components so
     * cases can reach the root repositories and this component's helper methods.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction. Values 0 to 26 are handled, and any other value reaches the default
       * branch.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.miratec.me.about.AboutViewModel 
          // Arguments are evaluated left to right. On a cold graph this builds UserRepository
          // first, then UserBindingRepository, whose case 3 reads the UserRepository already
          // cached.
          return (T) new AboutViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideUserBindingRepositoryProvider.get());

          case 1: // com.calrovik.anniversary.viewmodel.AnniversaryViewModel 
          // The anniversary repository is a root singleton shared with cases 4, 13, 25 and 26, so
          // all those view models see one instance.
          return (T) new AnniversaryViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideAnniversaryRepositoryProvider.get());

          case 2: // com.miratec.me.serviceterms.CancelSubscribeViewModel 
          // On a cold graph, fetching PrimeRepository cascades through root cases 1, 2, 3 and 5.
          // Billing, the binding repository and the purchase token DAO are built and cached before
          // PrimeRepository itself.
          return (T) new CancelSubscribeViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.providePrimeRepositoryProvider.get());

          case 3: // com.miratec.common.clip.ClipPictureViewModel 
          return (T) new ClipPictureViewModel(singletonCImpl.provideUserRepositoryProvider.get());

          case 4: // com.miratec.me.coupleinfo.CoupleInfoViewModel 
          // Three arguments from three different root providers. MeRepository (root case 8) also
          // needs the UserRepository, which is already cached by the first argument.
          return (T) new CoupleInfoViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideMeRepositoryProvider.get(), singletonCImpl.provideAnniversaryRepositoryProvider.get());

          case 5: // com.telvinor.explore.viewmodels.DiscussViewModel 
          // This is the DiscussViewModel from com.telvinor.explore.viewmodels, backed by
          // ExploreRepository. Case 6 is the other class with the same simple name.
          return (T) new DiscussViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideExploreRepositoryProvider.get());

          case 6: // com.calrovik.discuss.viewmodels.DiscussViewModel 
          // Same simple name as case 5 but a different class. It is built with DiscussRepository
          // from root case 10 instead of ExploreRepository.
          return (T) new com.calrovik.discuss.viewmodels.DiscussViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideDiscussRepositoryProvider.get());

          case 7: // com.miratec.other.FeedbackViewModel 
          // FeedbackViewModel is the only view model in this switch that takes no UserRepository.
          // It depends only on OtherRepository from root case 11.
          return (T) new FeedbackViewModel(singletonCImpl.provideOtherRepositoryProvider.get());

          case 8: // com.miratec.calrovik.pairgame.GameIntroViewModel 
          return (T) new GameIntroViewModel(singletonCImpl.provideUserRepositoryProvider.get());

          case 9: // com.miratec.calrovik.pairgame.GameViewModel 
          return (T) new GameViewModel(singletonCImpl.provideUserRepositoryProvider.get());

          case 10: // com.miratec.common.dialog.appdialog.GlobalToastViewModel 
          // Gets the Application, not the plain Context that the root factories use. Both come
          // from the same ApplicationContextModule held by the root.
          return (T) new GlobalToastViewModel(singletonCImpl.provideAppRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideUserBindingRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 11: // com.miratec.signin.link.LinkAccountViewModel 
          return (T) new LinkAccountViewModel(singletonCImpl.provideUserRepositoryProvider.get());

          case 12: // com.miratec.calrovik.main.MainActivityViewModel 
          // provideSplashRepositoryProvider supplies a PairPartnerRepository. Cases 14 and 15
          // receive the same instance.
          return (T) new MainActivityViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideOtherRepositoryProvider.get(), singletonCImpl.provideSplashRepositoryProvider.get());

          case 13: // com.miratec.me.main.MeFragmentViewModel 
          return (T) new MeFragmentViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideAnniversaryRepositoryProvider.get());

          case 14: // com.miratec.signin.viewmodels.NewUserInfoViewModel 
          return (T) new NewUserInfoViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideSplashRepositoryProvider.get());

          case 15: // com.miratec.calrovik.pair.PairViewModel 
          return (T) new PairViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideSplashRepositoryProvider.get());

          case 16: // com.miratec.prime.ui.PrimeSignUpViewModel 
          return (T) new PrimeSignUpViewModel(singletonCImpl.providePrimeRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideUserBindingRepositoryProvider.get());

          case 17: // com.miratec.prime.ui.PrimeStatusViewModel 
          return (T) new PrimeStatusViewModel(singletonCImpl.providePrimeRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 18: // com.miratec.me.profile.ProfileViewModel 
          return (T) new ProfileViewModel(singletonCImpl.provideUserRepositoryProvider.get());

          case 19: // com.miratec.signin.viewmodels.QuickStartViewModel 
          // The Application comes first here, unlike most cases, which start with the user
          // repository. The argument order has to match the QuickStartViewModel constructor.
          return (T) new QuickStartViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideUserRepositoryProvider.get());

          case 20: // com.calrovik.quiz.QuizIntroViewModel 
          return (T) new QuizIntroViewModel(singletonCImpl.provideUserRepositoryProvider.get());

          case 21: // com.calrovik.quiz.QuizViewModel 
          return (T) new QuizViewModel(singletonCImpl.provideUserRepositoryProvider.get());

          case 22: // com.miratec.signin.viewmodels.SignInViewModel 
          // bodyStatusRepository() is evaluated third, after UserRepository is cached. It fetches
          // the binding repository itself, so on a cold graph that repository is built inside the
          // helper and the fourth argument just reads the cache.
          return (T) new SignInViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideUserRepositoryProvider.get(), viewModelCImpl.bodyStatusRepository(), singletonCImpl.provideUserBindingRepositoryProvider.get(), singletonCImpl.provideAppRepositoryProvider.get());

          case 23: // com.miratec.signin.viewmodels.SigninStartViewModel 
          // This is the only case that reads provideSplashRepositoryProvider2, the
          // SplashRepository from root case 12.
          return (T) new SigninStartViewModel(singletonCImpl.provideSplashRepositoryProvider2.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 24: // com.calrovik.soulmate.viewmodel.SoulMateViewModel 
          // provideDiscussRepositoryProvider2 yields a QuestionnaireRepository from root case 13,
          // and cases 25 and 26 share the same instance.
          return (T) new SoulMateViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideDiscussRepositoryProvider2.get());

          case 25: // com.miratec.calrovik.today.TodayViewModel 
          // Six dependencies. The last one, todayCardDao(), is the first point in this switch that
          // forces the AppDataBase to be created.
          return (T) new TodayViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideUserBindingRepositoryProvider.get(), singletonCImpl.provideTodayRepositoryProvider.get(), singletonCImpl.provideAnniversaryRepositoryProvider.get(), singletonCImpl.provideDiscussRepositoryProvider2.get(), viewModelCImpl.todayCardDao());

          case 26: // com.miratec.me.main.UsFragmentViewModel 
          // Four root singletons. The MeRepository and AnniversaryRepository here are the same
          // objects CoupleInfoViewModel receives in case 4.
          return (T) new UsFragmentViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideMeRepositoryProvider.get(), singletonCImpl.provideAnniversaryRepositoryProvider.get(), singletonCImpl.provideDiscussRepositoryProvider2.get());

          // Reached only when the id is outside 0 to 26. The AssertionError carries the id so the
          // bad value can be traced.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component shared by the activity components it builds. It exposes a cached
  // ActivityRetainedLifecycle and hands out activity builders bound to itself.
  private static final class ActivityRetainedCImpl extends CalroVikApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes the lifecycle a singleton for each component. The first get() calls the
      // static factory, and later calls return that same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Every caller of this retained component sees the same lifecycle object, even across
      // different ActivityCImpl instances built from it.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Has a single binding, id 0. Any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Static factory. It takes no module and no context.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component for a service. It keeps only the root reference and has no bindings of its own.
  private static final class ServiceCImpl extends CalroVikApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Root component that holds every application-wide object. Each binding is a DoubleCheck around
  // a SwitchingProvider, so objects are created on their first get() and reused for the life of
  // this component. The public accessors and all child components read the same provider fields.
  private static final class SingletonCImpl extends CalroVikApplication_HiltComponents.SingletonC {
    /**
     * Module instances are kept so that switch cases can pass them to factory methods that need a
     * module receiver. Modules whose factories are static have no field here.
     */
    private final AnniversaryRepositoryModule anniversaryRepositoryModule;

    private final MeRepositoryModule meRepositoryModule;

    private final ExploreRepositoryModule exploreRepositoryModule;

    private final DiscussRepositoryModule discussRepositoryModule;

    private final OtherModule otherModule;

    private final SplashProvider splashProvider;

    private final QuestionnaireRepositoryModule questionnaireRepositoryModule;

    private final AppModule appModule;

    private final ApplicationContextModule applicationContextModule;

    private final TodayRepositoryModule todayRepositoryModule;

    private final GooglePlayHiltModule googlePlayHiltModule;

    private final PairPartnerProvider pairPartnerProvider;

    /**
     * Self-reference handed to each SwitchingProvider and child builder.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Assigned once in initialize. Every read goes through DoubleCheck, so each field yields one
     * instance per SingletonCImpl.
     */
    private Provider<AppRepository> provideAppRepositoryProvider;

    private Provider<UserRepository> provideUserRepositoryProvider;

    private Provider<UserBindingRepository> provideUserBindingRepositoryProvider;

    private Provider<IBilling> provideGoogleBillingProvider;

    private Provider<PurchaseTokenDao> providePurchaseTokenDaoProvider;

    private Provider<PrimeRepository> providePrimeRepositoryProvider;

    /**
     * Holds the PairPartnerRepository built by PairPartnerProvider in case 6. getPairRepo,
     * SplashStartActivity and view model cases 12, 14 and 15 all read it.
     */
    private Provider<PairPartnerRepository> provideSplashRepositoryProvider;

    /**
     * Holds the SplashRepository from SplashProvider in case 12. Only SigninStartViewModel reads
     * it.
     */
    private Provider<SplashRepository> provideSplashRepositoryProvider2;

    private Provider<AnniversaryRepository> provideAnniversaryRepositoryProvider;

    private Provider<MeRepository> provideMeRepositoryProvider;

    private Provider<ExploreRepository> provideExploreRepositoryProvider;

    private Provider<DiscussRepository> provideDiscussRepositoryProvider;

    private Provider<OtherRepository> provideOtherRepositoryProvider;

    /**
     * Holds the AppDataBase from case 15. View model components get TodayCardDao from it.
     */
    private Provider<AppDataBase> provideAppDatabaseProvider;

    /**
     * Holds the QuestionnaireRepository from case 13. The SoulMate, Today and UsFragment view
     * models read it.
     */
    private Provider<QuestionnaireRepository> provideDiscussRepositoryProvider2;

    private Provider<TodayRepository> provideTodayRepositoryProvider;

    private SingletonCImpl(AnniversaryRepositoryModule anniversaryRepositoryModuleParam,
        AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
        DiscussRepositoryModule discussRepositoryModuleParam,
        ExploreRepositoryModule exploreRepositoryModuleParam,
        GooglePlayHiltModule googlePlayHiltModuleParam, MeRepositoryModule meRepositoryModuleParam,
        OtherModule otherModuleParam, PairPartnerProvider pairPartnerProviderParam,
        QuestionnaireRepositoryModule questionnaireRepositoryModuleParam,
        SplashProvider splashProviderParam, TodayRepositoryModule todayRepositoryModuleParam) {
      this.anniversaryRepositoryModule = anniversaryRepositoryModuleParam;
      this.meRepositoryModule = meRepositoryModuleParam;
      this.exploreRepositoryModule = exploreRepositoryModuleParam;
      this.discussRepositoryModule = discussRepositoryModuleParam;
      this.otherModule = otherModuleParam;
      this.splashProvider = splashProviderParam;
      this.questionnaireRepositoryModule = questionnaireRepositoryModuleParam;
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.todayRepositoryModule = todayRepositoryModuleParam;
      this.googlePlayHiltModule = googlePlayHiltModuleParam;
      this.pairPartnerProvider = pairPartnerProviderParam;


      // Runs after every module field is set, because SwitchingProvider cases read those fields.
      // initialize only creates providers and calls no get(), so no repository is built during
      // construction.
      initialize(anniversaryRepositoryModuleParam, appModuleParam, applicationContextModuleParam, discussRepositoryModuleParam, exploreRepositoryModuleParam, googlePlayHiltModuleParam, meRepositoryModuleParam, otherModuleParam, pairPartnerProviderParam, questionnaireRepositoryModuleParam, splashProviderParam, todayRepositoryModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AnniversaryRepositoryModule anniversaryRepositoryModuleParam,
        final AppModule appModuleParam, final ApplicationContextModule applicationContextModuleParam,
        final DiscussRepositoryModule discussRepositoryModuleParam,
        final ExploreRepositoryModule exploreRepositoryModuleParam,
        final GooglePlayHiltModule googlePlayHiltModuleParam,
        final MeRepositoryModule meRepositoryModuleParam, final OtherModule otherModuleParam,
        final PairPartnerProvider pairPartnerProviderParam,
        final QuestionnaireRepositoryModule questionnaireRepositoryModuleParam,
        final SplashProvider splashProviderParam,
        final TodayRepositoryModule todayRepositoryModuleParam) {
      // Ids are not in field order: AppRepository is 0, UserRepository 4 and UserBindingRepository
      // 3. The order of these assignments does not matter, because cases look up other fields only
      // when get() runs, after all of them are set.
      this.provideAppRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppRepository>(singletonCImpl, 0));
      this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 4));
      this.provideUserBindingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserBindingRepository>(singletonCImpl, 3));
      this.provideGoogleBillingProvider = DoubleCheck.provider(new SwitchingProvider<IBilling>(singletonCImpl, 2));
      this.providePurchaseTokenDaoProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseTokenDao>(singletonCImpl, 5));
      this.providePrimeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PrimeRepository>(singletonCImpl, 1));
      this.provideSplashRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PairPartnerRepository>(singletonCImpl, 6));
      // Two providers share the base name, and the one with the suffix 2 is the SplashRepository.
      // The id must stay 12 so it matches the case that builds that type.
      this.provideSplashRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<SplashRepository>(singletonCImpl, 12));
      this.provideAnniversaryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AnniversaryRepository>(singletonCImpl, 7));
      this.provideMeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MeRepository>(singletonCImpl, 8));
      this.provideExploreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ExploreRepository>(singletonCImpl, 9));
      this.provideDiscussRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DiscussRepository>(singletonCImpl, 10));
      this.provideOtherRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OtherRepository>(singletonCImpl, 11));
      this.provideDiscussRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<QuestionnaireRepository>(singletonCImpl, 13));
      this.provideTodayRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TodayRepository>(singletonCImpl, 14));
      // Assigned last but used only lazily through todayCardDao(). If an id changed here without
      // its case label, the unchecked cast in get() would return the wrong type, and the failure
      // would appear only where the value is used.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDataBase>(singletonCImpl, 15));
    }

    @Override
    public void injectCalroVikApplication(CalroVikApplication calroVikApplication) {
      // Called with the application object. The helper sets its AppRepository and push fields.
      injectCalroVikApplication2(calroVikApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set because no module in this graph contributes a value for the fragment
      // context flag.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder, and therefore a new retained component with its own
      // lifecycle. The root is that component's only parent.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * This returns the same AppRepository instance that injectCalroVikApplication2 and the result
     * activities receive.
     */
    @Override
    public AppRepository getAppRepo() {
      return provideAppRepositoryProvider.get();
    }

    @Override
    public PrimeRepository primeRepository() {
      // On a cold graph this first call also builds the billing object, both user repositories and
      // the purchase token DAO, as traced in case 1.
      return providePrimeRepositoryProvider.get();
    }

    @Override
    public UserRepository userRepository() {
      // userRepository and getUserRepo read the same provider and return one shared instance. The
      // same holds for userBindingRepository and getUserBindingRepo.
      return provideUserRepositoryProvider.get();
    }

    @Override
    public UserBindingRepository userBindingRepository() {
      return provideUserBindingRepositoryProvider.get();
    }

    @Override
    public PairPartnerRepository getPairRepo() {
      // Returns the PairPartnerRepository from case 6, the same object SplashStartActivity
      // receives as its pair repo.
      return provideSplashRepositoryProvider.get();
    }

    @Override
    public UserRepository getUserRepo() {
      return provideUserRepositoryProvider.get();
    }

    @Override
    public UserBindingRepository getUserBindingRepo() {
      return provideUserBindingRepositoryProvider.get();
    }

    private CalroVikApplication injectCalroVikApplication2(CalroVikApplication instance) {
      // The AppRepository comes from the cached provider. The push interface on the next line
      // comes from a static factory call with no caching in this class.
      CalroVikApplication_MembersInjector.injectAppRepository(instance, provideAppRepositoryProvider.get());
      CalroVikApplication_MembersInjector.injectPush(instance, PushModule_ProvidePushInterfaceFactory.providePushInterface());
      return instance;
    }

    /**
     * Resolves root-level bindings by ids 0 to 15. Cases read other provider fields of the root,
     * so their dependencies are cached too, and no case calls get() on the field it backs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.miratec.common.dialog.api.AppRepository 
          // AppRepository takes only the AppModule instance and the application Context, so
          // building it never triggers another provider.
          return (T) AppModule_ProvideAppRepositoryFactory.provideAppRepository(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.miratec.prime.repository.PrimeRepository 
          // Arguments are evaluated left to right: the Context, then IBilling (case 2, which
          // builds the binding and user repositories), then the cached UserRepository, then
          // PurchaseTokenDao (case 5).
          return (T) PrimeModule_ProvidePrimeRepositoryFactory.providePrimeRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGoogleBillingProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.providePurchaseTokenDaoProvider.get());

          case 2: // com.miratec.primebase.inter.IBilling 
          // Billing needs the module, the Context and both user repositories. The binding
          // repository is requested first, and its case 3 builds UserRepository, so the next
          // argument just reads the cache.
          return (T) GooglePlayHiltModule_ProvideGoogleBillingFactory.provideGoogleBilling(singletonCImpl.googlePlayHiltModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUserBindingRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 3: // com.miratec.base.user.UserBindingRepository 
          // Depends only on UserRepository, which depends only on the Context. This two-step chain
          // underlies most of the other cases.
          return (T) UserRepositoryModule_ProvideUserBindingRepositoryFactory.provideUserBindingRepository(singletonCImpl.provideUserRepositoryProvider.get());

          case 4: // com.miratec.base.user.UserRepository 
          // Leaf binding that needs only the application Context. Nearly every other binding
          // reaches it, so it is usually the first object built.
          return (T) UserRepositoryModule_ProvideUserRepositoryFactory.provideUserRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.miratec.prime.db.PurchaseTokenDao 
          // Static factory that takes only the Context. It is reached through PrimeRepository in
          // case 1.
          return (T) PrimeModule_ProvidePurchaseTokenDaoFactory.providePurchaseTokenDao(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.miratec.calrovik.pair.api.PairPartnerRepository 
          // Uses the PairPartnerProvider module instance, the Context and the cached
          // UserRepository. The factory method's name differs from the type it returns, which is
          // PairPartnerRepository.
          return (T) PairPartnerProvider_ProvideSplashRepositoryFactory.provideSplashRepository(singletonCImpl.pairPartnerProvider, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUserRepositoryProvider.get());

          case 7: // com.calrovik.anniversary.network.AnniversaryRepository 
          // Needs only the module and the Context, so building it creates no other root object.
          return (T) AnniversaryRepositoryModule_ProvideAnniversaryRepositoryFactory.provideAnniversaryRepository(singletonCImpl.anniversaryRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.miratec.me.network.MeRepository 
          // MeRepository also needs the cached UserRepository, so on a cold graph case 4 runs
          // first.
          return (T) MeRepositoryModule_ProvideMeRepositoryFactory.provideMeRepository(singletonCImpl.meRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUserRepositoryProvider.get());

          case 9: // com.telvinor.explore.network.ExploreRepository 
          // ExploreRepository depends only on its module and the Context. Only the
          // DiscussViewModel in view model case 5 uses it.
          return (T) ExploreRepositoryModule_ProvideExploreRepositoryFactory.provideExploreRepository(singletonCImpl.exploreRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.calrovik.discuss.network.DiscussRepository 
          return (T) DiscussRepositoryModule_ProvideDiscussRepositoryFactory.provideDiscussRepository(singletonCImpl.discussRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.miratec.other.api.OtherRepository 
          return (T) OtherModule_ProvideOtherRepositoryFactory.provideOtherRepository(singletonCImpl.otherModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // com.miratec.signin.api.SplashRepository 
          // The SplashProvider module instance and the Context are enough. The result is stored in
          // provideSplashRepositoryProvider2.
          return (T) SplashProvider_ProvideSplashRepositoryFactory.provideSplashRepository(singletonCImpl.splashProvider, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // com.calrovik.soulmate.network.QuestionnaireRepository 
          // The factory method named provideDiscussRepository on QuestionnaireRepositoryModule
          // returns the QuestionnaireRepository stored in provideDiscussRepositoryProvider2.
          return (T) QuestionnaireRepositoryModule_ProvideDiscussRepositoryFactory.provideDiscussRepository(singletonCImpl.questionnaireRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.miratec.calrovik.network.TodayRepository 
          // TodayRepository needs the cached UserRepository as well as its module and the Context.
          return (T) TodayRepositoryModule_ProvideTodayRepositoryFactory.provideTodayRepository(singletonCImpl.todayRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUserRepositoryProvider.get());

          case 15: // com.miratec.database.AppDataBase 
          // Static factory. The DoubleCheck wrapping this case gives one AppDataBase per root
          // component.
          return (T) RepositoryModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only when the id is outside 0 to 15.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
