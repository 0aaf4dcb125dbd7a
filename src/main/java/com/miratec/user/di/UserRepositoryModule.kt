/*
 * Binds both user repositories as app-wide singletons. The binding repository receives the same
 * UserRepository instance, so its per-user keys follow whoever that instance reports as signed in.
 */
package com.miratec.user.di

import android.content.Context
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.user.UserBindingRepositoryImpl
import com.miratec.user.UserRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object UserRepositoryModule {

    /**
     * Built with the application context, so the repository holds no activity.
     */
    @Singleton
    @Provides
    fun provideUserRepository(@ApplicationContext context: Context): UserRepository =
        UserRepositoryImpl(context)

    @Singleton
    @Provides
    fun provideUserBindingRepository(userRepository: UserRepository): UserBindingRepository =
        UserBindingRepositoryImpl(userRepository)
}
