/*
 * Binds a temporary user to an email and password. It first checks that the email is not already
 * taken, then encrypts the password and binds. Next it sets the network client's user id and key,
 * syncs and saves app config, refreshes user details and finally posts success. existedUser is
 * raised when the email already belongs to a user, and the whole sequence runs inside
 * progressRequest.requestWithProgress.
 */
package com.miratec.signin.link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.exception.BelvatixException
import cn.belvatix.be.model.TemporaryUserBindRequest
import com.miratec.base.BaseApplication
import com.miratec.base.user.UserRepository
import com.miratec.common.AppConfigManager
import com.miratec.common.CommonNetworkInitializer
import com.miratec.mmkv.DefaultMMKVManager
import com.belvatix.android.common_network.RetrofitManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LinkAccountViewModel @Inject constructor(val userRepository: UserRepository) : ViewModel() {
    private val _linkSuccess = MutableLiveData<Boolean>()
    val linkSuccess: LiveData<Boolean> = _linkSuccess

    val existedUser = MutableLiveData<Boolean>()

    /**
     * Returns true and sets existedUser when the account is taken. With the debug flag on, it
     * resets the network host and uses the existence call's success status. Otherwise it uses a
     * non-zero userId from the location lookup.
     */
    private suspend fun checkUserExists(
        phoneCode: Int,
        phone: Long,
        email: String?
    ): Boolean {
        if (DefaultMMKVManager.INSTANCE.getBoolean("debug", false)) {
            CommonNetworkInitializer.resetNetworkHost()
            val resp = userRepository.doesUserExist(phoneCode, phone, email)
            return if (resp.isSuccessful) {
                existedUser.value = true
                true
            } else {
                false
            }
        }
        return userRepository.getUserLocation(phoneCode, phone, email).let {
            if (it.userId != 0) {
                existedUser.value = true
                return true
            }
            return false
        }
    }

    /**
     * Phone code and phone are passed as 0, so only the email is checked. Early returns, such as
     * on a taken email or an encryption failure, leave linkSuccess unset, so success is posted
     * only after every step completes.
     */
    fun linkAccount(email: String, password: String) {
        val userId = userRepository.userId
        progressRequest.requestWithProgress(linkSuccess) {
            if (checkUserExists(0, 0, email)) return@requestWithProgress
            val encryptPwd = try {
                PasswordUtils.encryptPassword(password)
            } catch (_: BelvatixException) {
                return@requestWithProgress
            }
            userRepository.bindTemporaryUser(
                userId, TemporaryUserBindRequest().also {
                    it.email = email
                    it.password = encryptPwd
                }
            )
            // Stores the user id and the encrypted password on RetrofitManager only after the bind
            // call has returned.
            RetrofitManager.setUserId(userId.toString())
            RetrofitManager.setEncrypt(encryptPwd)
            val app = BaseApplication.instance.applicationContext
            val appConfig = userRepository.syncAppConfiguration(userId)
            AppConfigManager.saveAppConfig(app, appConfig)
            userRepository.getUserDetailInfoFromService(userId)
            _linkSuccess.value = true
        }
    }
}
