package com.miratec.base.push

import android.app.Application

/** The push service, started by the application. */
interface IPushInterface {
    fun init(application: Application)
}
