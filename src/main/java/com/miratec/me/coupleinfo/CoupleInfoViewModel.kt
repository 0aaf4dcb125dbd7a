/*
 * Backs a couple-information screen: it loads the paired user's info, uploads changes to the
 * relationship, living-together and child fields, and updates the user's own birthday and gender.
 * Loads and couple-info uploads take turns on one Mutex. Uploads edit the shared PairedUserInfo in
 * pairedUserInfo in place, and restore the old fields if the upload throws. Completed loads and
 * updates set success to true. Filling all three couple fields, or both birthday and gender, also
 * records a profile-finished status and sends a CompleteProfileEvent.
 */
package com.miratec.me.coupleinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.getProgressRequest
import cn.belvatix.be.model.paired.PairCodeInfo
import cn.belvatix.be.model.paired.PairedGender
import cn.belvatix.be.model.paired.PairedUserInfo
import com.calrovik.anniversary.network.AnniversaryRepository
import com.calrovik.anniversary.viewmodel.CompleteProfileEvent
import com.drake.channel.sendEvent
import com.miratec.base.user.UserRepository
import com.miratec.me.network.MeRepository
import com.miratec.sensor.SensorsDataManager
import com.miratec.util.time.TimeUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class CoupleInfoViewModel @Inject constructor(
    private val userRepo: UserRepository,
    private val meRepository: MeRepository,
    private val anniversaryRepo: AnniversaryRepository
) : ViewModel() {
    /**
     * Set to true when a load or an update completes; nothing here sets it back to false.
     */
    val success = MutableLiveData(false)

    var pairedUserInfo = MutableLiveData<PairedUserInfo>(null)

    /** One couple-info load or change at a time: a reload that comes late never undoes a later choice. */
    private val turns = Mutex()

    /**
     * Birthday in milliseconds: updateUserInfo takes seconds and multiplies by 1000, so 946684800
     * becomes 946684800000.
     */
    var birthdayInfo = MutableLiveData(0L)
    var genderInfo = MutableLiveData(0)


    fun getPairUserInfo() {
        getProgressRequest().requestWithProgress(Any()) {
            // Because the fetch holds the lock, the new info replaces pairedUserInfo only between
            // uploads, never in the middle of one.
            turns.withLock { pairedUserInfo.value=meRepository.getPairUserInfo(userRepo.userId) }
            success.value = true
        }
    }

    fun uploadPairUserInfo(
        relationship: PairedUserInfo.CurrentRelationship? = null,
        liveTogether: PairedUserInfo.LiveTogether? = null,
        hasChild: PairedUserInfo.Child? = null
    ) {
        // There is nothing to compare against until a load has filled pairedUserInfo, so the call
        // is dropped.
        pairedUserInfo.value ?: return
        var hasChange = false
        getProgressRequest().requestWithProgress(Any()) {
            // A change waits for the loads and changes before it, and starts from the info they left.
            turns.withLock {
                val info = pairedUserInfo.value!!
                val oldRelationship = info.currentRelationship
                val oldLiveTogether = info.liveTogether
                val oldChild = info.child
                // A field counts only when its argument is passed and differs from the current
                // value; null leaves that field as it is.
                if (relationship != null) {
                    if (relationship.value != info.currentRelationship) {
                        hasChange = true
                        info.currentRelationship = relationship.value
                    }
                }
                if (liveTogether != null) {
                    if (liveTogether.value != info.liveTogether) {
                        hasChange = true
                        info.liveTogether = liveTogether.value
                    }
                }
                if (hasChild != null) {
                    if (hasChild.value != info.child) {
                        hasChange = true
                        info.child = hasChild.value
                    }
                }
                // When no field changed there is no upload, no reload and no success update.
                if (!hasChange) return@requestWithProgress
                try {
                    userRepo.uploadPairUserInfo(info)
                } catch (e: Throwable) {
                    info.currentRelationship = oldRelationship
                    info.liveTogether = oldLiveTogether
                    info.child = oldChild
                    throw e
                }
                // A value of zero or less means that field is still unanswered, so the section is
                // incomplete. For example, relationship 2, liveTogether 1 and child 0 only trigger
                // a reload.
                if (info.currentRelationship <= 0 || info.liveTogether <= 0 || info.child <= 0) {
                    // The reload asks for the same lock, so it waits until this change releases
                    // it.
                    getPairUserInfo()
                    success.value = true //update live Together or has Child or current Relationship
                    return@requestWithProgress
                }
                // All three fields are positive, so the couple-information step is marked finished
                // through anniversaryRepo before the reload.
                updateProfileFinishStatus(PairCodeInfo.ProfileFinished.CoupleInformation.value)
                sendEvent(CompleteProfileEvent("CoupleInfo"))
                getPairUserInfo()
                success.value = true   //完成情侣信息才会到这里
            }
        }
    }

    /**
     * birthday is in seconds; a zero argument means that value was not given.
     */
    fun updateUserInfo(birthday: Int = 0, gender: Int = 0) {
        var hasChange = false
        getProgressRequest().requestWithProgress(Any()) {
            if (birthday > 0 || gender > 0) {
                userRepo.userModel?.apply {
                    val oldBirthday = this.birthday
                    val oldGender = this.fastingGender
                    if (this.birthday != birthday) {
                        hasChange = true
                        this.birthday = birthday
                        birthdayInfo.value = birthday * 1000L
                        SensorsDataManager.getInstance().traceUserProperty(
                            "pairedYearOfBirth",
                            TimeUtil.getYearFromTimestamp(birthday * 1000L)
                        )
                    }
                    if (this.fastingGender != gender) {
                        hasChange = true
                        this.fastingGender = gender
                        genderInfo.value=gender
                        SensorsDataManager.getInstance().traceUserProperty("gender", getSensorGender(gender))
                    }
                    // The model is uploaded only when a field actually changed. If the upload
                    // fails, the old birthday and gender go back on the model and the error is
                    // rethrown.
                    if (hasChange) try {
                        userRepo.updateUser(this)
                    } catch (e: Throwable) {
                        this.birthday = oldBirthday
                        this.fastingGender = oldGender
                        throw e
                    }
                }
            }
            // Personal info counts as finished only when both values were passed and something
            // changed, e.g. birthday 946684800 with gender 1. A single value only sets success.
            if (!hasChange || birthday <= 0 || gender <= 0) { // update single info
                success.value = true
                return@requestWithProgress
            }
            updateProfileFinishStatus(PairCodeInfo.ProfileFinished.PersonalInformation.value)
            sendEvent(CompleteProfileEvent("PersonalInfo"))
            success.value = true
        }
    }

    private suspend fun updateProfileFinishStatus(profileFinished: Int) {
        anniversaryRepo.updateProfileFinishStatus(userRepo.userId, profileFinished)
    }

    private fun getSensorGender(gender: Int): String {
        // Non-binary gets its own label; every other value is sent as the name of its PairedGender
        // constant.
        return if (gender == PairedGender.GenderQueerOrNonBinary.value) {
            "Non-binary"
        } else {
            PairedGender.fromValue(gender).name
        }
    }

}
