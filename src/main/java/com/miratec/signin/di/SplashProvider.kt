/*
 * Hilt module in the app-wide component. It provides a single SplashRepository built from the
 * application context and shared for as long as that component lives.
 */
package com.miratec.signin.di

import android.content.Context
import com.miratec.signin.api.SplashRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SplashProvider {

    @Provides
    @Singleton
    fun provideSplashRepository(@ApplicationContext context: Context) = SplashRepository(context)
}
