/*
 * Wraps the anniversary HTTP endpoints in suspend functions. Each public call gets the Retrofit
 * service from RetrofitManager and passes its arguments straight through. Reads return the
 * server's PairCodeInfo and writes return nothing.
 */
package com.calrovik.anniversary.network

import android.content.Context

import cn.belvatix.be.model.AppFlag
import cn.belvatix.be.model.paired.PairCodeInfo

import com.belvatix.android.common_network.RetrofitManager

import javax.inject.Inject

class AnniversaryRepository @Inject constructor(
    private val context: Context
){
    /**
     * The service is fetched again on every call rather than kept in a field.
     */
    private fun getAnniversaryApi():IAnniversaryApi{
        return RetrofitManager.getRetrofit(
            context,
            IAnniversaryApi::class.java
        )
    }

    suspend fun getAnniversary(userId:Int): PairCodeInfo {
        // The app flag is always the PAIRED value, so callers supply only the user id.
        return getAnniversaryApi().getAnniversaryInfo(AppFlag.PAIRED.value, userId)
    }

    /**
     * No try/catch here, so request failures reach the caller.
     */
    suspend fun deleteAnniversary(userId:Int, type:Int) {
        getAnniversaryApi().deleteAnniversary(userId, type)
    }

    suspend fun updateAnniversary(userId:Int, anniversaryInfo: PairCodeInfo) {
        getAnniversaryApi().updateAnniversary(userId, anniversaryInfo)
    }

    suspend fun updateProfileFinishStatus(userId: Int, profileFinishType:Int) {
        getAnniversaryApi().updateProfileFinishStatus(userId, profileFinishType)
    }
}
