/*
 * Creates a guest account tied to this device and signs it in, or flags that one already exists.
 * userLiveData receives the signed-in user only on the full success path. alreadyRegister is set
 * instead when the location lookup already knows the device id.
 */
package com.miratec.signin.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.progressRequest
import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.model.User
import com.belvatix.android.common_network.RetrofitManager
import com.miratec.base.Constant
import com.miratec.base.user.UserRepository
import com.miratec.common.AppConfigManager
import com.miratec.common.util.ToolAdjust
import com.miratec.mmkv.DefaultMMKVManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject

/**
 * 快速开始：以本机的临时id注册游客账号并登录
 */
@HiltViewModel
class QuickStartViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository
) : AndroidViewModel(application) {

    /** Set when this device already has a guest account. */
    val alreadyRegister = MutableLiveData<Boolean>()

    private val _userLiveData = MutableLiveData<User?>()
    val userLiveData: LiveData<User?> = _userLiveData

    fun register() {
        progressRequest.requestWithProgress(_userLiveData) {
            // A device without a stored id gets a random UUID, saved under KEY_DEVICE_ID so that
            // later runs and the repository's deviceId reuse it.
            val tempId = userRepository.deviceId.ifEmpty {
                UUID.randomUUID().toString().also { DefaultMMKVManager.INSTANCE.put(Constant.KEY_DEVICE_ID, it) }
            }
            // A non-zero userId from the location lookup means an account exists, so nothing is
            // registered and userLiveData is left unset.
            if (userRepository.getUserLocation(tempId, false, false).userId != 0) {
                alreadyRegister.value = true
                return@requestWithProgress
            }
            // The encrypted device id serves as the password for both registering and login. The
            // repository's loginAsGuest also stores the returned user.
            val encryptPwd = PasswordUtils.encryptPassword(tempId)
            userRepository.registerGuest(tempId, encryptPwd)
            val user = userRepository.loginAsGuest(tempId, encryptPwd)
            RetrofitManager.setUserId(user.id.toString())
            RetrofitManager.setEncrypt(encryptPwd)
            AppConfigManager.saveAppConfig(getApplication(), userRepository.syncAppConfiguration(user.id))
            ToolAdjust.completeRegister()
            _userLiveData.value = user
        }
    }
}
