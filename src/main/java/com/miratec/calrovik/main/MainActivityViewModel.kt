/*
 * Backs the main screen by loading user, prime, partner and config data through the injected
 * repositories and exposing results as LiveData and a StateFlow. syncCoreUserData starts three
 * concurrent coroutines, and coreDataReady turns true only after both the prime status and the
 * user info coroutines have finished. Pairing runs in two steps: pairCode submits the code, then
 * getPairInfo reloads the partner and publishes it to partnerInfo and pairResult. The other
 * methods copy local values such as extend info or the push token into userAppInfo and upload it
 * with updateUserAppInfo.
 */
package com.miratec.calrovik.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import androidx.lifecycle.request.DataLoadState
import cn.belvatix.be.model.UserExtendInfo
import cn.belvatix.be.model.paired.PairCodeInfo
import com.miratec.base.BaseApplication
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.R
import com.miratec.calrovik.pair.api.PairPartnerRepository
import com.miratec.common.tencentim.ToolTIM
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.other.api.OtherRepository
import com.miratec.sensor.SensorsDataManager
import com.miratec.sensor.SensorsUtil
import com.miratec.signin.di.PairProviderHelper
import com.miratec.util.GsonUtil
import com.miratec.util.toast
import com.belvatix.android.common_network.vm.NetWorkException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MainActivityViewModel @Inject constructor(private val userRepository: UserRepository, private val otherRepo: OtherRepository, private val pairRepo: PairPartnerRepository) : ViewModel() {
    private val _coreDataReady = MutableLiveData<Boolean>()
    val coreDataReady: LiveData<Boolean> get() = _coreDataReady

    /**
     * Both flags are set once and never reset, so a later syncCoreUserData call starts with them
     * already true.
     */
    private var primeStatusRefreshed = false
    private var userStatusRefreshed = false
    /**
     * True only when the last partner lookup returned a non-null partnerUser.
     */
    private val pairResult = MutableLiveData(false)
    fun getPairResult(): MutableLiveData<Boolean> {
        return pairResult
    }

   /**
    * Starts in loading, so collectors see loading before any pairing request has run.
    */
   private val partnerInfo: MutableStateFlow<DataLoadState<PairCodeInfo>> =
       MutableStateFlow(DataLoadState.loading())

    fun getPartnerInfo(): MutableStateFlow<DataLoadState<PairCodeInfo>> {
        return partnerInfo
    }

    // Core data is ready only once both the prime status and the user info have been refreshed
    private fun checkCoreDataReady() {
        // Whichever refresh finishes first writes false here, and the second one writes true.
        _coreDataReady.value = primeStatusRefreshed && userStatusRefreshed
    }


    fun syncCoreUserData() {
        progressRequest.requestWithProgress(Any()) {
            // The three launches finish in no fixed order, which is why each refresh reports to
            // checkCoreDataReady itself.
            launch {
                refreshPrimeStatus()
            }
            launch {
                syncUserInfo()
            }
            launch { syncPartnerInfo() }
        }
    }

    private suspend fun syncUserInfo() {
        val userId = userRepository.userId
        userRepository.getUserDetailInfoFromService(userId)
        val userAppInfo = userRepository.userAppInfo
        if (userAppInfo != null) {
            val userId = userRepository.userId
            userRepository.updateUserAppInfo(userId, userAppInfo)
        }
        // Set even when userAppInfo is null, so readiness does not depend on an upload happening.
        userStatusRefreshed = true
        checkCoreDataReady()
    }

    suspend fun refreshPrimeStatus() {
        val userId = userRepository.userId
        // A null prime status skips this block and leaves primeStatusRefreshed false, so
        // coreDataReady stays false.
        userRepository.getPrimeStatusFromServer(userId)?.let { service ->
            userRepository.savePrimeStatus(service)
            primeStatusRefreshed = true
            checkCoreDataReady()
        }
    }

    private val success = MutableLiveData<Boolean>()
    fun getSuccess(): MutableLiveData<Boolean> {
        return success
    }

    fun saveUserExtendInfo(userExtendInfo: UserExtendInfo) {
        progressRequest.requestWithNoProgress(success) {
            val userAppInfo = userRepository.userAppInfo
            if (userAppInfo != null) {
                // The extend info is stored as a JSON string inside userAppInfo. If userAppInfo is
                // null, nothing is uploaded and success is not set.
                userAppInfo.extendInfo = GsonUtil.customGson.toJson(userExtendInfo)
                userRepository.updateUserAppInfo(userRepository.userId, userAppInfo)
                success.value = true
            }
        }
    }

    private suspend fun syncPartnerInfo() {
        // Gets the partner through PairProviderHelper, not the injected pairRepo, and takes no
        // part in the readiness flag.
        val info = PairProviderHelper.getPairRepo().getPartnerInfo()
        userRepository.updatePartner(info.partnerUser)
    }

    fun getAWSConfig() {
        progressRequest.requestWithNoProgress(Any()) {
            val localInfo = otherRepo.getAWSConfig(true)
            // Saved as JSON under "key_aws_config", so readers must parse it with a compatible
            // Gson.
            DefaultMMKVManager.INSTANCE.put("key_aws_config", GsonUtil.gson.toJson(localInfo))
        }
    }

    fun loginTIM() {
        ToolTIM.loginTIM(BaseApplication.instance.applicationContext, userRepository.userId)
    }

    fun updateJGToken() {
        progressRequest.requestWithNoProgress(Any()) {
            val token =
                DefaultMMKVManager.INSTANCE.getString("jg_push_token")
            if (!token.isNullOrEmpty()) {
                val userAppInfo = userRepository.userAppInfo
                // An empty token, or one equal to the stored jiguangRegId, causes no upload.
                if (userAppInfo != null && token != userAppInfo.jiguangRegId) {
                    userAppInfo.jiguangRegId = token
                    userRepository.updateUserAppInfo(userRepository.userId, userAppInfo)

                }
            }
        }
    }

    fun pairCode(context: Context, pairCode: String) {
        progressRequest.requestWithProgress(Any(), interrupt = {
            if (it is NetWorkException && it.errorCode.compareTo(20071) == 0) {
                context.toast(R.string.partner_already_paired_toast)
                true
            } else {
                false
            }
        }) {
            SensorsDataManager.getInstance().track(
                "ResponsePairing",
                mapOf(Pair("type", "ClickUniversalLink"))
            )
            pairRepo.pairByCode(pairCode)
            // Runs only if pairByCode returned without throwing, and starts as a separate request.
            getPairInfo()
        }
    }

    private fun getPairInfo() {
        progressRequest.requestWithProgress(Any(), interrupt = {
            partnerInfo.value = DataLoadState.failure(it)
            false
        }) {
            partnerInfo.value = DataLoadState.loading()
            val info = pairRepo.getPartnerInfo()
            userRepository.updatePartner(info.partnerUser)
            partnerInfo.value = DataLoadState.success(info)
            // Set after partnerInfo, so an observer of pairResult can already read the success
            // state.
            pairResult.value = info.partnerUser != null

        }
    }

    fun sensorCompleteProfile(type: String) {
        progressRequest.requestWithProgress(Any()) {
            val localPartnerInfo = pairRepo.getPartnerInfo()
            // Flags of every profile section; the profile is complete when all of them are set
            val all =
                PairCodeInfo.ProfileFinished.PersonalInformation.value or PairCodeInfo.ProfileFinished.CoupleInformation.value or PairCodeInfo.ProfileFinished.Anniversary.value or PairCodeInfo.ProfileFinished.ProFilePhoto.value
            SensorsUtil.traceEvent(
                "CompleteProfile",
                Pair("type", type),
                Pair("allComplete", localPartnerInfo.profileFinished == all)
            )
        }
    }
}
