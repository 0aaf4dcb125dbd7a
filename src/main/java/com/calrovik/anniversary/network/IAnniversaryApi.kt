/*
 * Retrofit service for the pairing endpoints; Retrofit generates the implementation, and each
 * suspend method sends one request.
 */
package com.calrovik.anniversary.network

import cn.belvatix.be.model.paired.PairCodeInfo

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IAnniversaryApi {

    /**
     * On this read the user id goes as a query parameter; the three writes put it in the path.
     */
    @GET("pair/code")
    suspend fun getAnniversaryInfo(
        @Query("app_flag") appFlag: Int,
        @Query("user_id") userId: Int
    ): PairCodeInfo

    /**
     * Sends the whole PairCodeInfo as the body, serialized by the shared Retrofit converter.
     */
    @PUT("pair/pair_info/{user_id}")
    suspend fun updateAnniversary(
        @Path("user_id") userId: Int,
        @Body pairInfo: PairCodeInfo
    )

    @PUT("pair/profile/{user_id}")
    suspend fun updateProfileFinishStatus(
        @Path("user_id") userId: Int,
        @Query("profile_type")type: Int
    )

    /**
     * Same path as the update; only the verb and the type query pick deletion.
     */
    @DELETE("pair/pair_info/{user_id}")
    suspend fun deleteAnniversary(
        @Path("user_id") userId: Int,
        @Query("type")type: Int
    )
}
