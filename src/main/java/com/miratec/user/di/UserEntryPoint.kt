package com.miratec.user.di

import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets UserProviderHelper fetch the user repositories from the Hilt graph through
 * EntryPointAccessors.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface UserEntryPoint {
    fun getUserRepo(): UserRepository

    fun getUserBindingRepo(): UserBindingRepository
}
