/*
 * Declares the contract for the current user's account. It covers synchronous properties and
 * checks for the signed-in user's profile, subscription (prime) state and partner, plus suspend
 * calls for login, registration, password reset, account lookup, device info upload and server
 * sync. Suspend members must be called from a coroutine; the plain ones need none. Several login
 * and registration calls are marked @Throws, so callers are expected to catch failures, while the
 * existence checks return a Retrofit Response whose status the caller inspects.
 */
package com.miratec.base.user

import cn.belvatix.be.model.ABTest
import cn.belvatix.be.model.AppConfigurations
import cn.belvatix.be.model.CreateUserResult
import cn.belvatix.be.model.GetUserLocationResult
import cn.belvatix.be.model.OtherAccount
import cn.belvatix.be.model.ServiceAccessToken
import cn.belvatix.be.model.TemporaryUserBindRequest
import cn.belvatix.be.model.UpdatePasswordRequest
import cn.belvatix.be.model.User
import cn.belvatix.be.model.UserAppInfo
import cn.belvatix.be.model.UserDetailInfo
import cn.belvatix.be.model.UserLabel
import cn.belvatix.be.model.paired.PairedUserInfo
import cn.belvatix.be.model.subscription.SubscriptionStatus
import retrofit2.Response

interface UserRepository {

    /**
     * CalroVikApplication reads this once at startup and passes it to
     * ToolTIM.initTIMLoginListener.
     */
    val userId: Int

    val userLogoutRecord: User?

    val userModel: User?

    val userAppInfo: UserAppInfo

    val deviceId: String

    val email: String

    val familyMemberId:Int

    val birthYear: Int

    val gender: Int

    val birthday: Int

    val nickname: String

    val phoneNo: Long

    val registerTime: Int

    val registerTimezone: String

    val avatarAddress: String

    val isGuest: Boolean

    val partnerUser: User?

    val country: String

    /**
     * The parameter is nullable, so null may be passed. CalroVikApplication calls this on every
     * activity start with the partner from the pair repository.
     */
    fun updatePartner(user: User?)

    /**
     * A plain function, unlike getPrimeStatusFromServer, so it can be called outside a coroutine.
     */
    fun getPrimeStatus():SubscriptionStatus

    /** 注意调用服务器 是阻塞的 */
    suspend fun getPrimeStatusFromServer(userId: Int): SubscriptionStatus

    /** 注意调用服务器 是阻塞的 */
    suspend fun getWelcomeUIABTest(userId: Int?, userPhoneIdBase64: String): List<ABTest>

    /** 本地保存 */
    fun savePrimeStatus(primeStatus: SubscriptionStatus)

    @Throws
    suspend fun loginAsGuest(tempId: String, phoneIdWithEncrypt: String): User

    fun hasPurchased(): Boolean

    fun logout()

    fun isPrime(): Boolean

    fun isPrimeExpired(): Boolean

    fun isFreePrimeExpired(): Boolean

    fun isLifetimeGoldPrime(): Boolean

    fun isPrimeAllFree(): Boolean

    /**
     * 手机号邮箱登录
     */
    @Throws
    suspend fun loginWithPhoneNo(countryCode: Int, phone: Long, password: String): User

    @Throws
    suspend fun sendSmsVerifyCode(countryCode:Int,phone: Long)

    @Throws
    suspend fun resetPhonePassword(
        phonePrefix: Int,
        phoneNumber: Long,
        encrypPassword: String,
        verifyCode: Int
    )

    @Throws
    suspend fun resetEmailPassword(email: String)

    @Throws
    suspend fun registerEmail(email: String, encryptPassword: String): CreateUserResult

    @Throws
    suspend fun loginWithEmail(email: String, encryptPassword: String): User

    /**
     * 登录失败会抛出异常
     */
    @Throws
    suspend fun fastLogin(ts: String): User

    @Throws
    suspend fun changePassword(userId: Int, req: UpdatePasswordRequest)

    @Throws
    suspend fun registerGuest(ts: String, encryptPwd: String): CreateUserResult

    @Throws
    suspend fun bindTemporaryUser(userId: Int, request: TemporaryUserBindRequest)

    /**
     * Returning a raw Retrofit Response means a non-2xx status comes back as a value instead of an
     * exception. The caller decides from the status code, here and in doesUserExist. The two
     * getUserLocation overloads below are told apart only by their parameter types.
     */
    suspend fun doseGuestUserExist(temporaryId: String, isWechatUser: Boolean, isGoogleUser: Boolean): Response<Void>

    suspend fun doesUserExist(region: Int, phone: Long, email: String?): Response<Void>

    /** 获取临时用户所在区域，用于在登录页默认展示临时用户所在地区 */
    suspend fun getUserLocation(temporaryId: String, isWechatUser: Boolean, isGoogleUser: Boolean): GetUserLocationResult

    /** 获取用户所在区域，返回value: country/other */
    suspend fun getUserLocation(region: Int, phone: Long, email: String?): GetUserLocationResult

    suspend fun getUserDetailInfoFromService(userId: Int): UserDetailInfo

    @Throws
    suspend fun updateUser(user: User)

    fun updateLocalUserInfo()

    suspend fun deleteAccount(userId: Int)

    /**
     * 上传设备信息
     */
    suspend fun uploadMobileDeviceInfo(): Response<Unit>

    suspend fun updateUserAppInfo(userId: Int, userAppInfo: UserAppInfo): Boolean

    /**
     * Accepts null, so callers need not check for pair info before calling.
     */
    suspend fun uploadPairUserInfo(userInfo: PairedUserInfo?)

    suspend fun syncAppConfiguration(userId: Int): AppConfigurations

    suspend fun getAccountInfoByAdjustId(id: Int, adId: String): OtherAccount

    suspend fun getUserByServiceAccessToken(userId: Int, serviceAccessToken: String): User

    suspend fun getServiceAccessToken(appId: String, secret: String, userId: String, sign: String): ServiceAccessToken

    /**
     * The result is typed Any, so a caller that uses it must cast it. The label list may be null.
     */
    suspend fun putUserLabel(userId: Int, userLabels: List<UserLabel>?): Any

    fun saveLoginRecordInfo(account: OtherAccount)
}
