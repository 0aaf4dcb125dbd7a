/*
 * Hilt module that gives the whole app one AnniversaryRepository, built with the application
 * context so it never holds an Activity.
 */
package com.calrovik.anniversary.network

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AnniversaryRepositoryModule {
    @Provides
    @Singleton
    fun provideAnniversaryRepository(@ApplicationContext context: Context): AnniversaryRepository {
        return AnniversaryRepository(context)
    }
}
