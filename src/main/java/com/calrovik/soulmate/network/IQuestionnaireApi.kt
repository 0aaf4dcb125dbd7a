/*
 * Declares the Retrofit endpoints for a per-user questionnaire: fetch its questions, submit
 * answers and fetch the latest stored result. Each call is keyed by the user id in the path and a
 * type query value.
 */
package com.calrovik.soulmate.network

import cn.belvatix.be.model.business.NewQuestionnaire
import cn.belvatix.be.model.business.NewQuestionnaireResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IQuestionnaireApi {
    /**
     * The type query value selects which questionnaire is returned for the user.
     */
    @GET("new_questionnaire/{user_id}")
    suspend fun getQuestionnaire(
        @Path("user_id") userId: Int,
        @Query("type") type: Int,
    ): NewQuestionnaire

    /**
     * Answers go out as a JSON array body, and the response has the same result type as the
     * latest-result call below.
     */
    @PUT("new_questionnaire/result/{user_id}")
    suspend fun uploadAnswers(
        @Path("user_id") userId: Int,
        @Query("type") type: Int,
        /**
        客户端上传一个数组,下标代表题目，值代表意愿
        [1,0,2,3,4,5]
         */
        @Body answers: List<Int>,
    ): NewQuestionnaireResult

    @GET("new_questionnaire/latest/result/{user_id}")
    suspend fun getQuestionnaireResult(
        @Path("user_id") userId: Int,
        @Query("type") type: Int,
    ): NewQuestionnaireResult
}
