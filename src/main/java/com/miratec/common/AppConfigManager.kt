package com.miratec.common

import android.content.Context

import cn.belvatix.be.model.AppConfigurations

import com.miratec.util.GsonUtil

object AppConfigManager {
    /**
     * Keeps the server's app configuration, as JSON, across starts.
     */
    fun saveAppConfig(context: Context, config: AppConfigurations) {
        context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
            .putString("app_config", GsonUtil.gson.toJson(config)).apply()
    }
}
