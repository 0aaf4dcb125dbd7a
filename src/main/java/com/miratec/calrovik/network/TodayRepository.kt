/*
 * Passes the five card requests straight through to ITodayApi with the same arguments and return
 * values. It adds no caching, mapping or error handling, so exceptions from a failed request reach
 * the caller.
 */
package com.miratec.calrovik.network

import android.content.Context
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.TodayPairedCardInfo
import com.miratec.base.user.UserRepository
import com.belvatix.android.common_network.RetrofitManager
import javax.inject.Inject

class TodayRepository @Inject constructor(
    private val context: Context,
    private val userRepository: UserRepository
) {
    /**
     * A getter, not a stored field: each access asks RetrofitManager for the ITodayApi service
     * again, using the injected context.
     */
    private val todayApi: ITodayApi
        get() = RetrofitManager.getRetrofit(context, ITodayApi::class.java)

    suspend fun getDailyTailoredPopularConversion(userId: Int, loginDays: Int): TodayPairedCardInfo {
        return todayApi.getDailyTailoredPopularConversion(userId, loginDays)
    }

    suspend fun getWelcomeConversation(userId: Int): List<PairedCard> {
        return todayApi.getWelcomeConversion(userId)
    }

    suspend fun getNudgeConversation(userId: Int): List<PairedCard> {
        return todayApi.getNudgeConversion(userId)
    }

    suspend fun getWaitingConversation(userId: Int): List<PairedCard> {
        return todayApi.getWaitingConversion(userId)
    }

    suspend fun getAssignCard(userId: Int, cardId: Int): PairedCard {
        return todayApi.getAssignCard(userId, cardId)
    }
}
