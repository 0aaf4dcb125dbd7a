/*
 * Starts the Adjust SDK in its production environment with this context and app token, as an
 * androidx Startup initializer that depends on no other initializer.
 */
package com.miratec.common

import android.content.Context
import androidx.startup.Initializer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig

class AdjustInitializer : Initializer<String> {
    override fun create(context: Context): String {
        Adjust.onCreate(AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION))
        return "Adjust"
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
