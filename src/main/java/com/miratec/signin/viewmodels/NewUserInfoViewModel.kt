/*
 * Drives the new-user steps of describing a relationship and joining a partner by code, and
 * reports results through two LiveData flags and one state flow. uploadPairUserInfo packs the
 * chosen answers into a PairedUserInfo and sets success once the upload call returns. pairCode
 * records a tracking event, pairs by code, then calls getPairInfo, which moves partnerInfo from
 * loading to success or failure and sets pairResult. updateJGToken copies a cached push token into
 * the user's app info when it differs from the stored one.
 */
package com.miratec.signin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import androidx.lifecycle.request.DataLoadState
import cn.belvatix.be.model.AppFlag
import cn.belvatix.be.model.paired.PairCodeInfo
import cn.belvatix.be.model.paired.PairedUserInfo
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.pair.api.PairPartnerRepository
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.sensor.SensorsDataManager
import com.miratec.signin.R
import com.miratec.util.toast
import com.belvatix.android.common_network.vm.NetWorkException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow as stateFlowOf

@HiltViewModel
class NewUserInfoViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val pairRepo: PairPartnerRepository
) : ViewModel() {

    val success: MutableLiveData<Boolean> = MutableLiveData(false)
    val pairResult: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts in loading, so collectors see loading until getPairInfo publishes a result.
     */
    val partnerInfo = stateFlowOf<DataLoadState<PairCodeInfo>>(DataLoadState.loading())

    fun uploadPairUserInfo(
        purpose: List<PairedUserInfo.Purpose>,
        togetherTime: PairedUserInfo.TogetherTime,
        relationship: PairedUserInfo.CurrentRelationship,
        liveTogether: PairedUserInfo.LiveTogether
    ) {
        progressRequest.requestWithProgress(Any()) {
            val pairedUserInfo = PairedUserInfo().apply {
                appFlag = AppFlag.PAIRED.value
                userId = userRepository.userId
                // The API takes the raw values, not the enum entries.
                this.purpose = purpose.map { it.value }.toList()
                this.togetherTime = togetherTime.value
                this.currentRelationship = relationship.value
                this.liveTogether = liveTogether.value
            }
            userRepository.uploadPairUserInfo(pairedUserInfo)
            // Reached only when the upload returns without throwing, so success stays false on
            // failure.
            success.value = true
        }
    }

    fun pairCode(context: Context, pairCode: String) {
        progressRequest.requestWithProgress(Any(), false, {
            // 20071: the partner is already paired
            if (it is NetWorkException && it.errorCode == 20071) {
                context.toast(R.string.partner_already_paired_toast)
                return@requestWithProgress true
            }
            false
        }) {
            SensorsDataManager.getInstance().track(
                "ResponsePairing",
                mapOf("type" to "ClickUniversalLink")
            )
            pairRepo.pairByCode(pairCode)
            // Runs after pairByCode returns, so partner info is fetched only after pairing
            // succeeds.
            getPairInfo()
        }
    }

    private fun getPairInfo() {
        progressRequest.requestWithProgress(Any(), false, {
            // Failures are published as state rather than only passed on, so observers leave the
            // loading state.
            partnerInfo.value = DataLoadState.failure(it)
            false
        }) {
            // Resets to loading before each fetch, so an earlier result is not shown while a new
            // fetch runs.
            partnerInfo.value = DataLoadState.loading()
            pairRepo.getPartnerInfo().also {
                userRepository.updatePartner(it.partnerUser)
                partnerInfo.value = DataLoadState.success(it)
                // True only when the response holds a partner, for example false when partnerUser
                // is null.
                pairResult.value = it.partnerUser != null
            }
        }
    }

    fun updateJGToken() {
        progressRequest.requestWithNoProgress(Any()) {
            val cache =
                DefaultMMKVManager.INSTANCE.getString("jg_push_token")
            if (!cache.isNullOrEmpty()) {
                val data = userRepository.userAppInfo
                // Uploads only when the cached token differs from the stored one, which avoids a
                // request for an unchanged token.
                if (data != null && cache != data.jiguangRegId) {
                    data.jiguangRegId = cache
                    userRepository.updateUserAppInfo(userRepository.userId, data)
                }
            }
        }
    }

}
