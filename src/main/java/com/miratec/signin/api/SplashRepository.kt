package com.miratec.signin.api

import android.content.Context

/**
 * The welcome screens' repository, handed to SigninStartViewModel. Their one call, the device info
 * upload, goes through UserRepository.uploadMobileDeviceInfo, so nothing is read from here yet.
 */
class SplashRepository(private val context: Context)
