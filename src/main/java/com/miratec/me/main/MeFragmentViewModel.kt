/*
 * Serves a profile screen: edits the user, loads pairing info, deletes the account and marks the
 * profile photo as done. Every action runs its work inside progressRequest.requestWithProgress and
 * reports through LiveData. anniversaryInfo is the shared state: getAnniversary fills it and
 * updateProfileFinishStatus reads it, so it must be loaded first.
 */
package com.miratec.me.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import cn.belvatix.be.model.User
import cn.belvatix.be.model.paired.PairCodeInfo
import com.calrovik.anniversary.network.AnniversaryRepository
import com.calrovik.anniversary.viewmodel.CompleteProfileEvent
import com.drake.channel.sendEvent
import com.miratec.base.user.UserRepository
import com.miratec.common.tencentim.ToolTIM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MeFragmentViewModel @Inject constructor(
    private val userRepo: UserRepository,
    private val anniversaryRepo: AnniversaryRepository,
) : ViewModel() {

    val success by lazy { MutableLiveData<Boolean>() }
    val deleteAccount by lazy { MutableLiveData<Boolean>() }

    /**
     * onFailed gets the thrown error from interrupt, or null when the request is cancelled;
     * successCallback runs only after success is set to true.
     */
    fun updateUser(user: User, onFailed: (Throwable?) -> Unit, successCallback: () -> Unit) {
        progressRequest.requestWithProgress(
            success, interrupt = { onFailed(it); false }, onCancel = { onFailed(null) }
        ) {
            ToolTIM.setTIMUserNickName(user.nickname)
            userRepo.updateUser(user)
            success.value = true
            successCallback()
        }
    }

    /**
     * Starts null, so updateProfileFinishStatus does nothing until getAnniversary has stored a
     * value.
     */
    var anniversaryInfo: MutableLiveData<PairCodeInfo?> = MutableLiveData(null)


    fun getAnniversary() {
        progressRequest.requestWithProgress(anniversaryInfo) {
            anniversaryInfo.value = anniversaryRepo.getAnniversary(userRepo.userId)
        }
    }
    fun deleteAccount() {
        progressRequest.requestWithProgress(deleteAccount, interrupt = {
            false
        } ) {
            userRepo.deleteAccount(userRepo.userId)
            deleteAccount.value = true
        }
    }
    fun updateProfileFinishStatus() {
        anniversaryInfo.value?.let { pair ->
            val newProfileFinished = pair.profileFinished.or(PairCodeInfo.ProfileFinished.ProFilePhoto.value)
            progressRequest.requestWithProgress(Any()) {
                anniversaryRepo.updateProfileFinishStatus(userRepo.userId, newProfileFinished)
                // Checked against the value from before the refresh below
                anniversaryInfo.value?.run {
                    // Parsed as (profileFinished and bit) == 0, so the event fires only if the
                    // photo bit was still clear.
                    if(profileFinished and PairCodeInfo.ProfileFinished.ProFilePhoto.value == 0) {
                        sendEvent(CompleteProfileEvent("ProFilePhoto"))
                    }
                }
                // Reloads the info so anniversaryInfo holds the newly stored flags.
                getAnniversary()
            }
        }
    }
}
