/*
 * Reports this device to the backend. uploadMobileDeviceInfo passes this view model and the
 * repository call to progressRequest's no-progress runner, and does nothing with the response.
 */
package com.miratec.signin.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import com.miratec.base.user.UserRepository
import com.miratec.signin.api.SplashRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SigninStartViewModel @Inject constructor(
    private val splashRepository: SplashRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * 上传设备信息
     */
    fun uploadMobileDeviceInfo() {
        progressRequest.requestWithNoProgress(this) {
            userRepository.uploadMobileDeviceInfo()
        }
    }
}
