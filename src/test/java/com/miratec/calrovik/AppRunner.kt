package com.miratec.calrovik

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Starts the app's process as Android does: the manifest's content providers (App Startup's
 * initializers) before CalroVikApplication.onCreate. Robolectric can do this but leaves it off; it
 * is turned on for this test's setup only, so other tests' Applications start as before. The
 * libraries' statics that Robolectric keeps from the run's earlier tests start anew, as in a new
 * process. The process starts when the test first asks for the Application ([AppSession]), so that
 * what a device would hold before it (the stored settings) is there first.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        (method as RobolectricFrameworkMethod).configuration.map()[LazyLoad::class.java] = LazyLoad.ON
        val load = sandbox.robolectricClassLoader::loadClass
        listOf(
            "androidx.startup.AppInitializer" to "sInstance", "androidx.work.impl.WorkManagerImpl" to "sDefaultInstance",
            "androidx.work.impl.WorkManagerImpl" to "sDelegatedInstance", "com.alibaba.android.arouter.launcher.ARouter" to "hasInit",
        ).forEach { (name, field) ->
            load(name).getDeclaredField(field).apply { isAccessible = true }.let { it.set(null, if (it.type == Boolean::class.javaPrimitiveType) false else null) }
        }
        load("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
        val environment = (sandbox as AndroidSandbox).testEnvironment
        val install = environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
        install(environment, true)
        try {
            super.beforeTest(sandbox, method, bootstrappedMethod)
        } finally {
            install(environment, false)
        }
    }
}
