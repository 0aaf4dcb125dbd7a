/*
 * Runs IOtherApi calls for the app. It gets the Retrofit service from RetrofitManager on every
 * call and turns a log file into an octet-stream request body.
 */
package com.miratec.other.api

import android.content.Context
import cn.belvatix.be.model.web.Feedback
import com.belvatix.android.common_network.RetrofitManager
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

class OtherRepository(private val context: Context) {

    /**
     * A getter with no cached value, so RetrofitManager.getRetrofit runs on each call.
     */
    private val api: IOtherApi
        get() = RetrofitManager.getRetrofit(context, IOtherApi::class.java)

    suspend fun getAWSConfig(encrypt: Boolean) = api.getAWSConfig(encrypt)

    suspend fun feedback(feedback: Feedback) = api.feedback(feedback)

    /**
     * OkHttp reads the file while the request body is written, so the file must still exist and be
     * complete while the call runs.
     */
    suspend fun uploadLog(userId: Int, log: File) =
        api.uploadLog(userId, log.asRequestBody("application/octet-stream".toMediaType()))
}
