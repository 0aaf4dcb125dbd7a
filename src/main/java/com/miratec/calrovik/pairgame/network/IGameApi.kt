/*
 * Declares Retrofit suspend endpoints for a paired card game, each keyed by the user id in the
 * path and the card id in the query. They fetch a card's questions, upload answers, read a card's
 * result filtered by type, and nudge the partner. Each call suspends until the HTTP response is
 * converted to its declared return type.
 */
package com.miratec.calrovik.pairgame.network

import cn.belvatix.be.model.paired.PairedAnswers
import cn.belvatix.be.model.paired.PairedCardProgress
import cn.belvatix.be.model.paired.PairedGameQuestion
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IGameApi {
    /**
     * 获取卡内问题 cardId版本
     */
    @GET("pair/game/question/{user_id}")
    suspend fun getGameQuestion(
        @Path("user_id") userId: Int, @Query("card_id") cardId: Int
    ): List<PairedGameQuestion>

    /**
     * 上传答案 卡内问题版
     */
    @PUT("pair/game_result/card/{user_id}")
    suspend fun uploadAnswers(
        @Path("user_id") userId: Int,
        @Query("card_id") cardId: Int,
        @Body answers: PairedAnswers
    ): PairedCardProgress?

    /**
     * 获取历史结果 卡内问题版,分类型
     */
    @GET("pair/game_result/card/{user_id}")
    suspend fun getGameResult(
        @Path("user_id") userId: Int,
        @Query("card_id") cardId: Int,
        @Query("type") type: Int
    ): PairedCardProgress
    /**
     * Returns Unit, so the caller only learns whether the PUT succeeded. Card id and type go as
     * query parameters, as in the result query.
     */
    @PUT("pair/push/nudge/partner/{user_id}")
    suspend fun sendPushToPartner(
        @Path("user_id") userId: Int,
        @Query("card_id") cardId: Int,
        @Query("type") type: Int
    )
}
