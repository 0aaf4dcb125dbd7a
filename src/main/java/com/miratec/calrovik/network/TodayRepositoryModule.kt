/*
 * Hilt module that supplies TodayRepository app-wide, built from the application context and the
 * injected UserRepository.
 */
package com.miratec.calrovik.network

import android.content.Context
import com.miratec.base.user.UserRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class TodayRepositoryModule {

    @Singleton
    @Provides
    fun provideTodayRepository(
        @ApplicationContext context: Context,
        userRepository: UserRepository
    ): TodayRepository {
        return TodayRepository(context, userRepository)
    }
}
