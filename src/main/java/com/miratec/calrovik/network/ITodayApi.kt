/*
 * Retrofit GET endpoints for a user's paired cards. Each one puts the user id into the URL path,
 * and every function suspends, so calls must run inside a coroutine.
 */
package com.miratec.calrovik.network

import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.TodayPairedCardInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ITodayApi {

    /**
     * loginDays is sent as the day query, so user 7 with 3 requests pair/today/cards/7?day=3.
     */
    @GET("pair/today/cards/{user_id}")
    suspend fun getDailyTailoredPopularConversion(
        @Path(value = "user_id") userId: Int,
        @Query(value = "day") loginDays: Int
    ): TodayPairedCardInfo

    @GET("pair/card/welcome/{user_id}")
    suspend fun getWelcomeConversion(
        @Path(value = "user_id") userId: Int
    ): List<PairedCard>

    @GET("pair/card/nudge/{user_id}")
    suspend fun getNudgeConversion(
        @Path(value = "user_id") userId: Int
    ): List<PairedCard>

    @GET("pair/card/awaiting/{user_id}")
    suspend fun getWaitingConversion(
        @Path(value = "user_id") userId: Int
    ): List<PairedCard>

    /**
     * Returns a single card, chosen by the card_id query.
     */
    @GET("pair/detail/card/{user_id}")
    suspend fun getAssignCard(
        @Path(value = "user_id") userId: Int,
        @Query(value = "card_id") cardId: Int
    ): PairedCard
}
