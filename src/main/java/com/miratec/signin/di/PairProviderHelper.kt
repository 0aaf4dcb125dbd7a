/*
 * Resolves the PairPartnerRepository on demand from the application-level Hilt component, for
 * callers that cannot take it by injection.
 */
package com.miratec.signin.di

import android.content.Context
import com.miratec.base.BaseApplication
import com.miratec.calrovik.pair.api.PairPartnerRepository
import dagger.hilt.android.EntryPointAccessors

/**
 * 单例拿到配对仓库，通过EntryPoint获取
 */
object PairProviderHelper {
    fun getPairRepo(): PairPartnerRepository {
        val context: Context = BaseApplication.instance.applicationContext
        // The entry point lookup runs on each call, but the repository returned is the one scoped
        // in PairPartnerProvider.
        val entryPoint = EntryPointAccessors.fromApplication(context, PairEntryPoint::class.java)
        return entryPoint.getPairRepo()
    }
}
