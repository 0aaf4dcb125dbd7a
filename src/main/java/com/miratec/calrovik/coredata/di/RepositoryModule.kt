/*
 * Dagger module that builds BodyStatusRepositoryImpl from the application context and the two user
 * repositories, and exposes it only as the BodyStatusRepository interface.
 */
package com.miratec.calrovik.coredata.di

import android.content.Context
import com.miratec.base.coredata.BodyStatusRepository
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.coredata.BodyStatusRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object RepositoryModule {

    /**
     * Carries no scope annotation, so Dagger calls this for each request and makes a new instance
     * every time.
     */
    @Provides
    fun provideBodyStatusRepository(
        @ApplicationContext context: Context,
        userRepository: UserRepository,
        userBindingRepository: UserBindingRepository
    ): BodyStatusRepository {
        return BodyStatusRepositoryImpl(context, userRepository, userBindingRepository)
    }
}
