/*
 * Dagger module that builds DiscussRepository as a singleton from the application context, so the
 * repository never holds an activity.
 */
package com.calrovik.discuss.network

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class DiscussRepositoryModule {
    @Provides
    @Singleton
    fun provideDiscussRepository(@ApplicationContext context: Context): DiscussRepository {
        return DiscussRepository(context)
    }
}
