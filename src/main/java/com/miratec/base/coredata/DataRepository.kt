package com.miratec.base.coredata

/** Syncs the user's data with the server. */
interface DataRepository {
    suspend fun syncAfterLogin()

    suspend fun syncElderData()

    suspend fun syncAllData(afterLogin: Boolean)
}
