/*
 * Provides the prime feature's app-wide instances. PurchaseTokenDao is built on the application
 * context, and PrimeRepository is built from that context, that DAO, the billing service and the
 * user repository, all supplied by Hilt.
 */
package com.miratec.prime.repository

import android.content.Context
import com.miratec.base.user.UserRepository
import com.miratec.prime.db.PurchaseTokenDao
import com.miratec.primebase.inter.IBilling
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Declared as an object, so Dagger calls these methods on PrimeModule.INSTANCE and never creates a
 * module instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object PrimeModule {

    @Singleton
    @Provides
    fun providePrimeRepository(
        @ApplicationContext context: Context,
        billing: IBilling,
        userRepository: UserRepository,
        purchaseTokenDao: PurchaseTokenDao,
    ) = PrimeRepository(context, billing, userRepository, purchaseTokenDao)

    /**
     * Singleton, so PrimeRepository and any other user of the DAO within this component share one
     * instance.
     */
    @Singleton
    @Provides
    fun providePurchaseTokenDao(@ApplicationContext context: Context) = PurchaseTokenDao(context)
}
