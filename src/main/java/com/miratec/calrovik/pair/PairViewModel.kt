/*
 * Drives the pairing screen: setting the user's nickname, pairing with a partner by code, loading
 * partner details, refreshing premium status, and recording when the pair page was entered. Each
 * public call runs its work through progressRequest with a throwaway key. Results go to LiveData
 * flags or to DataLoadState flows that move from loading to success or failure. pairCode and
 * refreshPrimeStatus both chain into a partner-info fetch, so a paired partner is also stored in
 * the user repository as a side effect.
 */
package com.miratec.calrovik.pair

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import androidx.lifecycle.request.DataLoadState
import cn.belvatix.be.model.paired.PairCodeInfo
import com.miratec.base.BaseApplication
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.pair.api.PairPartnerRepository
import com.miratec.common.exceptionhandler.NetworkExceptionHandler
import com.miratec.common.tencentim.ToolTIM
import com.miratec.sensor.SensorsDataManager
import com.miratec.sensor.SensorsUtil
import com.miratec.signin.di.PairProviderHelper
import com.miratec.user.di.UserProviderHelper
import com.belvatix.android.common_network.vm.NetWorkException
import com.sensorsdata.analytics.android.sdk.util.ToastUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class PairViewModel @Inject constructor(
    private val userRepo: UserRepository,
    private val pairRepo: PairPartnerRepository,
) : ViewModel() {

    val updateUserNameResult = MutableLiveData(false)
    val pairResult = MutableLiveData(false)
    val partnerInfo = MutableStateFlow<DataLoadState<PairCodeInfo>>(DataLoadState.loading())
    val primeStatusResult = MutableStateFlow<DataLoadState<Boolean>>(DataLoadState.loading())


    fun updateUserName(userName: String) {
        progressRequest.requestWithProgress(Any()) {
            // With no user model the block returns early, so updateUserNameResult stays false and
            // no nickname is sent anywhere.
            val userModel = userRepo.userModel ?: return@requestWithProgress
            userModel.nickname = userName
            SensorsDataManager.getInstance().traceUserProperty("nickname", userName)
            userRepo.updateUser(userModel)
            ToolTIM.setTIMUserNickName(userName)
            updateUserNameResult.value = true

        }

    }

    fun pairCode(pairCode: String) {
        // The interrupt handler returns true only for a NetWorkException, after showing its
        // message and logging a failure reason; any other error returns false.
        progressRequest.requestWithNoProgress(Any(), interrupt = {
            val exception = NetworkExceptionHandler.wrapperException(it)
            if (exception is NetWorkException) {
                ToastUtil.showShort(
                    BaseApplication.instance.applicationContext, exception.errorMsg
                )
                // Each listed error code logs its own failure label and any other code logs
                // "Other". Only code 20070, the current user already paired, also reloads the pair
                // info so the screen picks up the existing partner.
                if (exception.errorCode == 20070) {
                    SensorsUtil.sensorConnectFailed("CopyCode", "CurrentUserPaired")
                    getPairInfo()
                } else if (exception.errorCode == 20071) {
                    SensorsUtil.sensorConnectFailed("CopyCode", "PartnerUserPaired")
                } else if (exception.errorCode == 20072) {
                    SensorsUtil.sensorConnectFailed("CopyCode", "CodeNotExist")
                } else {
                    SensorsUtil.sensorConnectFailed("CopyCode", "Other")
                }
                true
            } else false
        }) {
            SensorsDataManager.getInstance()
                .track("ResponsePairing", mapOf("type" to "InputCode"))
            pairRepo.pairByCode(pairCode)
            // Reloading after a successful pair refreshes partnerInfo and sets pairResult from the
            // new partner state.
            getPairInfo()

        }
    }

    fun getPairInfo() {
        progressRequest.requestWithNoProgress(Any(), interrupt = {
            partnerInfo.value = DataLoadState.failure(exception = it)
            false
        }) {
            partnerInfo.value = DataLoadState.loading()
            val partnerInfo = pairRepo.getPartnerInfo()
            userRepo.updatePartner(partnerInfo.partnerUser)
            this@PairViewModel.partnerInfo.value = DataLoadState.success(partnerInfo)
            // This is true only when the server reports a partner; a successful response without
            // one still gives false.
            pairResult.value = partnerInfo.partnerUser != null
        }
    }

    fun refreshPrimeStatus() {
        progressRequest.requestWithNoProgress(Any(), interrupt = {
            primeStatusResult.value = DataLoadState.failure(exception = it)
            false
        }) {
            // The partner refresh runs before the premium check, so the premium status is fetched
            // only after the partner lookup returns.
            updatePartnerInfo()
            primeStatusResult.value = DataLoadState.loading()
            val primeModel = userRepo.getPrimeStatusFromServer(userRepo.userId)
            if (primeModel != null) {
                userRepo.savePrimeStatus(primeModel)
            }
            // The emitted value comes from userRepo.isPrime(), so when the server returns null the
            // previously saved status is reported.
            primeStatusResult.value = DataLoadState.success(userRepo.isPrime())
        }
    }

    fun updateEnterPairPageLastTime(timeStamp: Int) {
        // Already-paired users skip the request entirely.
        if (userRepo.partnerUser != null) {
            return
        }
        progressRequest.requestWithProgress(Any()) {
            pairRepo.updateEnterPairPageLastTime(timeStamp)
        }

    }

    private suspend fun updatePartnerInfo() {
        val partnerInfo = PairProviderHelper.getPairRepo().getPartnerInfo()
        UserProviderHelper.userRepo.updatePartner(partnerInfo.partnerUser)
    }


}
