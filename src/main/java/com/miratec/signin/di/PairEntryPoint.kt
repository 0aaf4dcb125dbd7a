/*
 * Hilt entry point into the singleton component that lets non-injected code fetch the shared
 * PairPartnerRepository.
 */
package com.miratec.signin.di

import com.miratec.calrovik.pair.api.PairPartnerRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface PairEntryPoint {
    fun getPairRepo(): PairPartnerRepository
}
