/*
 * Test application that initializes MMKV in onCreate and answers Hilt's component lookup with a
 * UserEntryPoint backed by one lazily built pair of repositories. Every lookup therefore returns
 * the same user and binding repository instances.
 */
package com.miratec.reminder

import com.miratec.base.BaseApplication
import com.miratec.user.UserBindingRepositoryImpl
import com.miratec.user.UserRepositoryImpl
import com.miratec.user.di.UserEntryPoint
import com.tencent.mmkv.MMKV
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/** Hands UserProviderHelper the user repositories, as the app's Hilt component does. */
class UsersApp : BaseApplication(), GeneratedComponentManager<Any> {
    private val users by lazy { UserRepositoryImpl(this) }
    private val bindings by lazy { UserBindingRepositoryImpl(users) }

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
    }

    override fun generatedComponent(): Any = object : UserEntryPoint, GeneratedComponent {
        override fun getUserRepo() = users
        override fun getUserBindingRepo() = bindings
    }
}
