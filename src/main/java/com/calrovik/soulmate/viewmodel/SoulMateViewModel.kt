/*
 * Fetches the SoulMate questionnaire for the current user and uploads that user's answers. Each
 * call goes through questionnaireRepository inside progressRequest.requestWithProgress, using the
 * user id read from userRepository at call time. Screens watch soulMateQuestionInfo and progress
 * for the results, since neither method returns a value.
 */
package com.calrovik.soulmate.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import cn.belvatix.be.model.business.NewQuestionnaire
import cn.belvatix.be.model.business.NewQuestionnaireResult
import com.calrovik.soulmate.network.QuestionnaireRepository
import com.miratec.base.user.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class SoulMateViewModel @Inject constructor(
    private val userRepository : UserRepository,
    private val questionnaireRepository: QuestionnaireRepository
) : ViewModel() {

    val soulMateQuestionInfo = MutableLiveData<NewQuestionnaire?>(null)

    fun getSoulMateQuestionInfo() {
        progressRequest.requestWithProgress(Any()) {
            // Assigning value rather than calling postValue requires this block to run on the main
            // thread.
            soulMateQuestionInfo.value =
                questionnaireRepository.getQuestionnaireInfo(
                    userId = userRepository.userId,
                    type = NewQuestionnaire.Type.SoulMate.value)
        }
    }

    /**
     * StateFlow skips a value equal to the current one, so a repeated identical result reaches
     * collectors only once.
     */
    val progress = MutableStateFlow<NewQuestionnaireResult?>(null)

    fun uploadAnswers(answers: List<Int>) {
        progressRequest.requestWithProgress(Any()) {
            val result = questionnaireRepository.uploadAnswers(userId = userRepository.userId,
                type = NewQuestionnaire.Type.SoulMate.value, answers = answers)
            progress.emit(result)
        }
    }
}
