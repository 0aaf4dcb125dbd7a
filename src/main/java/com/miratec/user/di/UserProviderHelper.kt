/*
 * Gives code outside injection the singleton user repositories. Each access looks up the entry
 * point from the application context again, so BaseApplication.instance must be set before first
 * use.
 */
package com.miratec.user.di

import com.miratec.base.BaseApplication
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import dagger.hilt.android.EntryPointAccessors

/**
 * 单例拿到用户仓库，通过EntryPoint获取
 */
object UserProviderHelper {
    private val entryPoint: UserEntryPoint
        get() = EntryPointAccessors.fromApplication(
            BaseApplication.instance.applicationContext,
            UserEntryPoint::class.java
        )

    val userRepo: UserRepository
        get() = entryPoint.getUserRepo()

    val userBindingRepo: UserBindingRepository
        get() = entryPoint.getUserBindingRepo()
}
