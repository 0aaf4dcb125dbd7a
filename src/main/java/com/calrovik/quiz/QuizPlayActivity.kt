/*
 * Runs a quiz screen. The launching intent is handed to the view model, and the screen shows
 * either a guide page or the question view, depending on the view model's answer-state flow, with
 * a fade between states. Answers chosen in the question view are kept in saveable state and
 * uploaded through the view model. When the view model's progress flow emits a non-null value, the
 * activity opens the pre-result route with that progress as JSON, records completion and closes
 * with RESULT_OK. The background fades on the same state flow.
 */
@file:OptIn(ExperimentalAnimationApi::class)

package com.calrovik.quiz

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.lifecycleScope
import com.miratec.base.user.UserRepository
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.common.tools.ConversationRecordTool
import com.miratec.common.util.go
import com.miratec.sensor.SensorsUtil
import com.miratec.util.GsonUtil
import com.miratec.widgets.request.registerDialogProgress
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.miratec.base.theme.appColor

@Route(path = "/quiz/QuizPlayActivity")
@AndroidEntryPoint
class QuizPlayActivity : Hilt_QuizPlayActivity() {
    @Inject
    lateinit var userRepository: UserRepository

    private val viewModel: QuizViewModel by viewModels()

    /**
     * Whatever the view model's initQuestionState returns for the intent is passed straight back
     * to the base class.
     */
    override fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean {
        return viewModel.initQuestionState(intent)
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        super.registerObserver(savedInstanceState)
        registerDialogProgress(viewModel)
        registerProgressErrorHandler(viewModel)
        // Progress is collected in lifecycleScope, and null values are skipped. Only a real
        // progress value navigates away, records the finished conversation, sets RESULT_OK for the
        // caller and then finishes.
        lifecycleScope.launch {
            viewModel.progress.collect { progress ->
                if (progress == null) return@collect
                go(this@QuizPlayActivity, "/quiz/QuizPlayPreResultActivity") {
                    it.putString("content", GsonUtil.gson.toJson(progress))
                }
                SensorsUtil.sensorCompleteConversation(viewModel.quizInfo.value)
                ConversationRecordTool.updateConvFinishCountAndTimeMill()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    @Composable
    override fun GetFixTitleBar() {
    }

    @Composable
    override fun GetBackground() {
        BackgroundContent(state = viewModel.selfAnswerState.collectAsState().value)
    }

    @Composable
    private fun BackgroundContent(state: QuestionAnswerState) {
        // AnimatedContent is keyed on the answer state, so each state change crossfades the same
        // white background.
        AnimatedContent(targetState = state,
            transitionSpec = {
                fadeIn() with fadeOut()
            }) {
            WhiteBg()
        }
    }

    @Composable
    override fun LoadPageContent() {
        val cardInfo = viewModel.quizInfo.collectAsState().value
        val questions = viewModel.questions.observeAsState().value
        // Nothing is drawn until both the quiz info and the question list have arrived.
        if (cardInfo == null || questions == null) {
            return
        }
        val state = viewModel.selfAnswerState.collectAsState()
        // Back closes the activity only from the Guide state. In any other state it moves the
        // shared state to the previous one given by preState.
        BackHandler {
            if (state.value == QuestionAnswerState.Guide) {
                finish()
            } else {
                viewModel.selfAnswerState.value = state.value.preState()
            }
        }

        // rememberSaveable keeps the selected answers across recreation; the list starts empty.
        var answer by rememberSaveable {
            mutableStateOf(emptyList<Int>())
        }

        AnimatedContent(targetState = state.value,
            transitionSpec = {
                fadeIn() with fadeOut()
            }) { currentState ->
            when (currentState) {
                QuestionAnswerState.Guide -> {
                    // The effect is keyed on the state, so the view is tracked once each time the
                    // state is entered, not on every recomposition.
                    LaunchedEffect(currentState) {
                        trackViewScreen("CR_QuizPreStart页")
                    }
                    QuizAnswerGuidePage(
                        startNext = {
                            viewModel.selfAnswerState.value = currentState.nextState()
                        },
                        onBack = onBackPressedDispatcher::onBackPressed,
                    )
                }
                else -> {
                    LaunchedEffect(currentState) {
                        trackViewScreen("CR_Quiz答题页")
                    }
                    // A missing titleKey is shown as an empty title.
                    val title = cardInfo.titleKey ?: ""
                    val label = cardInfo.labelKey
                    // The saved answer is passed only in the Answer state; every other non-Guide
                    // state gets null.
                    QuestionView(
                        title, label,
                        currentState.backward,
                        if (currentState == QuestionAnswerState.Answer) answer else null,
                        questions,
                        {
                            viewModel.selfAnswerState.value = currentState.preState()
                        },
                        {
                            // The selection is kept locally first, so it is still shown after
                            // recomposition, and then uploaded with the card id.
                            answer = it
                            viewModel.uploadAnswers(cardId = cardInfo.id, answer)
                        },
                        onBackPressedDispatcher::onBackPressed,
                    )
                }
            }
        }
    }
}

@Composable
private fun WhiteBg() {
    // Fills all available space with the theme's white colour.
    Box(Modifier.fillMaxSize().background(appColor.white))
}
