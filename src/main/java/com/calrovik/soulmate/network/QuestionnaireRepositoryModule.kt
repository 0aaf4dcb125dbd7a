package com.calrovik.soulmate.network

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class QuestionnaireRepositoryModule {
    /**
     * The application context keeps the singleton repository from holding on to an Activity.
     */
    @Provides
    @Singleton
    fun provideDiscussRepository(@ApplicationContext context: Context): QuestionnaireRepository {
        return QuestionnaireRepository(context)
    }
}
