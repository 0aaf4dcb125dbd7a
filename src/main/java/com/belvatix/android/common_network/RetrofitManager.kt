package com.belvatix.android.common_network

import android.content.Context
import cn.belvatix.be.model.AppFlag
import com.belvatix.android.common_network.vm.NetWorkException
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the API services against the base URL. Every request carries the current settings as
 * headers (app_flag, language, google_play_channel, user_id, encrypt; unset ones are left out), and
 * a reply that is not 2xx throws NetWorkException from its body {"errorCode", "errorMsg"}.
 */
object RetrofitManager {
    private var context: Context? = null
    private var baseUrl = ""
    private var appFlag: AppFlag? = null
    private var language: String? = null
    private var googlePlayChannel: Boolean? = null
    private var userId: String? = null
    private var encrypt: String? = null
    private var retrofit: Retrofit? = null

    /** Built anew with each Retrofit (after a base URL change), so it trusts what the JVM trusts then. */
    private val client: OkHttpClient get() = run {
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            mapOf(
                "app_flag" to appFlag?.value, "language" to language, "google_play_channel" to googlePlayChannel,
                "user_id" to userId, "encrypt" to encrypt
            ).forEach { (name, value) -> if (value != null) request.header(name, value.toString()) }
            chain.proceed(request.build()).also { if (!it.isSuccessful) throw errorOf(it) }
        }.build()
    }

    private fun errorOf(response: Response): NetWorkException {
        val body = runCatching { JsonParser.parseString(response.body?.string()).asJsonObject }.getOrNull()
        response.close()
        return NetWorkException(
            body?.get("errorCode")?.asInt ?: response.code, body?.get("errorMsg")?.asString ?: response.message
        )
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @Synchronized
    fun setBaseUrl(baseUrl: String) {
        if (baseUrl != this.baseUrl) retrofit = null
        this.baseUrl = baseUrl
    }

    fun setAppFlag(appFlag: AppFlag) {
        this.appFlag = appFlag
    }

    fun setLanguage(language: String?) {
        this.language = language
    }

    fun setGooglePlayChannel(googlePlayChannel: Boolean) {
        this.googlePlayChannel = googlePlayChannel
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun setEncrypt(encrypt: String) {
        this.encrypt = encrypt
    }

    @Synchronized
    fun <T> getRetrofit(context: Context, service: Class<T>): T {
        return (retrofit ?: Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().also { retrofit = it })
            .create(service)
    }
}
