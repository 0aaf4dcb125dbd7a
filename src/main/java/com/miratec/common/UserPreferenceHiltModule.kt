package com.miratec.common

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Named by the app's Hilt component; it binds nothing.
 */
@Module
@InstallIn(SingletonComponent::class)
class UserPreferenceHiltModule
