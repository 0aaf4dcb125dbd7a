/*
 * Configures the shared Retrofit client at startup once MMKV is ready, because the base URL host
 * is read from MMKV. It sets the base URL, the app flag, the request language and the Play-channel
 * flag, then starts network state monitoring. When the application's configuration changes, it
 * sets the current language again.
 */
package com.miratec.common

import android.content.Context
import androidx.startup.Initializer
import cn.belvatix.be.model.AppFlag
import com.miratec.base.BaseApplication
import com.miratec.base.tools.network.NetworkLiveData
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.mmkv.library_mmkv.MMKVInitializer
import com.miratec.util.CommonUtil
import com.miratec.util.LanguageManager
import com.belvatix.android.common_network.RetrofitManager

class CommonNetworkInitializer : Initializer<String> {
    override fun create(context: Context): String {
        RetrofitManager.init(context)
        resetNetworkHost()
        RetrofitManager.setLanguage(LanguageManager.getLanguage(context).alias)
        RetrofitManager.setGooglePlayChannel(CommonUtil.isGooglePlayChannel(context))
        NetworkLiveData.instance.init(context)
        // 配置变化时同步请求语言
        (context as? BaseApplication)?.addConfigurationChanged {
            RetrofitManager.setLanguage(LanguageManager.getLanguage(context).alias)
        }
        return "CommonNetwork"
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // MMKV must be initialized first because resetNetworkHost reads the stored host.
        return mutableListOf(MMKVInitializer::class.java)
    }

    companion object {
        fun resetNetworkHost() {
            RetrofitManager.setBaseUrl("https://${DefaultMMKVManager.INSTANCE.getString("host", "api.service.example")!!}/v1/")
            RetrofitManager.setAppFlag(AppFlag.PAIRED)
        }
    }
}
