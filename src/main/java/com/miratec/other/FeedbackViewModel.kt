/*
 * Runs the feedback request for FeedbackDialog. It sends the feedback through the repository
 * inside progressRequest, then sets success, which the dialog observes.
 */
package com.miratec.other

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import cn.belvatix.be.model.web.Feedback
import com.miratec.other.api.OtherRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val otherRepository: OtherRepository
) : ViewModel() {

    /**
     * Created on first access and also passed to requestWithProgress.
     */
    val success by lazy {
        MutableLiveData<Boolean>()
    }

    fun feedback(feedback: Feedback) {
        progressRequest.requestWithProgress(success) {
            otherRepository.feedback(feedback)
            // Reached only when the repository call above returns without throwing, because the
            // two statements run in order.
            success.value = true
        }
    }
}
