/*
 * Holds the state of one quiz session. initQuestionState reads a card and its question list from
 * the launching Intent's "content" and "list" JSON extras into quizInfo and questions. A flag then
 * makes later calls keep the first loaded pair. uploadAnswers sends the user's answers through
 * IQuizApi and publishes a PairedCardProgress on progress, filling in the local card and questions
 * when the server omits the card or fails with certain error codes. sendPushToPartner and
 * jumpToQuestionPage use the same user id from UserRepository to nudge the partner or open a
 * card's discussion group.
 */
package com.calrovik.quiz

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest

import cn.belvatix.be.model.paired.PairedAnswers
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCardProgress
import cn.belvatix.be.model.paired.PairedGameQuestion

import com.calrovik.quiz.network.IQuizApi
import com.miratec.base.BaseApplication
import com.miratec.base.user.UserRepository
import com.miratec.common.exceptionhandler.NetworkExceptionHandler
import com.miratec.common.tencentim.ToolTIM
import com.miratec.util.GsonUtil
import com.belvatix.android.common_network.RetrofitManager
import com.belvatix.android.common_network.vm.NetWorkException

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class QuizViewModel @Inject constructor(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Set only after both extras parse and never cleared in this class, so every later
     * initQuestionState call returns true without reading the Intent again.
     */
    private var isInQuestionProgress = false
    val questions = MutableLiveData<List<PairedGameQuestion>?>(null)
    val progress = MutableStateFlow<PairedCardProgress?>(null)
    val quizInfo = MutableStateFlow<PairedCard?>(null)
    val selfAnswerState = MutableStateFlow(QuestionAnswerState.Guide)

    /**
     * Obtained from RetrofitManager on every access rather than kept in a field.
     */
    private val api
        get() = RetrofitManager.getRetrofit(BaseApplication.instance, IQuizApi::class.java)

    /**
     * 初始化测试状态
     */
    fun initQuestionState(intent: Intent?): Boolean {
        if (isInQuestionProgress) return true

        // A malformed extra throws inside the try and is turned into null, so a bad Intent makes
        // the method return false rather than crash.
        val quizInfo = try {
            GsonUtil.gson.fromJson(intent?.getStringExtra("content"), PairedCard::class.java)
        } catch (e: Exception) {
            null
        }

        val questions = try {
            GsonUtil.fromJsonArray(intent?.getStringExtra("list"), PairedGameQuestion::class.java)
        } catch (e: Exception) {
            null
        }
        // Both values must parse; if either is null no state changes. For example, valid content
        // with a broken list leaves every flow untouched and returns false.
        if (quizInfo != null && questions != null) {
            isInQuestionProgress = true
            this.quizInfo.value = quizInfo
            this.questions.value = questions
            selfAnswerState.value = QuestionAnswerState.Guide
            return true
        }
        return false
    }

    fun uploadAnswers(cardId: Int, answers: List<Int>) {
        // A zero card id returns before any request is started.
        if (cardId == 0) {
            // 卡片ID非法
            return
        }
        // The interrupt lambda returns true only for a NetWorkException with code 20074, 20075 or
        // 20076, after emitting a progress built from local data; every other error returns false.
        progressRequest.requestWithProgress(Any(), interrupt = { e ->
            val exception = NetworkExceptionHandler.wrapperException(e)
            if (exception is NetWorkException && exception.errorCode in 20074..20076) {
                progress.value = PairedCardProgress().apply {
                    // This changes finishStatus on the PairedCard object already held by quizInfo,
                    // so the flow keeps the same object and that object is placed in the progress.
                    quizInfo.value?.finishStatus = PairedCard.FinishStatus.SelfFinish.value
                    pairedCard = quizInfo.value
                    pairedGameQuestions = questions.value
                }
                true
            } else {
                false
            }
        }) {
            val result = api.uploadAnswers(userRepository.userId, cardId, PairedAnswers().apply {
                answerSelf = answers
            })
            // If the response has no card, the local card is marked TwoPeopleFinish and attached,
            // so collectors of progress always get a card when quizInfo was loaded.
            if (result.pairedCard == null) {
                quizInfo.value?.finishStatus = PairedCard.FinishStatus.TwoPeopleFinish.value
                result.pairedCard = quizInfo.value
            }
            progress.emit(result)
        }
    }

    fun sendPushToPartner(cardId: Int) {
        progressRequest.requestWithProgress(Any()) {
            api.sendPushToPartner(userRepository.userId, cardId, PairedCard.Type.Quiz.value)
        }
    }

    fun jumpToQuestionPage(card: PairedCard?) {
        card?.run {
            // A null card, or one without titleKey or imageUrl, does nothing; a missing partner
            // user is sent as id 0.
            if (titleKey != null && imageUrl != null) {
                ToolTIM.jumpToGroup(questionId = id, questionName = titleKey,
                    questionImageUrl = imageUrl,
                    userId = userRepository.userId,
                    partnerUserId = userRepository.partnerUser?.id ?: 0,
                    cardFinishStatus = finishStatus, cardLabel =  labelKey,
                    needShowTips = false,
                    isDiscuss = true,
                    sensorType = "Quiz")
            }
        }
    }

}
