/*
 * Loads the current user's game progress for a paired card and publishes it as a load-state flow,
 * keeping the last result in LiveData. A request emits loading, then success with the fetched
 * value, which is cached and passed to the optional callback. Errors and cancellation emit failure
 * instead. When the cache shows both partners finished, it is republished without any network
 * call.
 */
package com.miratec.calrovik.pairgame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.getProgressRequest
import androidx.lifecycle.request.DataLoadState

import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCardProgress

import com.miratec.base.BaseApplication
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.pairgame.network.IGameApi
import com.belvatix.android.common_network.RetrofitManager

import java.util.concurrent.CancellationException

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class GameIntroViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Last fetched progress regardless of card id; null until a request succeeds.
     */
    val progressCache = MutableLiveData<PairedCardProgress?>(null)
    val progress = MutableStateFlow<DataLoadState<PairedCardProgress>>(DataLoadState.loading())

    private val api: IGameApi
        get() = RetrofitManager.getRetrofit(BaseApplication.instance, IGameApi::class.java)

    fun getGameProgress(cardId: Int, onSuccess: ((PairedCardProgress) -> Unit)? = null) {
        val progress = progressCache.value

        // Reuse the cached progress once both partners have finished
        if (progress?.pairedCard?.let { PairedCard.FinishStatus.fromValue(it.finishStatus) } == PairedCard.FinishStatus.TwoPeopleFinish) {
            // The check above passes only for a non-null cache, since a null cache gives null,
            // which never equals TwoPeopleFinish.
            this.progress.value = DataLoadState.success(progressCache.value!!)
            onSuccess?.invoke(progressCache.value!!)
            return
        }

        // A cancelled request is reported as a failure carrying a CancellationException.
        getProgressRequest().requestWithProgress(Any(), interrupt = {
            this.progress.value = DataLoadState.failure(it)
            false
        }, onCancel = {
            this.progress.value = DataLoadState.failure(CancellationException())
        }) {
            this@GameIntroViewModel.progress.emit(DataLoadState.loading())
            // The card type is always the Game type value.
            val value = api.getGameResult(userRepository.userId, cardId, PairedCard.Type.Game.value)

            this@GameIntroViewModel.progress.emit(DataLoadState.success(value))
            progressCache.value = value

            onSuccess?.invoke(value)
        }
    }

}
