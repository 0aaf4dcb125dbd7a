/*
 * Drives the sign-in screen: email and phone login, email registration, password reset by email or
 * phone, and phone-number checks, with outcomes published as LiveData flags. Each public action
 * resets its flags and passes a block to requestWithProgress. In that block, a server lookup
 * decides whether to continue, and outside debug mode the lookup can switch the stored "host"
 * before any later request. Login paths store the user id and encrypted password in
 * RetrofitManager and then hand off to afterLoginSuccess. That method loads the user's details and
 * app config, runs the post-login tasks, then navigates and closes every other activity.
 */
package com.miratec.signin.viewmodels

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.getProgressRequest
import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.exception.BelvatixException
import cn.belvatix.be.model.User
import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.base.BaseApplication
import com.miratec.base.MiratecHost
import com.miratec.base.coredata.BodyStatusRepository
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.common.AppConfigManager
import com.miratec.common.CommonNetworkInitializer
import com.miratec.common.dialog.api.AppRepository
import com.miratec.common.tencentim.ToolTIM
import com.miratec.common.util.AppManager
import com.miratec.common.util.CrashReportManager
import com.miratec.common.util.ToolAdjust
import com.miratec.common.util.getARouterActivityClass
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.util.GsonUtil
import com.belvatix.android.common_network.RetrofitManager
import com.belvatix.android.tool.ToolException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

@HiltViewModel
class SignInViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val bodyStatusRepository: BodyStatusRepository,
    private val userBindingRepository: UserBindingRepository,
    private val appRepository: AppRepository
) : AndroidViewModel(application) {
    private val TAG = SignInViewModel::class.java.simpleName

    /**
     * Set to true when the account lookup finds no user; every public action except sendSmsCode
     * first resets it to false and passes it to requestWithProgress.
     */
    private val _notFoundUser = MutableLiveData<Boolean>()
    val notFoundUser: LiveData<Boolean> = _notFoundUser

    /**
     * Only checkUserExistsByRegister writes this, and it only ever writes true, when the address
     * is already registered.
     */
    private val _existedUser = MutableLiveData<Boolean>()
    val existedUser: LiveData<Boolean> = _existedUser

    /**
     * Becomes true once the reset-password email request has returned, in both debug and normal
     * mode.
     */
    private val _verifyEmailSent = MutableLiveData<Boolean>()
    val verifyEmailSent: LiveData<Boolean> = _verifyEmailSent

    private val _verifyPhoneExist = MutableLiveData<Boolean>()
    val verifyPhoneExist: LiveData<Boolean> = _verifyPhoneExist

    /**
     * 电邮登录
     */
    fun loginWithEmail(email: String, password: String) {
        // The reset comes before the request, so a repeat attempt starts from false and observers
        // see a change when the lookup fails again.
        _notFoundUser.value = false
        getProgressRequest().requestWithProgress(_notFoundUser) {
            val flag = checkUserExists(0, 0, email)
            if (flag) {
                // If encryption throws, the failure is logged and the block ends without setting
                // any flag, so the screen gets no not-found signal.
                val encryptPwd = try {
                    PasswordUtils.encryptPassword(password)
                } catch (e: BelvatixException) {
                    e.printStackTrace()
                    return@requestWithProgress
                }
                val loginUser = userRepository.loginWithEmail(email, encryptPwd)
                // The id and encrypted password go into RetrofitManager before afterLoginSuccess
                // makes its follow-up requests.
                RetrofitManager.setUserId(loginUser.id.toString())
                RetrofitManager.setEncrypt(encryptPwd)
                afterLoginSuccess(loginUser)
            }
        }
    }

    /**
     * Starts a child of the given scope rather than waiting itself, so the caller's
     * supervisorScope is what waits for the sync; any exception is caught and logged here.
     */
    private suspend fun syncBodyData(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            try {
                bodyStatusRepository.syncAllData(true)
            } catch (e: Exception) {
                e.printStackTrace()
                ToolException.printStackTrace(this@SignInViewModel.javaClass, "同步数据失败", e)
            }
        }
    }

    private suspend fun afterLoginSuccess(loginUser: User) {
        val loginUserDetail = userRepository.getUserDetailInfoFromService(loginUser.id)
        // 获取应用配置并保存
        val appConfig = userRepository.syncAppConfiguration(loginUserDetail.user.id)
        AppConfigManager.saveAppConfig(BaseApplication.instance.applicationContext, appConfig)
        ToolAdjust.login()
        // supervisorScope returns only after every child launched inside it has finished, so the
        // prime status saved by afterLoginTaskTwo is in place before isPrime() is read below.
        supervisorScope {
            launch {
                afterLoginTaskOne(loginUser)
            }
            launch(Dispatchers.IO) {
                afterLoginTaskTwo(loginUser)
            }
            syncBodyData(this@supervisorScope)
            // The pair-code result is stored as JSON under the "streak" key.
            val result = appRepository.getPairCode(userRepository.userId)
            userBindingRepository.saveState("streak", GsonUtil.gson.toJson(result))

        }
        CrashReportManager.setUserId(loginUser.id)
        //非会员且PrimeLimit不是A时跳转到prime界面,否则进入主界面
        val url = if (!userRepository.isPrime() && userBindingRepository.getStringState(
                "primelimitab",
                "Outsize"
            ) != "A"
        ) {
            "/prime/PrimeSignUpActivity"
        } else {
            "/app/MainActivity"
        }
        ARouter.getInstance().build(url).navigation()
        // Once the route's activity class is resolved, every other open activity is finished, so
        // back does not return to sign-in.
        getARouterActivityClass(url) { AppManager.finishAllActivityExcept(it.destination) }
    }

    /**
     * 校验用户(用户存不存在,服务器位置是否一致)
     */
    private suspend fun checkUserExists(
        countryCode: Int,
        phoneNo: Long,
        email: String?
    ): Boolean {
        // In debug mode the host is reset and a failed existence response counts as no user.
        // Otherwise a userId of 0 means no user.
        if (DefaultMMKVManager.INSTANCE.getBoolean("debug", false)) {
            CommonNetworkInitializer.resetNetworkHost()
            return userRepository.doesUserExist(countryCode, phoneNo, email).also {
                if (!it.isSuccessful) {
                    _notFoundUser.value = true
                    return false
                }
            }.isSuccessful
        } else {
            val userDetailInfo =
                userRepository.getUserLocation(countryCode, phoneNo, email)
            if (userDetailInfo.userId == 0) {
                _notFoundUser.value = true
                return false
            }
            // 更换域名
            if (!userDetailInfo.url.isNullOrEmpty()) {
                DefaultMMKVManager.INSTANCE.put("host", userDetailInfo.url)
                CommonNetworkInitializer.resetNetworkHost()
            }
            return true
        }
    }

    /**
     * 校验用户(用户存不存在)
     */
    private suspend fun checkUserExistsByRegister(
        countryCode: Int,
        phoneNo: Long,
        email: String?
    ): Boolean {
        // The meaning is the reverse of checkUserExists: true means the address is already taken,
        // and it also raises existedUser. Neither branch changes the host.
        if (DefaultMMKVManager.INSTANCE.getBoolean("debug", false)) {
            return userRepository.doesUserExist(countryCode, phoneNo, email).also {
                if (it.isSuccessful) {
                    _existedUser.value = true
                    return true
                }
            }.isSuccessful
        } else {
            val userDetailInfo =
                userRepository.getUserLocation(countryCode, phoneNo, email)
            if (userDetailInfo.userId != 0) {
                _existedUser.value = true
                return true
            }
            return false
        }
    }

    /**
     * 邮箱注册
     */
    fun registerWithEmail(email: String, password: String) {
        _notFoundUser.value = false
        getProgressRequest().requestWithProgress(_notFoundUser) {
            // An existing account stops registration here; existedUser has already been raised for
            // the screen.
            val alreadyDetail = checkUserExistsByRegister(0, 0, email)
            if (alreadyDetail) {
                return@requestWithProgress
            }
            val encryptPwd = try {
                PasswordUtils.encryptPassword(password)
            } catch (e: BelvatixException) {
                return@requestWithProgress
            }
            val registerUser = userRepository.registerEmail(email, encryptPwd)
            RetrofitManager.setUserId(registerUser.userId.toString())
            RetrofitManager.setEncrypt(encryptPwd)
            // Outside debug mode, the new account's location is looked up again after registering,
            // so the detail and config calls below can use the server returned in its url.
            if (!DefaultMMKVManager.INSTANCE.getBoolean("debug", false)) {
                val userLocation = userRepository.getUserLocation(0, 0, email)
                if (!TextUtils.isEmpty(userLocation.url)) {
                    DefaultMMKVManager.INSTANCE.put("host", userLocation.url)
                    CommonNetworkInitializer.resetNetworkHost()
                }
            }
            // 获取注册用户详情
            val registerUserDetail = userRepository.getUserDetailInfoFromService(registerUser.userId)
            // 获取应用配置并保存
            val appConfig = userRepository.syncAppConfiguration(registerUserDetail.user.id)
            AppConfigManager.saveAppConfig(BaseApplication.instance.applicationContext, appConfig)
            // The !! throws if the detail response has no user object, and the block ends before
            // navigation.
            val registerUserBase = registerUserDetail.user!!
            ToolAdjust.login()
            ToolAdjust.completeRegister()
            // join suspends until the prime status is saved on IO, and only then does navigation
            // go to the info-input screen.
            val job = launch(Dispatchers.IO) {
                registerAfterTask(registerUserBase)
            }
            job.join()
            ARouter.getInstance().build("/signin/signin_register_input_info").navigation()
            getARouterActivityClass("/signin/signin_register_input_info") { AppManager.finishAllActivityExcept(it.destination) }
        }
    }

    /**
     * 手机号登录
     */
    fun loginWithPhone(countryCode: Int, phoneNo: Long, password: String) {
        _notFoundUser.value = false
        getProgressRequest().requestWithProgress(_notFoundUser) {
            // A null email makes the lookup go by country code and phone number.
            val flag = checkUserExists(countryCode, phoneNo, null)
            if (flag) {
                // Unlike the other paths, encryption is not wrapped here, so an exception from it
                // leaves this block.
                val encryptPwd = PasswordUtils.encryptPassword(password)
                val loginUser = userRepository.loginWithPhoneNo(countryCode, phoneNo, encryptPwd)
                RetrofitManager.setUserId(loginUser.id.toString())
                RetrofitManager.setEncrypt(encryptPwd)
                afterLoginSuccess(loginUser)
            }
        }
    }

    /**
     * 校验邮箱并发送重置密码邮件
     */
    fun verifyEmail(email: String) {
        _notFoundUser.value = false
        _verifyEmailSent.value = false
        getProgressRequest().requestWithProgress(_notFoundUser) {
            val flag = checkUserExists(0, 0, email)
            if (flag) {
                if (DefaultMMKVManager.INSTANCE.getBoolean("debug", false)) {
                    // 直接请求
                    userRepository.resetEmailPassword(email)
                    _verifyEmailSent.value = true
                } else {
                    // After the reset mail is requested, the host goes back to the release host,
                    // undoing any switch made by checkUserExists.
                    userRepository.resetEmailPassword(email)
                    // 重置为正式环境域名
                    DefaultMMKVManager.INSTANCE.put("host", MiratecHost.RELEASE.host)
                    CommonNetworkInitializer.resetNetworkHost()
                    _verifyEmailSent.value = true
                }
            }
        }
    }

    /**
     * 校验手机号码是否存在
     */
    fun checkPhoneExist(countryCode: Int, phoneNumber: Long) {
        _notFoundUser.value = false
        _verifyPhoneExist.value = false
        getProgressRequest().requestWithProgress(_notFoundUser) {
            // Only reports whether the number exists; on true, verifyPhoneExist becomes true, and
            // otherwise notFoundUser already holds true.
            val flag = checkUserExists(countryCode, phoneNumber, null)
            if (flag) {
                _verifyPhoneExist.value = true
            }
        }
    }

    /**
     * 校验手机号,重置密码后登录并跳转
     */
    fun verifyPhone(countryCode: Int, phoneNumber: Long, password: String, verifyCode: Int) {
        _notFoundUser.value = false
        getProgressRequest().requestWithProgress(_notFoundUser) {
            val flag = checkUserExists(countryCode, phoneNumber, null)
            if (flag) {
                val encryptPwd = try {
                    PasswordUtils.encryptPassword(password)
                } catch (e: BelvatixException) {
                    return@requestWithProgress
                }
                // The password is reset with the SMS code first, and the login right after uses
                // the same newly encrypted password.
                userRepository.resetPhonePassword(
                    countryCode,
                    phoneNumber,
                    encryptPwd,
                    verifyCode
                )
                val loginUser = userRepository.loginWithPhoneNo(countryCode, phoneNumber, encryptPwd)
                RetrofitManager.setUserId(loginUser.id.toString())
                RetrofitManager.setEncrypt(encryptPwd)
                afterLoginSuccess(loginUser)
            }

        }
    }

    /**
     * 发送验证码
     */
    fun sendSmsCode(countryCode: Int, phoneNo: Long) {
        // Sends the code without a progress indicator; a fresh Any() is passed where the other
        // calls pass _notFoundUser.
        getProgressRequest().requestWithNoProgress(Any()) {
            userRepository.sendSmsVerifyCode(countryCode, phoneNo)
        }
    }

    /**
     * 登录即时通讯
     */
    private fun afterLoginTaskOne(user: User) {
        // Logs the user in to the instant-messaging service with the user's id.
        ToolTIM.loginTIM(getApplication(), user.id)
    }

    /**
     * 同步会员状态，决定登录后进入prime页面还是主界面
     */
    private suspend fun afterLoginTaskTwo(user: User) {
        // Fetches the prime status from the server and saves it locally, where isPrime() reads it
        // when afterLoginSuccess picks its route.
        userRepository.savePrimeStatus(userRepository.getPrimeStatusFromServer(user.id))
    }

    /**
     * Registration reuses the same prime-status sync as login.
     */
    private suspend fun registerAfterTask(user: User) = afterLoginTaskTwo(user)
}
