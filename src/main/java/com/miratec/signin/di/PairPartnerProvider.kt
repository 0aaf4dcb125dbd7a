/*
 * Hilt module that builds the app-wide PairPartnerRepository from the application context and the
 * injected UserRepository.
 */
package com.miratec.signin.di

import android.content.Context
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.pair.api.PairPartnerRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PairPartnerProvider {

    @Provides
    @Singleton
    fun provideSplashRepository(
        @ApplicationContext context: Context,
        userRepository: UserRepository
    ): PairPartnerRepository {
        return PairPartnerRepository(context, userRepository)
    }
}
