/*
 * Hilt module that supplies a single QuestionnaireRepository for the whole app, built with the
 * application context.
 */
package com.calrovik.soulmate.network

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class QuestionnaireRepositoryModule {
    @Provides
    @Singleton
    fun provideDiscussRepository(@ApplicationContext context: Context): QuestionnaireRepository {
        return QuestionnaireRepository(context)
    }
}
