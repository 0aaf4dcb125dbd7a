/*
 * Retrofit service declaring the two discussion endpoints: user_id fills the URL path and the
 * remaining arguments become query parameters.
 */
package com.calrovik.discuss.network

import cn.belvatix.be.model.paired.PairedDiscuss

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IDiscussApi {
    @GET("pair/discuss/card/{user_id}")
    suspend fun getAllConversions(
        @Path("user_id") userId: Int,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): PairedDiscuss

    /**
     * Has no return type, so the caller gets no response body from this call.
     */
    @PUT("pair/red_dot/card/{user_id}")
    suspend fun clickCardRedPoint(
        @Path("user_id") userId: Int,
        @Query("card_id") cardId: Int
    )
}
