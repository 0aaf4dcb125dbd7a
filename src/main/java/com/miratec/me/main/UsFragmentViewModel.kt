/*
 * Holds the state for the paired-user screen: pairing status, anniversary info, label
 * satisfaction, shared activity and questionnaire results, each exposed as LiveData. The loading
 * methods wrap a repository call in progressRequest's requestWithProgress and write the result
 * into the matching LiveData. Anniversary edits, deletion and the profile-photo update reload the
 * anniversary by calling getAnniversary once their own call returns. Repository calls other than
 * updateUser pass userRepo.userId.
 */
package com.miratec.me.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import cn.belvatix.be.model.User
import cn.belvatix.be.model.business.NewQuestionnaireResult
import cn.belvatix.be.model.paired.LabelSatisfactionData
import cn.belvatix.be.model.paired.PairCodeInfo
import cn.belvatix.be.model.paired.PairedActivityInfo
import com.calrovik.anniversary.network.AnniversaryRepository
import com.calrovik.anniversary.viewmodel.CompleteProfileEvent
import com.calrovik.soulmate.network.QuestionnaireRepository
import com.drake.channel.sendEvent
import com.miratec.base.user.UserRepository
import com.miratec.common.tencentim.ToolTIM
import com.miratec.me.network.MeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UsFragmentViewModel @Inject constructor(
    val userRepo: UserRepository,
    private val meRepository: MeRepository,
    private val anniversaryRepo: AnniversaryRepository,
    private val questionnaireRepo: QuestionnaireRepository
) : ViewModel() {

    /**
     * Set to true only by updateUser, after the user has been saved; it is also the first argument
     * of that request.
     */
    val success by lazy { MutableLiveData<Boolean>() }

    /**
     * Starts as null until refreshPairedStatus runs, which sets it from whether
     * userRepo.partnerUser is non-null.
     */
    var hasPaired = MutableLiveData<Boolean>(null)

    var anniversaryInfo = MutableLiveData<PairCodeInfo>(null)

    var labelSatisfyData = MutableLiveData<LabelSatisfactionData>(null)

    var pairActivityData = MutableLiveData<PairedActivityInfo>(null)

    var questionnaireInfo = MutableLiveData<NewQuestionnaireResult>(null)

    fun updateUser(user: User, onFailed: (Throwable?) -> Unit, successCallback: () -> Unit) {
        with(progressRequest) {
            // onFailed is called with the error, or with null when the request is cancelled.
            requestWithProgress(success, interrupt = {
                onFailed(it)
                false
            }, onCancel = { onFailed.invoke(null) }) {
                // The nickname is sent before the user is saved, so it has already been set even
                // if userRepo.updateUser then throws.
                ToolTIM.setTIMUserNickName(user.nickname)
                userRepo.updateUser(user)
                // Reached only when updateUser returns normally, so a failure leaves success unset
                // and skips successCallback.
                success.value=true
                successCallback()
            }
        }
    }

    fun refreshPairedStatus() {
        hasPaired.value = userRepo.partnerUser != null
    }

    fun getAnniversary() {
        with(progressRequest) {
            requestWithProgress(anniversaryInfo) {
                anniversaryInfo.value = anniversaryRepo.getAnniversary(userId = userRepo.userId)
            }
        }
    }

    fun updateAnniversary(backgroundUrl: String) {
        // Without a loaded anniversary this does nothing. info is the object LiveData already
        // holds, so the new URL shows there before the server call completes.
        anniversaryInfo.value?.let { info ->
            info.backgroundImageUrl = backgroundUrl
            with(progressRequest) {
                requestWithProgress(Any()) {
                    anniversaryRepo.updateAnniversary(userRepo.userId, info)
                    // Reloads so anniversaryInfo reflects what the server stored rather than the
                    // locally edited object.
                    getAnniversary()
                }
            }
        }
    }

    fun deleteAnniversary(type: Int) {
        with(progressRequest) {
            requestWithProgress(Any()) {
                anniversaryRepo.deleteAnniversary(userRepo.userId, type)
               getAnniversary()
            }
        }
    }

    fun getDifferentLabelSatisfy() {
        with(progressRequest) {
            requestWithProgress(Any()) {
                labelSatisfyData.value =
                    meRepository.getDifferentLabelSatisfy(userRepo.userId)
            }
        }
    }

    fun getUsActivityInfo() {
        with(progressRequest) {
            requestWithProgress(Any()) {
                pairActivityData.value = meRepository.getUsActivityInfo(userRepo.userId)
            }
        }
    }

    /**
     * type is passed unchanged to the repository.
     */
    fun getQuestionnaireResult(type: Int) {
        with(progressRequest) {
            requestWithProgress(Any()) {
                questionnaireInfo.value =
                    questionnaireRepo.getQuestionnaireResult(
                        userRepo.userId,
                        type
                    )
            }
        }

    }

    fun updateProfileFinishStatus() {
        with(progressRequest) {
            requestWithProgress(Any()) {
                anniversaryRepo.updateProfileFinishStatus(
                    userRepo.userId,
                    PairCodeInfo.ProfileFinished.ProFilePhoto.value
                )
                // This is the anniversary loaded before the update call, so it shows the photo
                // flag as it was before this request.
                val info = anniversaryInfo.value
                // The event is sent only when the ProFilePhoto bit was clear beforehand. If info
                // is null, no event is sent.
                if (info != null && (info.profileFinished and PairCodeInfo.ProfileFinished.ProFilePhoto.value) == 0) {
                    sendEvent(CompleteProfileEvent("ProFilePhoto"))
                }
                // Reloads so profileFinished includes the newly set bit.
                getAnniversary()
            }
        }
    }
}
