/*
 * Holds the signed-in user, partner, app info and subscription status both in fields and as JSON
 * in MMKV. It loads all four once at construction and writes through on every change. Login and
 * profile calls go to the backend and store the returned user; registration, lookups and password
 * resets only pass through. logout clears each cached value after keeping a copy of the departing
 * user as the logout record. The module makes this a singleton, so these fields are the app's one
 * in-memory copy of the account.
 */
package com.miratec.user

import android.content.Context
import android.os.Build
import cn.belvatix.be.model.ABTest
import cn.belvatix.be.model.AppConfigurations
import cn.belvatix.be.model.AppFlag
import cn.belvatix.be.model.DeviceType
import cn.belvatix.be.model.OtherAccount
import cn.belvatix.be.model.PlatformType
import cn.belvatix.be.model.ServiceAccessToken
import cn.belvatix.be.model.TemporaryUserBindRequest
import cn.belvatix.be.model.UpdatePasswordRequest
import cn.belvatix.be.model.User
import cn.belvatix.be.model.UserAppInfo
import cn.belvatix.be.model.UserDetailInfo
import cn.belvatix.be.model.UserLabel
import cn.belvatix.be.model.paired.PairedUserInfo
import cn.belvatix.be.model.subscription.SubscriptionStatus
import com.belvatix.android.common_network.RetrofitManager
import com.miratec.base.Constant
import com.miratec.base.user.UserRepository
import com.miratec.common.dialog.api.AppRepository
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.primebase.inter.IPrimeApi
import com.miratec.util.GsonUtil
import java.util.TimeZone

/**
 * Keeps the signed-in user, its partner, app info and prime status in MMKV as JSON, so they
 * survive a restart; calls to the backend go through IUserApi.
 */
class UserRepositoryImpl(private val context: Context) : UserRepository {

    /**
     * Fetched from RetrofitManager on each access rather than held, so each call uses whatever
     * instance RetrofitManager currently returns.
     */
    private val api: IUserApi
        get() = RetrofitManager.getRetrofit(context, IUserApi::class.java)

    private val mmkv get() = DefaultMMKVManager.INSTANCE

    /**
     * Loaded once here. A missing key yields null for user and partner, and a fresh default object
     * for app info and prime status.
     */
    private var user: User? = read(Constant.KEY_USER)
    private var partner: User? = read(KEY_PARTNER)
    private var appInfo: UserAppInfo = read(Constant.KEY_USER_APP_INFO) ?: UserAppInfo()
    private var primeStatus: SubscriptionStatus = read(KEY_PRIME_STATUS) ?: SubscriptionStatus()

    /**
     * Gson returns null for null input, so an absent or null stored string reads back as null.
     */
    private inline fun <reified T> read(key: String): T? =
        GsonUtil.gson.fromJson(mmkv.getString(key), T::class.java)

    /** A null value removes the key. */
    private fun write(key: String, value: Any?) {
        mmkv.put(key, value?.let { GsonUtil.gson.toJson(it) })
    }

    /**
     * Keeps the field and the stored copy in step; every change of the signed-in user passes
     * through here.
     */
    private fun saveUser(user: User?) {
        this.user = user
        write(Constant.KEY_USER, user)
    }

    /**
     * 0 means no user is signed in; UserBindingRepositoryImpl builds its keys from this value.
     */
    override val userId get() = user?.id ?: 0

    override val userLogoutRecord get() = read<User>(Constant.KEY_USER_LOGOUT_RECORD)

    /** Callers may edit this object in place and keep the edit with updateLocalUserInfo. */
    override val userModel get() = user

    override val userAppInfo get() = appInfo

    /**
     * Empty until a device id is stored; the quick-start flow stores one under this same key.
     */
    override val deviceId get() = mmkv.getString(Constant.KEY_DEVICE_ID, "") ?: ""

    override val email get() = user?.email ?: ""

    override val familyMemberId get() = 0

    override val birthYear get() = user?.birthYear ?: 0

    override val gender get() = user?.fastingGender ?: 0

    override val birthday get() = user?.birthday ?: 0

    override val nickname get() = user?.nickname ?: ""

    override val phoneNo get() = user?.phoneNo ?: 0L

    override val registerTime get() = user?.registerTime ?: 0

    /**
     * Without a user, or without a stored zone, this reports the device's current default time
     * zone id.
     */
    override val registerTimezone get() = user?.registerTimezone ?: TimeZone.getDefault().id

    override val avatarAddress get() = user?.avatarAddress ?: ""

    /** A quick-start account has neither email nor phone until it is bound. */
    override val isGuest get() = user != null && email.isEmpty() && phoneNo == 0L

    override val partnerUser get() = partner

    override val country get() = user?.country ?: ""

    override fun updatePartner(user: User?) {
        partner = user
        write(KEY_PARTNER, user)
    }

    override fun getPrimeStatus() = primeStatus

    /**
     * Only fetches. The result is cached only if the caller passes it to savePrimeStatus.
     */
    override suspend fun getPrimeStatusFromServer(userId: Int) =
        (RetrofitManager.getRetrofit(context, IPrimeApi::class.java) as IPrimeApi).getPrimeStatus(userId)

    override fun savePrimeStatus(primeStatus: SubscriptionStatus) {
        this.primeStatus = primeStatus
        write(KEY_PRIME_STATUS, primeStatus)
    }

    override suspend fun loginAsGuest(tempId: String, phoneIdWithEncrypt: String) =
        api.loginAsGuest(tempId, phoneIdWithEncrypt).also(::saveUser)

    /** Active or expired: a subscription was bought once. */
    override fun hasPurchased() = primeStatus.memberStatus != SubscriptionStatus.Status.INACTIVE.value

    /**
     * The record is written before saveUser(null), since afterwards user would be null and the
     * record lost. Partner and prime status reset through their own setters, and app info is reset
     * in place.
     */
    override fun logout() {
        write(Constant.KEY_USER_LOGOUT_RECORD, user)
        saveUser(null)
        updatePartner(null)
        savePrimeStatus(SubscriptionStatus())
        appInfo = UserAppInfo()
        write(Constant.KEY_USER_APP_INFO, null)
    }

    override fun isPrime() = primeStatus.memberStatus == SubscriptionStatus.Status.ACTIVE.value

    override fun isPrimeExpired() = primeStatus.memberStatus == SubscriptionStatus.Status.EXPIRED.value

    /**
     * Matches only when flag holds exactly the name of the free-trial enum constant.
     */
    override fun isFreePrimeExpired() =
        isPrimeExpired() && primeStatus.flag == SubscriptionStatus.Flag.NEW_SUBSCRIPTION_FREE_TRIAL.name

    override suspend fun loginWithPhoneNo(countryCode: Int, phone: Long, password: String) =
        api.loginWithPhoneNo(countryCode, phone, password).also(::saveUser)

    override suspend fun sendSmsVerifyCode(countryCode: Int, phone: Long) =
        api.sendSmsVerifyCode(countryCode, phone)

    override suspend fun resetPhonePassword(
        phonePrefix: Int,
        phoneNumber: Long,
        encrypPassword: String,
        verifyCode: Int
    ) = api.resetPhonePassword(phonePrefix, phoneNumber, encrypPassword, verifyCode)

    override suspend fun resetEmailPassword(email: String) = api.resetEmailPassword(email)

    /**
     * Registration stores nothing; the user is saved only by a later login.
     */
    override suspend fun registerEmail(email: String, encryptPassword: String) =
        api.registerEmail(email, encryptPassword)

    override suspend fun loginWithEmail(email: String, encryptPassword: String) =
        api.loginWithEmail(email, encryptPassword).also(::saveUser)

    override suspend fun registerGuest(ts: String, encryptPwd: String) = api.registerGuest(ts, encryptPwd)

    override suspend fun bindTemporaryUser(userId: Int, request: TemporaryUserBindRequest) =
        api.bindTemporaryUser(userId, request)

    /**
     * Both flags are ignored; only the temporary id reaches the backend.
     */
    override suspend fun doseGuestUserExist(temporaryId: String, isWechatUser: Boolean, isGoogleUser: Boolean) =
        api.doesGuestUserExist(temporaryId)

    override suspend fun doesUserExist(region: Int, phone: Long, email: String?) =
        api.doesUserExist(region, phone, email)

    /**
     * As above, the flags are ignored and the guest location endpoint is used.
     */
    override suspend fun getUserLocation(temporaryId: String, isWechatUser: Boolean, isGoogleUser: Boolean) =
        api.getGuestUserLocation(temporaryId)

    override suspend fun getUserLocation(region: Int, phone: Long, email: String?) =
        api.getUserLocation(region, phone, email)

    /**
     * Replaces the signed-in user with the one inside the detail reply.
     */
    override suspend fun getUserDetailInfoFromService(userId: Int): UserDetailInfo =
        api.getUserDetailInfo(userId).also { saveUser(it.user) }

    /**
     * The local copy changes only after the call returns. If it throws, the stored user stays as
     * it was.
     */
    override suspend fun updateUser(user: User) {
        api.updateUser(user.id, user)
        saveUser(user)
    }

    /**
     * Re-saves the current object, which persists edits that callers made in place through
     * userModel.
     */
    override fun updateLocalUserInfo() {
        saveUser(user)
    }

    override suspend fun deleteAccount(userId: Int) = api.deleteAccount(userId)

    /**
     * Sends userId 0 and an empty device id when no user is signed in or no id is stored yet.
     */
    override suspend fun uploadMobileDeviceInfo() =
        api.uploadMobileDeviceInfo(userId, deviceId, Build.MODEL, Build.VERSION.RELEASE)

    /**
     * On failure, the in-memory and stored app info stay unchanged and false is returned.
     */
    override suspend fun updateUserAppInfo(userId: Int, userAppInfo: UserAppInfo): Boolean {
        val ok = api.updateUserAppInfo(userId, userAppInfo).isSuccessful
        if (ok) {
            appInfo = userAppInfo
            write(Constant.KEY_USER_APP_INFO, userAppInfo)
        }
        return ok
    }

    /**
     * A null userInfo returns before any request is made.
     */
    override suspend fun uploadPairUserInfo(userInfo: PairedUserInfo?) {
        api.uploadPairUserInfo(userId, userInfo ?: return)
    }

    /**
     * The configuration is returned, not stored; the quick-start flow saves it through
     * AppConfigManager.
     */
    override suspend fun syncAppConfiguration(userId: Int): AppConfigurations =
        AppRepository(context).getAppConfigurations(
            userId,
            AppFlag.PAIRED.value,
            PlatformType.ANDROID.value,
            DeviceType.INVALID_DEVICE.value,
            null,
            deviceId
        )

    // No caller uses the members below, and the backend replacement serves none of them.

    override suspend fun getWelcomeUIABTest(userId: Int?, userPhoneIdBase64: String): List<ABTest> =
        throw UnsupportedOperationException()

    override suspend fun fastLogin(ts: String): User = throw UnsupportedOperationException()

    override suspend fun changePassword(userId: Int, req: UpdatePasswordRequest) =
        throw UnsupportedOperationException()

    override fun isLifetimeGoldPrime(): Boolean = throw UnsupportedOperationException()

    override fun isPrimeAllFree(): Boolean = throw UnsupportedOperationException()

    override suspend fun getAccountInfoByAdjustId(id: Int, adId: String): OtherAccount =
        throw UnsupportedOperationException()

    override suspend fun getUserByServiceAccessToken(userId: Int, serviceAccessToken: String): User =
        throw UnsupportedOperationException()

    override suspend fun getServiceAccessToken(
        appId: String,
        secret: String,
        userId: String,
        sign: String
    ): ServiceAccessToken = throw UnsupportedOperationException()

    override suspend fun putUserLabel(userId: Int, userLabels: List<UserLabel>?): Any =
        throw UnsupportedOperationException()

    override fun saveLoginRecordInfo(account: OtherAccount) = throw UnsupportedOperationException()

    /**
     * MMKV keys owned by this class; the user, logout record, app info and device id keys come
     * from Constant.
     */
    private companion object {
        const val KEY_PARTNER = "partner_user"
        const val KEY_PRIME_STATUS = "prime_status"
    }
}
