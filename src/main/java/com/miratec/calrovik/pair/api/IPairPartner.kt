/*
 * Declares the Retrofit endpoints for partner pairing, each a suspend call keyed by the user's id.
 */
package com.miratec.calrovik.pair.api

import cn.belvatix.be.model.paired.PairCodeInfo

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IPairPartner {

    @GET("pair/code")
    suspend fun getPairCode(@Query("user_id") userId: Int): PairCodeInfo

    @PUT("pair/lastTime/{user_id}")
    suspend fun updateEnterPairPageTime(@Path("user_id") userId: Int, @Query("last_time") lastTime: Int)

    /**
     * Binding is a PUT that sends the code as a query parameter, with no body.
     */
    @PUT("pair/bind/{user_id}")
    suspend fun pairByCode(@Path("user_id") userId: Int, @Query("pair_code") pairCode: String)

}
