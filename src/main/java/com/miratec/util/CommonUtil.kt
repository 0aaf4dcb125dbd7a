package com.miratec.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import java.util.Locale

object CommonUtil {
    private const val GOOGLE_PLAY = "GooglePlay"

    fun isChinese(): Boolean = Locale.getDefault().language == Locale.CHINESE.language

    /** The store channel named by the manifest's CHANNEL meta-data; Google Play when it names none. */
    fun getAppChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: GOOGLE_PLAY

    fun isGooglePlayChannel(context: Context): Boolean = getAppChannel(context) == GOOGLE_PLAY

    /** A password has 6 to 20 characters. */
    fun isPassword(password: String): Boolean = password.length in 6..20

    fun pxToDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density
}
