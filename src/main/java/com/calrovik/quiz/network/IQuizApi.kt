/*
 * Declares the Retrofit suspend endpoints used for paired quizzes. Each one puts the user id in
 * the path and the card id in a query parameter. Uploading answers sends a PairedAnswers body, and
 * both upload and result lookup return a PairedCardProgress.
 */
package com.calrovik.quiz.network

import cn.belvatix.be.model.paired.PairedAnswers
import cn.belvatix.be.model.paired.PairedCardProgress

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime; QuizViewModel gets it by passing this interface's
 * class to RetrofitManager.getRetrofit.
 */
interface IQuizApi {

    /**
     * 上传测试答案
     */
    @PUT("pair/quiz/card/{user_id}")
    suspend fun uploadAnswers(
        @Path("user_id") userId: Int,
        @Query("card_id") cardId: Int,
        @Body answers: PairedAnswers
    ): PairedCardProgress

    /**
     * 获取测试报告
     */
    @GET("pair/game_result/card/{user_id}")
    suspend fun getQuizResult(
        @Path("user_id") userId: Int,
        @Query("card_id") cardId: Int,
        @Query("type") type: Int
    ): PairedCardProgress

    /**
     * 推送给对方
     */
    @PUT("pair/push/nudge/partner/{user_id}")
    suspend fun sendPushToPartner(
        @Path("user_id") userId: Int, @Query("card_id") cardId: Int, @Query("type") type: Int
    )


}
