/*
 * Supplies MeRepository built from the application context and UserRepository. @Singleton in
 * SingletonComponent means one instance is created and then shared for that component's lifetime.
 */
package com.miratec.me.network

import android.content.Context
import com.miratec.base.user.UserRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class MeRepositoryModule {

    @Singleton
    @Provides
    fun provideMeRepository(@ApplicationContext context: Context, userRepository: UserRepository) =
        MeRepository(context, userRepository)
}
