package com.calrovik.anniversary.network

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class AnniversaryRepositoryModule {
    @Provides
    @Singleton
    fun provideAnniversaryRepository(@ApplicationContext context: Context): AnniversaryRepository {
        return AnniversaryRepository(context)
    }
}
