/*
 * Declares the Dagger component tree used for Hilt injection. SingletonC is the root,
 * ActivityRetainedC and ServiceC are its children, ActivityC and ViewModelC sit under
 * ActivityRetainedC, FragmentC and ViewC sit under ActivityC, and ViewWithFragmentC sits under
 * FragmentC. Each link is made by a small builder module that names the child in
 * @Module(subcomponents) and binds the child's Builder to a Hilt builder type. In most links the
 * parent also implements the entry point through which that builder is fetched. A child sees all
 * bindings of its ancestors, so modules installed at one level serve every level beneath it.
 */
package com.miratec.calrovik;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.telvinor.explore.network.ExploreRepositoryModule;
import com.telvinor.explore.ui.ExploreFragment_GeneratedInjector;
import com.telvinor.explore.ui.ExploreListActivity_GeneratedInjector;
import com.telvinor.explore.viewmodels.DiscussViewModel_HiltModules;
import com.calrovik.anniversary.network.AnniversaryRepositoryModule;
import com.calrovik.anniversary.ui.AnniversaryEditDialog_GeneratedInjector;
import com.calrovik.anniversary.ui.SetAnniversaryActivity_GeneratedInjector;
import com.calrovik.anniversary.viewmodel.AnniversaryViewModel_HiltModules;
import com.calrovik.discuss.network.DiscussRepositoryModule;
import com.calrovik.discuss.ui.DiscussFragment_GeneratedInjector;
import com.calrovik.quiz.QuizIntroActivity_GeneratedInjector;
import com.calrovik.quiz.QuizIntroViewModel_HiltModules;
import com.calrovik.quiz.QuizPlayActivity_GeneratedInjector;
import com.calrovik.quiz.QuizPreResultActivity_GeneratedInjector;
import com.calrovik.quiz.QuizResultActivity_GeneratedInjector;
import com.calrovik.quiz.QuizViewModel_HiltModules;
import com.calrovik.soulmate.network.QuestionnaireRepositoryModule;
import com.calrovik.soulmate.ui.SoulMateIntroActivity_GeneratedInjector;
import com.calrovik.soulmate.ui.SoulMatePlayActivity_GeneratedInjector;
import com.calrovik.soulmate.ui.SoulMatePreResultActivity_GeneratedInjector;
import com.calrovik.soulmate.ui.SoulMateResultActivity_GeneratedInjector;
import com.calrovik.soulmate.viewmodel.SoulMateViewModel_HiltModules;
import com.miratec.calrovik.coredata.di.RepositoryModule;
import com.miratec.calrovik.main.MainActivityViewModel_HiltModules;
import com.miratec.calrovik.main.MainActivity_GeneratedInjector;
import com.miratec.calrovik.network.TodayRepositoryModule;
import com.miratec.calrovik.pair.EnterPairCodeActivity_GeneratedInjector;
import com.miratec.calrovik.pair.PairSuccessActivity_GeneratedInjector;
import com.miratec.calrovik.pair.PairViewModel_HiltModules;
import com.miratec.calrovik.pair.SetNicknameActivity_GeneratedInjector;
import com.miratec.calrovik.pair.UniversalLinkPairActivity_GeneratedInjector;
import com.miratec.calrovik.pairgame.GameIntroActivity_GeneratedInjector;
import com.miratec.calrovik.pairgame.GameIntroViewModel_HiltModules;
import com.miratec.calrovik.pairgame.GamePlayActivity_GeneratedInjector;
import com.miratec.calrovik.pairgame.GamePreResultActivity_GeneratedInjector;
import com.miratec.calrovik.pairgame.GameResultActivity_GeneratedInjector;
import com.miratec.calrovik.pairgame.GameViewModel_HiltModules;
import com.miratec.calrovik.today.TodayFragment_GeneratedInjector;
import com.miratec.calrovik.today.TodayViewModel_HiltModules;
import com.miratec.common.UserPreferenceHiltModule;
import com.miratec.common.clip.ClipPictureViewModel_HiltModules;
import com.miratec.common.clip.FeoClipPictureActivity_GeneratedInjector;
import com.miratec.common.dialog.api.AppEntryPoint;
import com.miratec.common.dialog.api.AppModule;
import com.miratec.common.dialog.appdialog.GlobalToastViewModel_HiltModules;
import com.miratec.common.notification.NotificationHandleActivity_GeneratedInjector;
import com.miratec.common.webview.BaseWebViewActivity_GeneratedInjector;
import com.miratec.googlesubscribe.di.GooglePlayHiltModule;
import com.miratec.jpush.PushModule;
import com.miratec.me.about.AboutActivity_GeneratedInjector;
import com.miratec.me.about.AboutViewModel_HiltModules;
import com.miratec.me.coupleinfo.CoupleInfoActivity_GeneratedInjector;
import com.miratec.me.coupleinfo.CoupleInfoViewModel_HiltModules;
import com.miratec.me.main.MeFragmentViewModel_HiltModules;
import com.miratec.me.main.ProfileActivity_GeneratedInjector;
import com.miratec.me.main.UsFragmentViewModel_HiltModules;
import com.miratec.me.main.UsFragment_GeneratedInjector;
import com.miratec.me.network.MeRepositoryModule;
import com.miratec.me.profile.ProfileViewModel_HiltModules;
import com.miratec.me.serviceterms.CancelSubscribeViewModel_HiltModules;
import com.miratec.me.serviceterms.TermsOfServiceActivity_GeneratedInjector;
import com.miratec.other.FeedbackDialog_GeneratedInjector;
import com.miratec.other.FeedbackViewModel_HiltModules;
import com.miratec.other.di.OtherModule;
import com.miratec.prime.arouter.ActivityPlanProviderImpl;
import com.miratec.prime.repository.PrimeModule;
import com.miratec.prime.ui.PrimeSignUpActivity_GeneratedInjector;
import com.miratec.prime.ui.PrimeSignUpViewModel_HiltModules;
import com.miratec.prime.ui.PrimeStatusActivity_GeneratedInjector;
import com.miratec.prime.ui.PrimeStatusViewModel_HiltModules;
import com.miratec.signin.NewUserInfoActivity_GeneratedInjector;
import com.miratec.signin.PrivateAgreementActivity_GeneratedInjector;
import com.miratec.signin.SigninComposeActivity_GeneratedInjector;
import com.miratec.signin.SigninStartActivity_GeneratedInjector;
import com.miratec.signin.SplashStartActivity_GeneratedInjector;
import com.miratec.signin.di.PairEntryPoint;
import com.miratec.signin.di.PairPartnerProvider;
import com.miratec.signin.di.SplashProvider;
import com.miratec.signin.link.LinkAccountActivity_GeneratedInjector;
import com.miratec.signin.link.LinkAccountViewModel_HiltModules;
import com.miratec.signin.viewmodels.NewUserInfoViewModel_HiltModules;
import com.miratec.signin.viewmodels.QuickStartViewModel_HiltModules;
import com.miratec.signin.viewmodels.SignInViewModel_HiltModules;
import com.miratec.signin.viewmodels.SigninStartViewModel_HiltModules;
import com.miratec.user.di.UserEntryPoint;
import com.miratec.user.di.UserRepositoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder only: every component, builder and builder module is a nested type, and the outer class
 * carries no annotation or state.
 */
public final class CalroVikApplication_HiltComponents {
    /**
     * Private so the holder is never instantiated; its nested types are all static classes or
     * interfaces and need no outer instance.
     */
    private CalroVikApplication_HiltComponents() {
    }

    /**
     * App-wide bindings. Two different RepositoryModule classes are installed, and the one from
     * com.miratec.database is written with its full package because the simple name is already
     * imported. ActivityRetainedCBuilderModule and ServiceCBuilderModule here are what make
     * ActivityRetainedC and ServiceC children of this component. If a module is dropped while
     * something still needs its bindings, Dagger fails the build.
     */
    @Component(modules = {AnniversaryRepositoryModule.class, AppModule.class, ApplicationContextModule.class, ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class, DiscussRepositoryModule.class, ExploreRepositoryModule.class, GooglePlayHiltModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, HiltWrapper_WorkerFactoryModule.class, MeRepositoryModule.class, OtherModule.class, PairPartnerProvider.class, PrimeModule.class, PushModule.class, QuestionnaireRepositoryModule.class, RepositoryModule.class, com.miratec.database.RepositoryModule.class, SplashProvider.class, TodayRepositoryModule.class, UserPreferenceHiltModule.class, UserRepositoryModule.class})
    @Singleton
    public static abstract class SingletonC implements CalroVikApplication_GeneratedInjector, AppEntryPoint, ActivityPlanProviderImpl.RepositoryEntryPoint, PairEntryPoint, UserEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    }

    /**
     * Child of SingletonC, reached through ActivityRetainedCBuilderModule. Besides the lifecycle
     * module, it installs 27 _HiltModules.KeyModule classes plus ActivityCBuilderModule and
     * ViewModelCBuilderModule, which make ActivityC and ViewModelC its children, so the KeyModule
     * bindings are visible in both. These 27 KeyModules name the same classes as the 27
     * BindsModules on ViewModelC, so change both lists together. Two unrelated
     * DiscussViewModel_HiltModules are installed, so the one from com.calrovik.discuss.viewmodels
     * is written with its package.
     */
    @Subcomponent(modules = {AboutViewModel_HiltModules.KeyModule.class, AnniversaryViewModel_HiltModules.KeyModule.class, ActivityCBuilderModule.class, ViewModelCBuilderModule.class, CancelSubscribeViewModel_HiltModules.KeyModule.class, ClipPictureViewModel_HiltModules.KeyModule.class, CoupleInfoViewModel_HiltModules.KeyModule.class, DiscussViewModel_HiltModules.KeyModule.class, com.calrovik.discuss.viewmodels.DiscussViewModel_HiltModules.KeyModule.class, FeedbackViewModel_HiltModules.KeyModule.class, GameIntroViewModel_HiltModules.KeyModule.class, GameViewModel_HiltModules.KeyModule.class, GlobalToastViewModel_HiltModules.KeyModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, LinkAccountViewModel_HiltModules.KeyModule.class, MainActivityViewModel_HiltModules.KeyModule.class, MeFragmentViewModel_HiltModules.KeyModule.class, NewUserInfoViewModel_HiltModules.KeyModule.class, PairViewModel_HiltModules.KeyModule.class, PrimeSignUpViewModel_HiltModules.KeyModule.class, PrimeStatusViewModel_HiltModules.KeyModule.class, ProfileViewModel_HiltModules.KeyModule.class, QuickStartViewModel_HiltModules.KeyModule.class, QuizIntroViewModel_HiltModules.KeyModule.class, QuizViewModel_HiltModules.KeyModule.class, SignInViewModel_HiltModules.KeyModule.class, SigninStartViewModel_HiltModules.KeyModule.class, SoulMateViewModel_HiltModules.KeyModule.class, TodayViewModel_HiltModules.KeyModule.class, UsFragmentViewModel_HiltModules.KeyModule.class})
    public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

        // Dagger generates this builder; ActivityRetainedCBuilderModule binds it as
        // ActivityRetainedComponentBuilder, which SingletonC exposes through its builder entry
        // point, so creating an ActivityRetainedC starts from the singleton component.
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * Child of ActivityRetainedC via ActivityCBuilderModule, so it can use both singleton and
     * retained bindings. Implementing each activity's _GeneratedInjector interface makes Dagger
     * write those injection methods against this component; a class whose injector is not listed
     * gets no such method here. FragmentCBuilderModule and ViewCBuilderModule make FragmentC and
     * ViewC its children, and the Fragment and View builder entry points it implements hand out
     * their builders.
     */
    @Subcomponent(modules = {FragmentCBuilderModule.class, ViewCBuilderModule.class, HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class})
    public static abstract class ActivityC implements ExploreListActivity_GeneratedInjector, SetAnniversaryActivity_GeneratedInjector, QuizIntroActivity_GeneratedInjector, QuizPlayActivity_GeneratedInjector, QuizPreResultActivity_GeneratedInjector, QuizResultActivity_GeneratedInjector, SoulMateIntroActivity_GeneratedInjector, SoulMatePlayActivity_GeneratedInjector, SoulMatePreResultActivity_GeneratedInjector, SoulMateResultActivity_GeneratedInjector, MainActivity_GeneratedInjector, EnterPairCodeActivity_GeneratedInjector, PairSuccessActivity_GeneratedInjector, SetNicknameActivity_GeneratedInjector, UniversalLinkPairActivity_GeneratedInjector, GameIntroActivity_GeneratedInjector, GamePlayActivity_GeneratedInjector, GamePreResultActivity_GeneratedInjector, GameResultActivity_GeneratedInjector, FeoClipPictureActivity_GeneratedInjector, NotificationHandleActivity_GeneratedInjector, BaseWebViewActivity_GeneratedInjector, AboutActivity_GeneratedInjector, CoupleInfoActivity_GeneratedInjector, ProfileActivity_GeneratedInjector, TermsOfServiceActivity_GeneratedInjector, PrimeSignUpActivity_GeneratedInjector, PrimeStatusActivity_GeneratedInjector, NewUserInfoActivity_GeneratedInjector, PrivateAgreementActivity_GeneratedInjector, SigninComposeActivity_GeneratedInjector, SigninStartActivity_GeneratedInjector, SplashStartActivity_GeneratedInjector, LinkAccountActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {

        // Bound as ActivityComponentBuilder by ActivityCBuilderModule inside ActivityRetainedC, so
        // an ActivityRetainedC instance is needed before any ActivityC can be built;
        // ActivityRetainedC exposes it through ActivityComponentBuilderEntryPoint.
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * Child of ActivityRetainedC via ViewModelCBuilderModule, so objects built here can receive
     * retained and singleton bindings. It installs the 27 _HiltModules.BindsModule classes that
     * pair with the KeyModules on ActivityRetainedC, plus
     * HiltWrapper_HiltViewModelFactory_ViewModelModule. It also implements the entry point nested
     * in HiltViewModelFactory.
     */
    @Subcomponent(modules = {AboutViewModel_HiltModules.BindsModule.class, AnniversaryViewModel_HiltModules.BindsModule.class, CancelSubscribeViewModel_HiltModules.BindsModule.class, ClipPictureViewModel_HiltModules.BindsModule.class, CoupleInfoViewModel_HiltModules.BindsModule.class, DiscussViewModel_HiltModules.BindsModule.class, com.calrovik.discuss.viewmodels.DiscussViewModel_HiltModules.BindsModule.class, FeedbackViewModel_HiltModules.BindsModule.class, GameIntroViewModel_HiltModules.BindsModule.class, GameViewModel_HiltModules.BindsModule.class, GlobalToastViewModel_HiltModules.BindsModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class, LinkAccountViewModel_HiltModules.BindsModule.class, MainActivityViewModel_HiltModules.BindsModule.class, MeFragmentViewModel_HiltModules.BindsModule.class, NewUserInfoViewModel_HiltModules.BindsModule.class, PairViewModel_HiltModules.BindsModule.class, PrimeSignUpViewModel_HiltModules.BindsModule.class, PrimeStatusViewModel_HiltModules.BindsModule.class, ProfileViewModel_HiltModules.BindsModule.class, QuickStartViewModel_HiltModules.BindsModule.class, QuizIntroViewModel_HiltModules.BindsModule.class, QuizViewModel_HiltModules.BindsModule.class, SignInViewModel_HiltModules.BindsModule.class, SigninStartViewModel_HiltModules.BindsModule.class, SoulMateViewModel_HiltModules.BindsModule.class, TodayViewModel_HiltModules.BindsModule.class, UsFragmentViewModel_HiltModules.BindsModule.class})
    public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

        // Bound as ViewModelComponentBuilder by ViewModelCBuilderModule inside ActivityRetainedC;
        // ActivityC, as a child there, can also resolve that builder.
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * Child of SingletonC via ServiceCBuilderModule. It installs no modules and implements no
     * _GeneratedInjector interface, so anything resolved through it relies on bindings inherited
     * from SingletonC or supplied by its builder.
     */
    @Subcomponent
    public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {

        /**
         * Bound as ServiceComponentBuilder in SingletonC and exposed through
         * ServiceComponentManager.ServiceComponentBuilderEntryPoint, which SingletonC implements.
         */
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }

    /**
     * Child of ActivityC via FragmentCBuilderModule, so injection here sees activity, retained and
     * singleton bindings. The classes whose injectors are listed, AnniversaryEditDialog and
     * FeedbackDialog among them, get their injection methods on this component.
     * ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child, and the builder entry
     * point implemented here hands that builder out.
     */
    @Subcomponent(modules = {ViewWithFragmentCBuilderModule.class})
    public static abstract class FragmentC implements ExploreFragment_GeneratedInjector, AnniversaryEditDialog_GeneratedInjector, DiscussFragment_GeneratedInjector, TodayFragment_GeneratedInjector, UsFragment_GeneratedInjector, FeedbackDialog_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {

        // Bound as FragmentComponentBuilder in ActivityC and reached through
        // FragmentComponentManager.FragmentComponentBuilderEntryPoint, which ActivityC implements.
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * Child of ActivityC via ViewCBuilderModule. It has no modules and no injector interfaces, so
     * it sees activity-level and wider bindings but nothing from FragmentC.
     */
    @Subcomponent
    public static abstract class ViewC implements ViewComponent, GeneratedComponent {

        /**
         * Bound as ViewComponentBuilder in ActivityC, which exposes it through
         * ViewComponentManager.ViewComponentBuilderEntryPoint.
         */
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * Child of FragmentC via ViewWithFragmentCBuilderModule, so unlike ViewC it also sees
     * FragmentC's bindings; it installs no modules of its own.
     */
    @Subcomponent
    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {

        /**
         * Bound as ViewWithFragmentComponentBuilder in FragmentC and exposed by the
         * ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements.
         */
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    @dagger.Module(subcomponents = {ViewModelC.class})
    interface ViewModelCBuilderModule {
        // Abstract @Binds method: Dagger takes the parameter as the implementation and the return
        // type as the key, and never calls it.
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Listed only on ActivityRetainedC, so ActivityC has exactly one parent.
     */
    @dagger.Module(subcomponents = {ActivityC.class})
    interface ActivityCBuilderModule {
        // Supplies the ActivityComponentBuilder that ActivityRetainedC hands out through
        // ActivityComponentManager.ActivityComponentBuilderEntryPoint.
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Listed only on SingletonC, which makes ActivityRetainedC the middle layer between the root
     * and both ActivityC and ViewModelC.
     */
    @dagger.Module(subcomponents = {ActivityRetainedC.class})
    interface ActivityRetainedCBuilderModule {
        // Makes ActivityRetainedComponentBuilder resolvable in SingletonC and, by inheritance, in
        // ServiceC.
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Listed only on SingletonC, so ServiceC sits directly under the root with no retained or
     * activity layer between.
     */
    @dagger.Module(subcomponents = {ServiceC.class})
    interface ServiceCBuilderModule {
        // ServiceComponentBuilder binding behind the service builder entry point on SingletonC.
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

    /**
     * Listed only on ActivityC, so a FragmentC always has an activity component as its parent.
     */
    @dagger.Module(subcomponents = {FragmentC.class})
    interface FragmentCBuilderModule {
        // Binding that ActivityC's FragmentComponentBuilderEntryPoint resolves to.
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Listed only on ActivityC, not on FragmentC, so ViewC and ViewWithFragmentC have different
     * parents and see different bindings.
     */
    @dagger.Module(subcomponents = {ViewC.class})
    interface ViewCBuilderModule {
        // Builder binding behind ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC.
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Listed only on FragmentC; this is the deepest link in the tree, and ViewWithFragmentC has no
     * children.
     */
    @dagger.Module(subcomponents = {ViewWithFragmentC.class})
    interface ViewWithFragmentCBuilderModule {
        // ViewWithFragmentComponentBuilder resolves in FragmentC and nowhere above it, since
        // parents cannot see bindings installed in their children.
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }
}
