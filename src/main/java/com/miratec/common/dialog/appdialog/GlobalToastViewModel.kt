/*
 * Runs the network requests behind the global checks. It fetches the app configuration and saves
 * it through AppConfigManager, and it fetches launch-screen ads sized to the display, caching the
 * first one. These requests run without a progress indicator. goToPrimePage is different: it shows
 * progress and will not start while another of its own requests is still running. The free-prime
 * event is exposed as read-only LiveData, while its mutable backing field stays private.
 */
package com.miratec.common.dialog.appdialog

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.getProgressRequest
import cn.belvatix.be.model.Ad
import cn.belvatix.be.model.AppFlag
import cn.belvatix.be.model.DeviceType
import cn.belvatix.be.model.PlatformType
import com.miratec.base.BaseApplication
import com.miratec.base.const_.PrimeSource
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.common.AppConfigManager
import com.miratec.common.dialog.api.AppRepository
import com.miratec.common.util.IPrimeCenter
import com.miratec.common.util.ScreenUtils
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.util.Event
import com.miratec.util.GsonUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GlobalToastViewModel @Inject constructor(
    private val repo: AppRepository,
    private val userRepository: UserRepository,
    val userBindingRepository: UserBindingRepository,
    application: Application,
) : AndroidViewModel(application) {

    private var _showFreePrime: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val showFreePrime: LiveData<Event<Boolean>>
        get() = _showFreePrime

    var isFreePrimeExpired: Boolean = false

    fun getSplashAd() {
        getProgressRequest().requestWithNoProgress(Any()) {
            val list = repo.getSplashAd(
                userRepository.userId,
                Ad.Type.LAUNCHING_SCREEN_AD.value,
                ScreenUtils.getDisplayScreenWidth(BaseApplication.instance),
                ScreenUtils.getDisplayScreenHeight(BaseApplication.instance)
            )
            // A null or empty response leaves the previous cache untouched. Otherwise only the
            // first ad in the list is kept.
            if (!list.isNullOrEmpty()) {
                cacheSplashAd(list[0])

            }
        }
    }

    /**
     * Writes the ad's end time and its JSON form under two separate keys. A null ad would store 0
     * as its end time.
     */
    private fun cacheSplashAd(cacheAd: Ad?) {
        userBindingRepository.saveState(
            "key_ad_time_cache",
            cacheAd?.endTimestamp ?: 0
        )
        userBindingRepository.saveState(
            "key_ad_content_cache",
            GsonUtil.getGson().toJson(cacheAd)
        )
    }

    fun getAppConfigurations() {
        getProgressRequest().requestWithNoProgress(Any()) {
            // The device id is read from MMKV and falls back to an empty string when none is
            // stored. The device type is always sent as the invalid-device value.
            val configurations = repo.getAppConfigurations(
                userRepository.userId,
                AppFlag.PAIRED.value,
                PlatformType.ANDROID.value,
                DeviceType.INVALID_DEVICE.value,
                "", DefaultMMKVManager.INSTANCE.getString("deviceid", "")
            )
            AppConfigManager.saveAppConfig(BaseApplication.instance, configurations)
        }
    }

    fun globalCheckToast(context: Context) {
        getProgressRequest().requestWithNoProgress(Any()) {
        }
    }

    fun goToPrimePage(
        primeSource: PrimeSource,
        callback: () -> Unit
    ) {
        // Skip while a request is already running
        if (getProgressRequest().isRequesting(this)) {
            return
        }
        // The same object is passed here and to isRequesting, so a second call made while this one
        // runs returns early. The callback runs only if goToPrimePage returns without throwing.
        getProgressRequest().requestWithProgress(this) {
            IPrimeCenter.goToPrimePage(primeSource)
            callback()
        }
    }
}
