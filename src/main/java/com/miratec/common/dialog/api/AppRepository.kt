/*
 * Wraps the IAppApi Retrofit service in suspend functions for ads, app configuration, unread
 * messages, version checks, server text and pair codes. Most methods pass their arguments through
 * unchanged. getAppConfigurations also adds a package type and a firmware type, both taken from a
 * stored debug flag.
 */
package com.miratec.common.dialog.api

import android.content.Context

import cn.belvatix.be.model.AndroidHotUpdateClientText
import cn.belvatix.be.model.AppConfigurations
import cn.belvatix.be.model.AppPackageInfo
import cn.belvatix.be.model.FirmwareInfo

import com.miratec.mmkv.DefaultMMKVManager
import com.belvatix.android.common_network.RetrofitManager

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class AppRepository @Inject constructor(@ApplicationContext private val context:Context) {
    /**
     * Fetched from RetrofitManager on each access rather than stored, so every call goes through
     * getRetrofit with the application context.
     */
    private val appApi: IAppApi
        get() = RetrofitManager.getRetrofit(context, IAppApi::class.java)

    suspend fun getSplashAd(userId: Int, type: Int, width: Int, height: Int) = appApi.getSplashAd(userId,type, width, height)

    suspend fun getDialogAd(userId: Int, type: Int) = appApi.getDialogAd(userId,type)

    suspend fun getAppConfigurations(userId: Int, appFlag: Int, platformType: Int, deviceType: Int, hardwareType: String?, phoneId: String?): AppConfigurations {
        // The MMKV "debug" boolean picks both types: true sends the DEBUG values, false sends
        // RELEASE, so package and firmware type follow the same flag.
        val packageType = if (DefaultMMKVManager.INSTANCE.getBoolean("debug")) {
            AppPackageInfo.PackageType.DEBUG.value
        } else {
            AppPackageInfo.PackageType.RELEASE.value
        }
        val firmwareType = if (DefaultMMKVManager.INSTANCE.getBoolean("debug")) {
            FirmwareInfo.FirmwareType.DEBUG.value
        } else {
            FirmwareInfo.FirmwareType.RELEASE.value
        }
        return appApi.getAppConfigurations(userId, appFlag, platformType, deviceType, packageType,firmwareType, hardwareType,phoneId)
    }

    suspend fun getMessageCenterUnreadCount(userId: Int) = appApi.getMessageCenterUnreadCount(userId)

    suspend fun findNewVersion(userId: Int) = appApi.findNewVersion(userId)

    suspend fun loadServerString(versionCode: Int): List<AndroidHotUpdateClientText> {
        return appApi.loadServerString(versionCode)
    }

    suspend fun getPairCode(userId: Int) = appApi.getPairCode(userId)
}
