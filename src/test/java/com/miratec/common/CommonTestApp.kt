/*
 * Answers Hilt's component lookups with dynamic proxies instead of generated components.
 * generatedComponent returns a proxy for UserEntryPoint. Each method called on a proxy returns one
 * of three things: a repository, a ViewModel factory or map, or, for inject methods, nothing after
 * setting a public userRepository field. Any other method returns a new proxy for its return type,
 * so a chain of builder and component calls always ends in a proxy. onCreate then runs the startup
 * initializers and points library statics at this Application.
 */
package com.miratec.common

import androidx.lifecycle.ViewModel
import com.miratec.base.BaseApplication
import com.miratec.common.clip.ClipPictureViewModel
import com.miratec.common.clip.FeoClipPictureActivity_GeneratedInjector
import com.miratec.common.notification.NotificationHandleActivity_GeneratedInjector
import com.miratec.common.util.AppActivityCacheDependency
import com.miratec.common.webview.BaseWebViewActivity_GeneratedInjector
import com.miratec.mmkv.library_mmkv.MMKVInitializer
import com.miratec.user.UserBindingRepositoryImpl
import com.miratec.user.UserRepositoryImpl
import com.miratec.user.di.UserEntryPoint
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * BaseApplication with, in place of the app's Hilt component, the components and builders these
 * tests reach: they give the user repositories and ClipPictureViewModel, and set a screen's
 * userRepository. Robolectric starts no content provider, so the App Startup
 * initializers run here; ARouter and AppActivityCacheDependency keep the first Application of the
 * run, so they are pointed at this one.
 */
class CommonTestApp : BaseApplication(), GeneratedComponentManager<Any> {
    /**
     * One user repository, made on first use. It is returned by getUserRepo and shared by every
     * binding repository, view model and injected screen.
     */
    private val users by lazy { UserRepositoryImpl(this) }
    /**
     * For each component or builder type, the extra interfaces its proxy implements, so Hilt's
     * casts to these entry points succeed.
     */
    private val entryPoints = mapOf<Class<*>, Array<Class<*>>>(
        UserEntryPoint::class.java to arrayOf(HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint::class.java),
        ActivityRetainedComponent::class.java to arrayOf(ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java),
        ActivityComponent::class.java to arrayOf(
            DefaultViewModelFactories.ActivityEntryPoint::class.java, BaseWebViewActivity_GeneratedInjector::class.java,
            NotificationHandleActivity_GeneratedInjector::class.java, FeoClipPictureActivity_GeneratedInjector::class.java
        ),
        ViewModelComponent::class.java to arrayOf(HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java)
    )
    /**
     * The root proxy, built on first request and reused after that.
     */
    private val component by lazy { part(UserEntryPoint::class.java) }

    /** A component or builder of [type]; each call it answers gives the next part. */
    private fun part(type: Class<*>): Any = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(GeneratedComponent::class.java, type) + entryPoints[type].orEmpty()
    ) { proxy, method, args ->
        when (method.name) {
            "getUserRepo" -> users
            "getUserBindingRepo" -> UserBindingRepositoryImpl(users)
            "getHiltInternalFactoryFactory" -> DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                setOf(ClipPictureViewModel::class.java.name), part(ViewModelComponentBuilder::class.java) as ViewModelComponentBuilder
            )
            "getHiltViewModelMap" -> mapOf(ClipPictureViewModel::class.java.name to Provider<ViewModel> { ClipPictureViewModel(users) })
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            "toString" -> type.simpleName
            else -> if (method.name.startsWith("inject")) {
                // Sets a public field named userRepository on the injected object when its class
                // has one; objects without such a field are left as they are.
                args[0].javaClass.fields.firstOrNull { it.name == "userRepository" }?.set(args[0], users)
            } else {
                // Builder steps, build() and any other call answer with a new proxy of the
                // method's return type, and that proxy carries its own entry points from the map.
                part(method.returnType)
            }
        }
    }

    /**
     * Hilt asks the Application for its component when it injects; the same root proxy is given
     * every time.
     */
    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        MMKVInitializer().create(this)
        CommonNetworkInitializer().create(this)
        ARouterInitializer().create(this)
        // Overwrites ARouter's internal static context by reflection; Class.forName reaches that
        // class without importing it.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, this)
        // Does the same for the cache dependency singleton's private context field.
        AppActivityCacheDependency::class.java.getDeclaredField("context")
            .apply { isAccessible = true }.set(AppActivityCacheDependency.INSTANCE, this)
    }
}
