/*
 * Loads and saves the current user's anniversary record through AnniversaryRepository, exposing
 * the loaded record and a save-completed flag as LiveData for the screen.
 */
package com.calrovik.anniversary.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import cn.belvatix.be.model.paired.PairCodeInfo
import com.calrovik.anniversary.network.AnniversaryRepository
import com.drake.channel.sendEvent
import com.miratec.base.user.UserRepository
import com.miratec.sensor.SensorsUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AnniversaryViewModel @Inject constructor(
    private val userRepo: UserRepository,
    private val anniversaryRepo: AnniversaryRepository
) : ViewModel() {
    var anniversaryInfo: MutableLiveData<PairCodeInfo?> = MutableLiveData(null)
    val updateSuccess = MutableLiveData<Boolean>()

    fun getAnniversary() {
        progressRequest.requestWithProgress(anniversaryInfo) {
            anniversaryInfo.value = anniversaryRepo.getAnniversary(userRepo.userId)
        }
    }

    fun updateAnniversary(anniversary: PairCodeInfo) {
        progressRequest.requestWithProgress(Any()) {
            anniversaryRepo.updateAnniversary(userRepo.userId, anniversary)
            anniversaryRepo.updateProfileFinishStatus(userRepo.userId, PairCodeInfo.ProfileFinished.Anniversary.value)
            // profileFinished is read from the record cached at load time, so it reflects the
            // flags as they were before this save; with a null record no event is sent.
            val p = anniversaryInfo.value?.profileFinished
            // 首次设置纪念日时才发送CompleteProfile事件
            if (p != null && (p and PairCodeInfo.ProfileFinished.Anniversary.value) == 0) {
                sendEvent(CompleteProfileEvent("Anniversary"))
            }
            SensorsUtil.traceEvent("SetAnniversary", "type" to "TogetherSince")
            // Set only after the repository calls and tracing have returned; the activity treats
            // this as its signal to finish.
            updateSuccess.value = true
        }
    }
}
