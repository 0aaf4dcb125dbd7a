/*
 * Retrofit interface with three suspend HTTP calls keyed by a user id in the path: a PUT that
 * sends a ChatMessage body with card id and message type as query values, and two GETs that return
 * a String and a PairedCard.
 */
package com.miratec.common.tencentim.api

import cn.belvatix.be.model.paired.PairedCard

import com.miratec.base.arouter.provider.ChatMessage

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ITIMApi {



    /**
     * 保存问题卡片完成状态
     */
    @PUT("pair/question/card/{user_Id}")
    suspend fun saveQuestionFinishStatus(
        @Path("user_Id") userId: Int,
        @Query("card_id") cardId: Int,
        @Query("message_type") messageType: Int,
        @Body message: ChatMessage
    )


    /**
     * The user id fills the path segment, and the response body is returned as a String.
     */
    @GET("pair/im/user_sign/{user_id}")
    suspend fun getTIMUserSig(@Path("user_id") userId: Int): String


    /**
     * 获取卡片背景图片
     */
    @GET("pair/detail/card/{user_id}")
    suspend fun getCardBgAndDescribe(
        @Path("user_id") userId: Int,
        @Query("card_id") cardId: Int
    ): PairedCard

}
