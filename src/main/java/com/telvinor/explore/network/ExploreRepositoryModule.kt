/*
 * Provides one ExploreRepository per component, built with the application Context, to Hilt
 * injection.
 */
package com.telvinor.explore.network

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class ExploreRepositoryModule {

    @Singleton
    @Provides
    fun provideExploreRepository(@ApplicationContext context: Context) = ExploreRepository(context)

}
