package com.miratec.other.api

import cn.belvatix.be.model.S3Info
import cn.belvatix.be.model.web.Feedback
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IOtherApi {

    /**
     * The S3 credentials for uploads; with encrypt set they come encrypted, as AWSStorage takes
     * them.
     */
    @GET("aws/config")
    suspend fun getAWSConfig(@Query("encrypt") encrypt: Boolean): S3Info

    @POST("feedback")
    suspend fun feedback(@Body feedback: Feedback)

    /**
     * The raw log file is the request body.
     */
    @POST("log/{user_id}")
    suspend fun uploadLog(@Path("user_id") userId: Int, @Body log: RequestBody)
}
