/*
 * Runs a paged, one-question-per-screen quiz: initData asks the view model for the questions, and
 * LoadPageContent renders them once its LiveData emits. Each page lets the user pick one lettered
 * option. The pick is written into a shared list of answers, one per question, and a coroutine
 * either animates the pager to the next page or, on the last page, passes the whole list to the
 * view model's uploadAnswers. Back presses, from the system or the title icon, go through one
 * BackHandler that steps back a page or finishes the activity. registerObserver wires the view
 * model's dialog, error and progress streams to this activity.
 */
package com.calrovik.soulmate.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import cn.belvatix.be.model.business.NewQuestionnaireQuestion
import com.alibaba.android.arouter.facade.annotation.Route
import com.calrovik.questionnaire.R
import com.calrovik.soulmate.viewmodel.SoulMateViewModel
import com.miratec.base.HeightSpace
import com.miratec.base.WidthSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interSemiBold
import com.miratec.base.user.UserRepository
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.widgets.request.registerDialogProgress
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Route(path = "/questionnaire/SoulMatePlayActivity")
@AndroidEntryPoint
class SoulMatePlayActivity: Hilt_SoulMatePlayActivity() {
    /**
     * Thin helpers that read or write a MutableState's value directly; a write through them
     * notifies readers of that state like any other state write.
     */
    companion object {
        fun readLastAnswerJob(state: MutableState<Job?>) = state.value
        fun writeLastAnswerJob(state: MutableState<Job?>, job: Job?) { state.value = job }
        fun updateSelectIndex(state: MutableState<Int>, index: Int) { state.value = index }
    }

    /**
     * Scoped to this activity by viewModels(), so it supplies the question info, the progress flow
     * and the answer upload for the activity's lifetime.
     */
    private val viewModel: SoulMateViewModel by viewModels()
    /**
     * Set from the "is_retake" intent extra in initArgument; it stays false when the intent is
     * null or lacks the extra.
     */
    var isRetake: Boolean = false
    /**
     * Filled by Hilt field injection; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Starts the question fetch; the result comes back through soulMateQuestionInfo, which
     * LoadPageContent observes.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.getSoulMateQuestionInfo()
    }

    /**
     * The extra is read before delegating to super, so isRetake is already set by the time the
     * base call runs.
     */
    override fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean {
        isRetake = intent?.getBooleanExtra("is_retake", false) ?: false
        return super.initArgument(intent, savedInstanceState)
    }

    /**
     * Left empty so no fixed bar is drawn; QuestionViewTitle supplies the back icon and the titles
     * inside the content.
     */
    @Composable
    override fun GetFixTitleBar() {
    }

    @Composable
    override fun GetBackground() {
        // A full-screen app background with a 180dp tinted band painted across the top edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(appColor.normalBackgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            val drawColor = Color(0xFFD9DEFC)
            // Keyed on drawColor, so the same draw lambda is reused across recompositions while
            // the color stays the same.
            val draw = remember<DrawScope.() -> Unit>(drawColor) { { drawRect(color = drawColor) } }
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp), onDraw = draw
            )
        }
    }

    @Composable
    override fun LoadPageContent() {
        // observeAsState yields null until the LiveData emits, and nothing is rendered until then.
        val questions = viewModel.soulMateQuestionInfo.observeAsState()
        questions.value?.let {
            // A null titleKey shows as an empty title. Inside the second lambda, `it` is the
            // answers list, not the question info.
            QuestionView(it.titleKey ?: "", it.questionnaireQuestions, {
                finish()
            }, {
                viewModel.uploadAnswers(it)
            })
        }
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        super.registerObserver(savedInstanceState)
        // The progress dialog and error handling both follow the view model's request state.
        registerDialogProgress(this, viewModel)
        registerProgressErrorHandler(this, viewModel)
        // The collection runs in lifecycleScope, so it stops when that scope is cancelled as the
        // activity is destroyed.
        lifecycleScope.launch {
            // A non-null result opens the pre-result screen and closes this one; null is ignored.
            viewModel.progress.collect(ResultCollector(this@SoulMatePlayActivity))
        }
    }

    @Composable
    private fun QuestionView(
        title: String,
        questions: List<NewQuestionnaireQuestion>,
        onQuit: () -> Unit,
        onComplete: (answers: List<Int>) -> Unit
    ) {
        // The page count comes from a lambda over questions.size, so the pager reads the size when
        // it needs it.
        val pagerState = rememberPagerState { questions.size }
        val scope = rememberCoroutineScope()
        // Back steps to the previous question; on the first one it quits
        BackHandler {
            if (pagerState.currentPage > 0) {
                scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
            } else {
                onQuit()
            }
        }
        val questionCount = questions.size
        // Each slot starts at -1, meaning unanswered. Keying on questions gives a fresh list when
        // a different question list arrives.
        val questionAnswer = rememberSaveable(questions) { MutableList(questionCount) { -1 } }
        val selectedColor = appColor.themeColor
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            HeightSpace(20.dp)
            QuestionViewTitle(title)
            HeightSpace(10.dp)
            // Holds the latest advance-or-complete coroutine. While it is active, the touch filter
            // below returns true and consumes pointer events, so a double tap cannot answer the
            // next page mid-animation.
            var lastAnswerJob by remember { mutableStateOf<Job?>(null) }
            val questionHandlerScope = rememberCoroutineScope()
            // weight(1f) gives the pager all the height left below the title.
            HorizontalPager(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(20.dp)
                    // Swallow touches while an answer is still being handled
                    .pointerInteropFilter { lastAnswerJob?.isActive == true },
                state = pagerState,
            ) { page ->
                val pageAnswer = questionAnswer.getOrNull(page)
                // page is captured in its own val so the onSelect lambda writes to the slot of the
                // page it was built for.
                val index = page
                // getOrNull turns an out-of-range page into null, and null maps to -1, so no
                // option is preselected.
                val pageAnswerVal = when (pageAnswer) {
                    null -> -1
                    else -> pageAnswer
                }
                // Records the answer, cancels any pending advance and launches a new one. With 5
                // questions, lastIndex is 4: answering page 2 scrolls to page 3, and answering
                // page 4 calls onComplete with the list itself. Slots of pages reached only by
                // swiping still hold -1.
                val onSelect: (Int) -> Unit = { answer ->
                    questionAnswer[index] = answer
                    lastAnswerJob?.cancel()
                    lastAnswerJob = questionHandlerScope.launch {
                        if (index < questionAnswer.lastIndex) {
                            pagerState.animateScrollToPage(index + 1)
                        } else {
                            onComplete(questionAnswer)
                        }
                    }
                }
                // questions[page] is indexed directly; the page count comes from the same list's
                // size.
                QuestionBody(
                    pagerState,
                    page,
                    questionCount,
                    selectedColor,
                    pageAnswerVal,
                    questions[page],
                    onSelect
                )
            }
        }

    }

    /**
     * Back icon plus a two-line heading: a fixed tag string above the questionnaire title.
     */
    @Composable
    private fun QuestionViewTitle(
        title: String
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            WidthSpace(20.dp)
            // Clicking the icon goes through onBackPressedDispatcher, so the BackHandler in
            // QuestionView decides between the previous page and quitting.
            Image(
                painter = painterResource(id = R.drawable.nav_back2_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clickable { onBackPressedDispatcher.onBackPressed() }
            )
            WidthSpace(20.dp)
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.engaging_test_tag),
                    style = interSemiBold.copy(
                        color = appColor.textMain,
                        fontSize = 14.sp
                    )
                )
                HeightSpace(2.dp)
                Text(
                    text = title,
                    style = interSemiBold.copy(
                        color = appColor.textMain,
                        fontSize = 18.sp
                    )
                )
            }
        }
    }

    /**
     * One page: a scrollable column holding a rounded card with the progress text and the
     * question, followed by the options.
     */
    @Composable
    private fun QuestionBody(
        pagerState: PagerState,
        index: Int,
        questionCount: Int,
        selectedColor: Color,
        defaultSelect: Int,
        question: NewQuestionnaireQuestion,
        onSelect: (Int) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColor.whiteBackgroundColor, RoundedCornerShape(12.dp))
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // The progress text is one-based; page 0 of 5 passes 1 and 5 to the game_progress
                // format.
                Text(
                    text = stringResource(R.string.game_progress, index + 1, questionCount),
                    style = interMedium.copy(
                        color = appColor.textMain80t,
                        fontSize = 14.sp
                    )
                )
                HeightSpace(13.dp)
                Text(
                    text = question.questionKey,
                    style = interSemiBold.copy(
                        color = appColor.textMain,
                        fontSize = 22.sp
                    )
                )
            }
            HeightSpace(30.dp)
            // Seeded from defaultSelect when the page is first composed. Because remember has no
            // key, later changes to defaultSelect do not reset it while the page stays composed. A
            // page that leaves composition and returns re-seeds from questionAnswer.
            var selectedIndex by remember { mutableStateOf(defaultSelect) }
            val unselectedColor = appColor.whiteBackgroundColor
            val select = selectedIndex
            val options = question.options
            QuestionOptions(
                selectedColor,
                unselectedColor,
                selectedIndex = select,
                options = options,
                onItemClick = { option ->
                    if (!pagerState.isScrollInProgress) {
                        selectedIndex = option
                        onSelect(option)
                    }
                })
        }
    }

    /**
     * Draws each option as a pill row with a lettered circle; the selected row swaps its fill and
     * circle colors.
     */
    @Composable
    private fun QuestionOptions(
        selectedColor: Color,
        unselectedColor: Color,
        selectedIndex: Int,
        options: List<String>,
        onItemClick: (Int) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(30.dp),
            horizontalAlignment = Alignment.Start
        ) {
            options.forEachIndexed { index, title ->
                val optionSelected = selectedIndex == index
                val optionColor = if (optionSelected) selectedColor else unselectedColor
                // The circle takes the opposite color to the row, so the two always contrast in
                // both states.
                val optionCircleColor = if (optionSelected) unselectedColor else selectedColor
                val optionLabelColor = if (optionSelected) unselectedColor else appColor.textMain
                // clip comes before background and clickable, so the fill and the ripple follow
                // the fully rounded pill shape. padding comes after clickable, so the padded area
                // is tappable too.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 50.dp)
                        .clip(RoundedCornerShape(50))
                        .background(optionColor)
                        .clickable { onItemClick(index) }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .background(optionCircleColor, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // The letter is 65 plus the index as a char: index 0 shows "A", 1 shows
                        // "B" and 2 shows "C". It is drawn in the row color so it stands out
                        // against the circle.
                        Text(
                            text = (65 + index).toChar().toString(),
                            style = interMedium.copy(
                                color = optionColor,
                                fontSize = 16.sp
                            ),
                            textAlign = TextAlign.Center
                        )
                    }
                    WidthSpace(16.dp)
                    // The option label turns to the unselected color on the selected fill and uses
                    // the main text color otherwise.
                    Text(
                        text = title,
                        style = interSemiBold.copy(
                            color = optionLabelColor,
                            fontSize = 16.sp
                        )
                    )
                }
            }
        }
    }


}
