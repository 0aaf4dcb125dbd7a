/*
 * Retrofit service for the subscription backend, where each suspend method maps to one HTTP call,
 * most of them keyed by a user id in the path. The calls return subscription status, A/B test
 * plans and parameters, linked accounts or a web access token. Because these are suspend functions
 * returning a body type, a non-2xx response throws an HttpException rather than returning a value.
 */
package com.miratec.primebase.inter

import cn.belvatix.be.model.ABTestSubscriptionPlan
import cn.belvatix.be.model.AppFlag
import cn.belvatix.be.model.OtherAccount
import cn.belvatix.be.model.ServerResponse
import cn.belvatix.be.model.WebAccessToken
import cn.belvatix.be.model.mall.SaAbParam
import cn.belvatix.be.model.subscription.SubscriptionStatus
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IPrimeApi {

    @GET("subscription/{user_id}/status")
    suspend fun getPrimeStatus(
        @Path("user_id") userId: Int
    ): SubscriptionStatus

    @GET("subscription/{user_id}/{token}/status")
    suspend fun getPrimeStatusByToken(
        @Path("user_id") userId: Int,
        @Path("token") token: String,
    ): SubscriptionStatus

    @GET("user/{user_id}/other_account")
    suspend fun getOtherAccount(
        @Path("user_id") userId: Int,
        @Query("transaction_id") orderId: String,
    ): OtherAccount

    /**
     * store_type defaults to 2 and app_flag to AppFlag.PAIRED, so callers that omit them always
     * send these values.
     */
    @GET("sa_ab_param")
    suspend fun getPrimeAbTestParams(
        @Query("scene") scene: Int,
        @Query("store_type") storeType: Int = 2,
        @Query("app_flag") appFlag: Int = AppFlag.PAIRED.value,
    ): List<SaAbParam>

    @GET("subscription/abtest/{user_id}")
    suspend fun getActivityPlan(
        @Path("user_id") userId: Int,
        @Query("store_type") store: Int = 2,
        @Query("source") source: String? = null,
        @Query("ab_param") abParam: String = "",
        @Query("ab_value") abValue: String = "",
        @Query("scene") scene: Int = 0,
    ): ABTestSubscriptionPlan

    /**
     * Calls the same endpoint as getActivityPlan but never sends a source query parameter.
     */
    @GET("subscription/abtest/{user_id}")
    suspend fun getSignUpPlan(
        @Path("user_id") userId: Int,
        @Query("store_type") storeType: Int = 2,
        @Query("ab_param") abParam: String = "",
        @Query("ab_value") abValue: String = "",
        @Query("scene") scene: Int = 0,
    ): ABTestSubscriptionPlan

    @POST("subscription/{user_id}/trigger")
    suspend fun triggerPlan(
        @Path("user_id") userId: Int,
        @Query("source") source: Int,
    ): Any

    /**
     * Posts a full SubscriptionStatus as the request body to the user's subscription path.
     */
    @POST("subscription/{user_id}")
    suspend fun checkPrimeStatus(
        @Path("user_id") userId: Int,
        @Body status: SubscriptionStatus,
    ): ServerResponse

    @GET("web_access_token")
    suspend fun getWebAccessToken(): WebAccessToken
}
