/*
 * Binds the billing and platform-server interfaces in the app-wide Hilt component, so whoever
 * injects IBilling or IPlatformRepository receives the Google Play implementations. The billing
 * object is built from the application context and both user repositories.
 */
package com.miratec.googlesubscribe.di

import android.content.Context

import com.miratec.base.platform.IPlatformRepository
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.googlesubscribe.GoogleBillingImpl
import com.miratec.googlesubscribe.GoogleServerManager
import com.miratec.primebase.inter.IBilling

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class GooglePlayHiltModule {

    /**
     * One GoogleBillingImpl is shared for the life of the singleton component.
     */
    @Provides
    @Singleton
    fun provideGoogleBilling(
        @ApplicationContext context: Context,
        userBindingRepository: UserBindingRepository,
        userRepository: UserRepository
    ): IBilling {
        return  GoogleBillingImpl(context, userBindingRepository, userRepository)
    }

    /**
     * No scope annotation here, so each injection point gets a fresh GoogleServerManager.
     */
    @Provides
    fun provideGoogleServer(): IPlatformRepository {
        return  GoogleServerManager()
    }

}
