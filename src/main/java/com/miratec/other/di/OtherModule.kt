/*
 * Tells Hilt how to build OtherRepository: one instance for the app-wide component, made with the
 * application context.
 */
package com.miratec.other.di

import android.content.Context
import com.miratec.other.api.OtherRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class OtherModule {

    /**
     * Uses the application context, so this single instance never holds on to an activity.
     */
    @Singleton
    @Provides
    fun provideOtherRepository(@ApplicationContext context: Context) = OtherRepository(context)
}
