/*
 * Retrofit service interface that declares the app's GET endpoints as suspend functions. Retrofit
 * turns each call into an HTTP request, fills path and query parameters from the arguments, and
 * parses the response body into the returned model.
 */
package com.miratec.common.dialog.api

import cn.belvatix.be.model.Ad
import cn.belvatix.be.model.AndroidHotUpdateClientText
import cn.belvatix.be.model.AppConfigurations
import cn.belvatix.be.model.AppUpgradeInfo
import cn.belvatix.be.model.ServerResponse
import cn.belvatix.be.model.paired.PairCodeInfo

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface IAppApi {

    @GET("app_configurations/{user_id}")
    suspend fun getAppConfigurations(
        @Path("user_id") userId: Int,
        @Query("app_flag") appFlag: Int,
        @Query("platform_type") platformType: Int,
        @Query("device_type") deviceType: Int,
        @Query("package_type") packageType: Int,
        @Query("firmware_type") firmwareType: Int,
        @Query("hardware_type") hardwareType: String?,
        @Query("phone_id") phoneId: String?
    ): AppConfigurations

    /**
     * Splash and dialog ads share the ad endpoint; the type argument, plus width and height for
     * splash, tells the two requests apart.
     */
    @GET("ad")
    suspend fun getSplashAd(
        @Query("userId") userId: Int,
        @Query("type") type: Int,
        @Query("width") width: Int,
        @Query("height") height: Int
    ): List<Ad>

    @GET("ad")
    suspend fun getDialogAd(
        @Query("userId") userId: Int,
        @Query("type") type: Int
    ): List<Ad>

    @GET("message_center/unread/count")
    suspend fun getMessageCenterUnreadCount(@Query("user_id") userId: Int): ServerResponse

    @GET("app_version/upgrade_verion_info_meesage")
    suspend fun findNewVersion(@Query("user_id") userId: Int): AppUpgradeInfo


    @GET("client_text/android_hot_update")
    suspend fun loadServerString(@Query("build_no") versionCode: Int): List<AndroidHotUpdateClientText>

    @GET("pair/code")
    suspend fun getPairCode(
        @Query("user_id") userId: Int
    ): PairCodeInfo

}
