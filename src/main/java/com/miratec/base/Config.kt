/*
 * Holds the crash-report app ids for the release and debug environments.
 */
package com.miratec.base

object Config {

    /** 正式环境bugly appid */
    const val CRASH_REPORT_APP_ID_RELEASE = "YOUR_BUGLY_APP_ID_RELEASE"
    /** 测试环境bugly appid */
    const val CRASH_REPORT_APP_ID_DEBUG = "YOUR_BUGLY_APP_ID_DEBUG"
}
