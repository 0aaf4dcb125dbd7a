package com.miratec.signin.di

import com.miratec.calrovik.pair.api.PairPartnerRepository

/**
 * Lets PairProviderHelper fetch the pair repo from the Hilt graph through EntryPointAccessors.
 */
interface PairEntryPoint {
    fun getPairRepo(): PairPartnerRepository
}
