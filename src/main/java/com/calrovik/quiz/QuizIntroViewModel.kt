/*
 * Loads a paired quiz card's progress for the current user and publishes it as a load state,
 * reusing the last fetched result once both people have finished. Screens observe progress as a
 * StateFlow of loading, success or failure, and progressCache keeps the most recent successful
 * result. getQuizProgress either replays that cache or issues the API request, and onSuccess runs
 * only after a successful result.
 */
package com.calrovik.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.getProgressRequest
import androidx.lifecycle.request.DataLoadState
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCardProgress
import com.calrovik.quiz.network.IQuizApi
import com.miratec.base.BaseApplication
import com.miratec.base.user.UserRepository
import com.belvatix.android.common_network.RetrofitManager
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class QuizIntroViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * Resolved through RetrofitManager on every read rather than held in a field.
     */
    private val api: IQuizApi
        get() = RetrofitManager.getRetrofit(
            context = BaseApplication.instance,
            IQuizApi::class.java
        )
    val progressCache = MutableLiveData<PairedCardProgress?>(null)
    val progress = MutableStateFlow<DataLoadState<PairedCardProgress>>(DataLoadState.loading())
    fun getQuizProgress(
        cardId: Int,
        onSuccess: ((PairedCardProgress) -> Unit)? = null
    ) {
        // Once both people have finished, the cached result is final and can be reused.
        if (progressCache.value?.pairedCard?.let { PairedCard.FinishStatus.fromValue(it.finishStatus) } == PairedCard.FinishStatus.TwoPeopleFinish) {
            // The condition matches only when progressCache holds a value, so these non-null
            // assertions hold.
            progress.value = DataLoadState.success(progressCache.value!!)
            onSuccess?.invoke(progressCache.value!!)
        } else {
            getProgressRequest().requestWithProgress(
                Any(),
                interrupt = {
                    progress.value = DataLoadState.failure(it)
                    false
                },
                onCancel = {
                    progress.value = DataLoadState.failure(CancellationException())
                }) {
                // Resetting to loading first means a retry after a failure shows loading again
                // instead of the old error.
                progress.emit(DataLoadState.loading())
                val result = api.getQuizResult(
                    userId = userRepository.userId,
                    cardId = cardId,
                    type = PairedCard.Type.Quiz.value
                )
                progress.emit(DataLoadState.success(result))
                // Written only after success, so a failed request leaves the previous cached value
                // in place.
                progressCache.value = result
                onSuccess?.invoke(result)
            }
        }
    }
}
