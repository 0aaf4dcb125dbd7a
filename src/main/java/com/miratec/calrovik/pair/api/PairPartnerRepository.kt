/*
 * Wraps the pairing endpoints so callers never pass the user id, which is read from the user
 * repository on every call.
 */
package com.miratec.calrovik.pair.api

import android.content.Context

import cn.belvatix.be.model.paired.PairCodeInfo

import com.miratec.base.user.UserRepository
import com.belvatix.android.common_network.RetrofitManager

class PairPartnerRepository (private val context: Context,
                             private val userStorage: UserRepository
) {

    /**
     * A getter, so each access asks RetrofitManager for the interface again instead of holding it
     * in a field.
     */
    private val api: IPairPartner
        get() = RetrofitManager.getRetrofit(context, IPairPartner::class.java)

    suspend fun pairByCode(pairCode: String){
        api.pairByCode(userStorage.userId, pairCode = pairCode)
    }

    suspend fun getPartnerInfo(): PairCodeInfo {
        return api.getPairCode(userStorage.userId)
    }

    suspend fun updateEnterPairPageLastTime(timeStamp: Int) {
        api.updateEnterPairPageTime(userStorage.userId, timeStamp)
    }

}
