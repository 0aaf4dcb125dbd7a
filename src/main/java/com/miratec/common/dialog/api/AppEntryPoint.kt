/*
 * Hilt entry point on the singleton component that lets non-injected code obtain an AppRepository.
 */
package com.miratec.common.dialog.api

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    val appRepo: AppRepository
}
