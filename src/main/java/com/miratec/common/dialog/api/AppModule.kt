/*
 * Gives the whole app one AppRepository, built from the application context that Hilt provides.
 */
package com.miratec.common.dialog.api

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Singleton
    @Provides
    fun provideAppRepository(@ApplicationContext context: Context) = AppRepository(context)
}
