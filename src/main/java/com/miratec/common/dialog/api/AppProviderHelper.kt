/*
 * Fetches an AppRepository from the application's Hilt singleton component, for callers that
 * cannot use constructor injection.
 */
package com.miratec.common.dialog.api

import com.miratec.base.BaseApplication

import dagger.hilt.android.EntryPointAccessors

object AppProviderHelper {
    fun getAppRepo(): AppRepository {
        val appContext = BaseApplication.getInstance().applicationContext
        return EntryPointAccessors.fromApplication(appContext, AppEntryPoint::class.java)
            .appRepo
    }
}
