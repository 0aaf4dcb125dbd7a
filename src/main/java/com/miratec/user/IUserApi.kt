/*
 * Declares the Retrofit endpoints for accounts: login, registration, guest binding, existence and
 * location lookups, password resets, profile, device info and pairing data. Suspend methods that
 * return a body type throw on a non-2xx reply. Those returning Response hand the status to the
 * caller instead. A phone number travels as a country code plus a numeric number, and email is the
 * alternative key for the exist and location lookups.
 */
package com.miratec.user

import cn.belvatix.be.model.CreateUserResult
import cn.belvatix.be.model.GetUserLocationResult
import cn.belvatix.be.model.TemporaryUserBindRequest
import cn.belvatix.be.model.User
import cn.belvatix.be.model.UserAppInfo
import cn.belvatix.be.model.UserDetailInfo
import cn.belvatix.be.model.paired.PairedUserInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Account calls. Passwords are sent already encrypted (PasswordUtils); a null query value is left
 * out of the request.
 */
interface IUserApi {

    /**
     * Returns the account on success; the repository then stores it as the signed-in user.
     */
    @POST("user/login/email")
    suspend fun loginWithEmail(
        @Query("email") email: String,
        @Query("password") password: String
    ): User

    @POST("user/login/phone")
    suspend fun loginWithPhoneNo(
        @Query("country_code") countryCode: Int,
        @Query("phone_no") phone: Long,
        @Query("password") password: String
    ): User

    /**
     * Guest login pairs the temporary id with phone_id, which the quick-start flow fills with the
     * encrypted temporary id.
     */
    @POST("user/login/guest")
    suspend fun loginAsGuest(
        @Query("temporary_id") tempId: String,
        @Query("phone_id") phoneId: String
    ): User

    @POST("user/register/email")
    suspend fun registerEmail(
        @Query("email") email: String,
        @Query("password") password: String
    ): CreateUserResult

    /**
     * Registering does not sign in; the quick-start flow follows it with loginAsGuest.
     */
    @POST("user/register/guest")
    suspend fun registerGuest(
        @Query("temporary_id") tempId: String,
        @Query("password") password: String
    ): CreateUserResult

    /**
     * Gives the guest account an email and password; the user id stays the same.
     */
    @PUT("user/{user_id}/bind")
    suspend fun bindTemporaryUser(
        @Path("user_id") userId: Int,
        @Body request: TemporaryUserBindRequest
    )

    /**
     * 2xx when the account exists, 404 when it does not.
     */
    @GET("user/exist")
    suspend fun doesUserExist(
        @Query("country_code") region: Int,
        @Query("phone_no") phone: Long,
        @Query("email") email: String?
    ): Response<Void>

    /**
     * Guest counterpart of doesUserExist, keyed only by the temporary id.
     */
    @GET("user/guest/exist")
    suspend fun doesGuestUserExist(@Query("temporary_id") temporaryId: String): Response<Void>

    /**
     * userId is 0 when no account matches; url is the host that serves the account.
     */
    @GET("user/location")
    suspend fun getUserLocation(
        @Query("country_code") region: Int,
        @Query("phone_no") phone: Long,
        @Query("email") email: String?
    ): GetUserLocationResult

    /**
     * Guest counterpart of getUserLocation; the quick-start flow reads a userId of 0 as an unknown
     * device.
     */
    @GET("user/guest/location")
    suspend fun getGuestUserLocation(@Query("temporary_id") temporaryId: String): GetUserLocationResult

    @POST("user/sms_code")
    suspend fun sendSmsVerifyCode(
        @Query("country_code") countryCode: Int,
        @Query("phone_no") phone: Long
    )

    /**
     * Phone reset carries the new password and a verify code in one request. Email reset only
     * names the address.
     */
    @PUT("user/password/phone")
    suspend fun resetPhonePassword(
        @Query("country_code") countryCode: Int,
        @Query("phone_no") phone: Long,
        @Query("password") password: String,
        @Query("verify_code") verifyCode: Int
    )

    @POST("user/password/email")
    suspend fun resetEmailPassword(@Query("email") email: String)

    @GET("user/{user_id}/detail")
    suspend fun getUserDetailInfo(@Path("user_id") userId: Int): UserDetailInfo

    /**
     * Sends the whole User as the body; the repository saves it locally only after this returns.
     */
    @PUT("user/{user_id}")
    suspend fun updateUser(@Path("user_id") userId: Int, @Body user: User)

    @DELETE("user/{user_id}")
    suspend fun deleteAccount(@Path("user_id") userId: Int)

    /**
     * Returns Response, so a failure shows through isSuccessful instead of an exception. The
     * repository keeps the new app info only on success.
     */
    @PUT("user/{user_id}/app_info")
    suspend fun updateUserAppInfo(
        @Path("user_id") userId: Int,
        @Body userAppInfo: UserAppInfo
    ): Response<Unit>

    @POST("device_info")
    suspend fun uploadMobileDeviceInfo(
        @Query("user_id") userId: Int,
        @Query("device_id") deviceId: String,
        @Query("model") model: String,
        @Query("os_version") osVersion: String
    ): Response<Unit>

    /**
     * The answers read back by IMeApi.getPairUserInfo.
     */
    @PUT("pair/user_info/{user_id}")
    suspend fun uploadPairUserInfo(@Path("user_id") userId: Int, @Body userInfo: PairedUserInfo)
}
