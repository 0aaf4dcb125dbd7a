/*
 * Compose screens for a quiz flow: an intro guide that fades in, a paged questionnaire, and a
 * closing page that depends on whether a partner exists. QuestionView keeps one answer per
 * question in a list that survives recreation. Each pager page renders QuestionBody, which reports
 * the tapped option through onSelect. The tap writes the answer, then launches a coroutine that
 * either scrolls to the next page or passes the whole list to completeQuestion. QuizOptionIcon
 * draws a single option with a short pulse animation. WaitPartnerPage wraps the four-argument
 * QuizAnswerGuidePage overload over a background image and an animation.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.calrovik.quiz

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvatix.be.model.paired.PairedGameQuestion
import com.miratec.base.HeightSpace
import com.miratec.base.LottieFromAssert
import com.miratec.base.WidthSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interRegular
import com.miratec.base.theme.interSemiBold
import com.miratec.base.theme.LocalPreview
import com.miratec.sensor.SensorsUtil
import com.miratec.util.buildBmstyleAnnotated
import com.miratec.widgets.compose.widget.CommonButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Intro page shown before the questions; the button logs an event and then calls startNext, while
 * the top icon calls onBack.
 */
@Composable
fun QuizAnswerGuidePage(
    startNext: () -> Unit, onBack: () -> Unit
) {

    val localContext = LocalContext.current
    val isPreview = LocalPreview.current
    // In a preview, show starts as true, so the content appears at once; at runtime it starts as
    // false and the entry animation plays.
    var show by remember { mutableStateOf(isPreview) }
    // Runs once after the first composition, or again if the context changes; flipping show to
    // true starts the animations declared below.
    LaunchedEffect(localContext) {
        show = true
    }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {

        Image(painterResource(R.drawable.nav_back2_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp)
                .size(40.dp)
                .clickable {
                    onBack()
                })

        // Both animations last 400 ms after a 160 ms delay: alpha goes from 0 to 1 and the offset
        // from 50 dp to 0, so the content fades in while sliding up.
        val alpha: Float by animateFloatAsState(if (show) 1f else 0f, tween(400, 160))
        val dx: Int by animateIntAsState(if (show) 0 else 50, tween(400, 160))

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 25.dp)
                .alpha(alpha)
                .offset(y = dx.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HeightSpace(30.dp)
            // The descriptive rows take all the height left above the button and scroll when they
            // don't fit, which keeps the button on screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = stringResource(id = R.string.quiz_desc1),
                    style = interBold.copy(color = appColor.textMain, fontSize = 27.sp)
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 50.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painterResource(R.drawable.quiz_prestart_icon1),
                        null,
                        modifier = Modifier
                            .padding(top = 5.dp, end = 10.dp),
                    )
                    Text(
                        text = stringResource(id = R.string.quiz_desc2),
                        style = interRegular.copy(appColor.textMain, fontSize = 18.sp)
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painterResource(R.drawable.quiz_prestart_icon2),
                        null,
                        modifier = Modifier
                            .padding(top = 5.dp, end = 10.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.quiz_desc3),
                        style = interRegular.copy(appColor.textMain, fontSize = 18.sp)
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painterResource(R.drawable.quiz_prestart_icon3),
                        null,
                        modifier = Modifier
                            .padding(top = 5.dp, end = 10.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.quiz_desc4),
                        style = interRegular.copy(appColor.textMain, fontSize = 18.sp)
                    )
                }
            }

            CommonButton(
                modifier = Modifier
                    .padding(20.dp),
                background = Modifier
                    .background(appColor.themeColor, shape = RoundedCornerShape(25.dp)),
                text = stringResource(id = R.string.startgame1_btn),
            ) {
                // The analytics event is sent before navigation so it is recorded even if
                // startNext leaves this screen.
                SensorsUtil.traceEvent("ClickLetsBegin", "source" to "Quiz")
                startNext()
            }
        }


    }

}

/**
 * Pages through questionList, one question per page, and collects one answer index per question.
 * When the last page is answered, completeQuestion receives the answer list. The system back
 * gesture steps back one page, or calls quitQuestion on the first page; the title's back icon
 * calls onBack instead.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun QuestionView(
    questionTitle: String,
    labelKey: String,
    backward: Boolean,
    defaultSelectState: List<Int>?,
    questionList: List<PairedGameQuestion>,
    quitQuestion: () -> Unit,
    completeQuestion: (List<Int>) -> Unit,
    onBack: () -> Unit,
) {


    // When backward is true, the pager opens on the last question, e.g. page 9 of 10, as when
    // returning to the questionnaire from a later screen.
    val pagerState = rememberPagerState(initialPage = if (backward) questionList.lastIndex else 0) { questionList.size }

    val scope = rememberCoroutineScope()


    BackHandler {

        // Back presses made while the pager is moving are dropped, so a second press cannot stack
        // another scroll on top of a running one.
        if (pagerState.isScrollInProgress) {
            return@BackHandler
        }

        // canScrollBackward is false only on page 0, which is where back leaves the questionnaire.
        if (pagerState.canScrollBackward) {
            scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
        } else {
            quitQuestion()
        }
    }

    val pageCount = questionList.size

    // Keyed on questionList, so a different list of questions starts a fresh answer list.
    val questionAnswer: MutableList<Int> =
        rememberSaveable(questionList) {
            // Unanswered slots hold -1. For example, three questions with defaultSelectState [2,
            // 4] start as [2, 4, -1], and a null default gives [-1, -1, -1].
            MutableList(pageCount) { defaultSelectState?.getOrNull(it) ?: -1 }
        }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        HeightSpace(20.dp)
        QuestionViewTitle(questionTitle, labelKey, onBack)
        HeightSpace(10.dp)
        // Holds the latest advance-or-complete coroutine so the pager can tell whether one is
        // still running.
        val completeJob = remember {
            mutableStateOf<Job?>(null)
        }
        val scope = rememberCoroutineScope()

        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(20.dp)
                .pointerInteropFilter {
                    // Returning true consumes touch events. This happens only while the job exists
                    // and has not completed, so swipes and taps are blocked during the automatic
                    // page change; with no job, null == false is false and touches pass through.
                    completeJob.value?.isCompleted == false
                },
            state = pagerState,
        ) {
            // Each page gets its stored answer, or -1 if there is none, to preselect its option.
            QuestionBody(
                pagerState,
                it,
                pageCount,
                questionAnswer.getOrNull(it) ?: -1,
                questionList[it]) { answer ->
                questionAnswer[it] = answer
                // Move on to the next question, or hand in the answers after the last one
                completeJob.value = scope.launch {
                    // Pages before the last scroll forward by one. On the last page, the same list
                    // that earlier taps modified is handed to completeQuestion.
                    if (it < questionAnswer.lastIndex) {
                        pagerState.animateScrollToPage(it + 1)
                    } else {
                        completeQuestion(questionAnswer)
                    }
                }
            }
        }

    }

}

/**
 * Header row made of the back icon followed by labelKey drawn small above questionTitle.
 */
@Composable
private fun QuestionViewTitle(
    questionTitle: String,
    labelKey: String,
    onBack: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        WidthSpace(20.dp)

        Image(painterResource(R.drawable.nav_back2_icon),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clickable {
                    onBack()
                })

        WidthSpace(20.dp)

        Column {
            Text(
                text = labelKey,
                style = interSemiBold.copy(color = appColor.textMain, fontSize = 14.sp)
            )
            HeightSpace(2.dp)

            Text(
                text = questionTitle,
                style = interSemiBold.copy(color = appColor.textMain, fontSize = 18.sp)
            )
        }

    }

}

/**
 * One question card showing the progress text, the question text, five option icons and the labels
 * at both ends of the scale. The answer value reported is the position of the option, 0 to 4.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun QuestionBody(
    pagerState: PagerState,
    index: Int,
    questionCount: Int,
    defaultSelect: Int,
    question: PairedGameQuestion,
    onSelect: (answer: Int) -> Unit
) {

    // The two lists are parallel: the option at position i uses unselectIconList[i] when idle and
    // selectIconList[i] when chosen, so they must keep the same length and order.
    val unselectIconList = listOf(
        R.drawable.stronglydisagree_unselect_icon,
        R.drawable.disagree_unselect_icon,
        R.drawable.neutral_unselect_icon,
        R.drawable.agree_unselect_icon,
        R.drawable.stronglyagree_unselect_icon,
    )

    val selectIconList = listOf(
        R.drawable.stronglydisagree_select_icon,
        R.drawable.disagree_select_icon,
        R.drawable.neutral_select_icon,
        R.drawable.agree_select_icon,
        R.drawable.stronglyagree_select_icon,
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appColor.whiteBackgroundColor, RoundedCornerShape(12.dp)),
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp)
        ) {
            // Positions are shown from 1, so index 0 of 10 questions fills the progress string
            // with 1 and 10.
            Text(
                text = stringResource(id = R.string.game_progress, index + 1, questionCount),
                style = interMedium.copy(color = appColor.textMain80t, fontSize = 14.sp)
            )

            HeightSpace(16.dp)

            Text(
                text = question.questionKey,
                style = interSemiBold.copy(color = appColor.textMain, fontSize = 24.sp)
            )

            Spacer(Modifier.weight(1f))

            // remember has no key, so later changes to defaultSelect do not reset the highlighted
            // option while this page stays composed; the local state is what drives the highlight.
            val selectIndex = remember {
                mutableStateOf(defaultSelect)
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp), contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(18.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    unselectIconList.forEachIndexed { iconIndex, id ->
                        QuizOptionIcon(
                            iconIndex,
                            selectIndex.value,
                            id,
                            selectIconList[iconIndex]
                        ) {
                            // Taps made while the pager is scrolling are ignored, so a page that
                            // is sliding away cannot record an answer or start another advance.
                            if (!pagerState.isScrollInProgress) {
                                selectIndex.value = iconIndex
                                onSelect(iconIndex)
                            }
                        }
                    }
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The two choice strings sit at the left and right ends under the icon row,
                // labelling the two extremes of the scale.
                Text(
                    text = stringResource(id = R.string.questionnaire03_chioce01),
                    style = interMedium.copy(color = appColor.textMain, fontSize = 16.sp)
                )

                Spacer(Modifier.weight(1f))

                Text(
                    text = stringResource(id = R.string.questionnaire03_chioce05),
                    style = interMedium.copy(color = appColor.textMain, fontSize = 16.sp)
                )
            }
        }

    }

}

/**
 * A single round option icon. It shows the selected drawable when index equals selectIndex and
 * pulses when tapped.
 */
@Composable
fun QuizOptionIcon(
    index: Int,
    selectIndex: Int,
    @DrawableRes unSelectDrawableId: Int,
    @DrawableRes selectDrawableId: Int,
    onSelect: (answer: Int) -> Unit
) {

    val drawableResId = remember {
        mutableStateOf(unSelectDrawableId)
    }

    // expanded flips on every click, so a second tap on the same icon sets it back to false
    // without calling onSelect.
    val expanded = remember { mutableStateOf(false) }
    val scale = remember { Animatable(1f) }
    val scope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }

    Surface(
        modifier = Modifier.clickable(
            interactionSource = interactionSource, indication = null
        ) {
            // Only a click that turns expanded on swaps the drawable, plays the pulse and reports
            // index to onSelect.
            expanded.value = !expanded.value
            if (expanded.value) {
                drawableResId.value = selectDrawableId
                scope.launch {
                    // repeatable with 2 iterations and RepeatMode.Reverse scales 1 → 1.1 → 1,
                    // taking 200 ms each way, 400 ms in total.
                    scale.animateTo(
                        targetValue = 1.1f, animationSpec = repeatable(
                            2, tween(200, delayMillis = 0, easing = LinearEasing), RepeatMode.Reverse
                        )
                    )
                }
                onSelect(index)
            }
        },
        shape = CircleShape,
        color = appColor.white,
        tonalElevation = 0.dp,
        shadowElevation = 4.dp,
        //边框
        border = BorderStroke(0.5.dp, Color(0x80D1D9E6))
    ) {

        // Runs on every composition and overwrites the value set by the click, so the drawable
        // shown always follows selectIndex from the parent.
        drawableResId.value = if (index == selectIndex) {
            selectDrawableId
        } else {
            unSelectDrawableId
        }

        Box(
            modifier = Modifier.padding(4.dp), contentAlignment = Alignment.TopStart
        ) {
            val state = rememberTransformableState({ _, _, _ ->
            })

            Image(
                painterResource(drawableResId.value),
                null,
                modifier = Modifier
                    .size(30.dp)
                    .graphicsLayer(
                        scaleX = if (expanded.value) {
                            scale.value
                        } else {
                            1f
                        }, scaleY = if (expanded.value) {
                            scale.value
                        } else {
                            1f
                        }
                    )
                    .transformable(
                        state = state
                    )
            )
        }

    }
}

/**
 * Closing screen: a cropped full-screen background, then the hearts animation along the top, then
 * the content padded clear of the system bars, drawn in that stacking order.
 */
@Composable
fun WaitPartnerPage(
    partnerNickName: String?, hasPartner: Boolean, startNext: () -> Unit, onBack: () -> Unit
) {

    Box(
        modifier = Modifier.fillMaxSize(), Alignment.TopStart
    ) {

        Image(
            painterResource(R.drawable.page_img),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )

        LottieFromAssert(
            "hearts.json", modifier = Modifier.fillMaxWidth()
        )

        Column(Modifier.systemBarsPadding()) {
            // Calls the four-argument overload; the two-argument QuizAnswerGuidePage is the intro
            // page.
            QuizAnswerGuidePage(partnerNickName, hasPartner, startNext, onBack)
        }

    }

}

/**
 * Completion content. hasPartner picks the icon, the description, the button color and the button
 * text together.
 */
@Composable
fun QuizAnswerGuidePage(
    partnerNickName: String?, hasPartner: Boolean, startNext: () -> Unit, onBack: () -> Unit
) {

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {

        Image(painterResource(R.drawable.nav_back2_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp)
                .size(40.dp)
                .clickable {
                    onBack()
                })

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 35.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            Image(
                painterResource(if (hasPartner) R.drawable.game_waiting_icon else R.drawable.today_pair_img),
                contentDescription = null,
                modifier = Modifier.size(75.dp)
            )

            HeightSpace(30.dp)

            // Both text blocks are turned into annotated strings by buildBmstyleAnnotated before
            // being drawn.
            val str = buildBmstyleAnnotated(stringResource(R.string.well_done))

            Text(
                text = str,
                style = interBold.copy(color = appColor.textMain, fontSize = 27.sp),
                textAlign = TextAlign.Center
            )

            HeightSpace(15.dp)

            // With a partner, the nickname is inserted into the description; a null nickname
            // becomes the empty string through orEmpty.
            val desStr =
                if (!hasPartner) stringResource(R.string.notpaired_done_desc) else stringResource(R.string.paired_done_desc_quiz,
                    partnerNickName.orEmpty())

            val annotatedTxt = buildBmstyleAnnotated(desStr)

            Text(
                text = annotatedTxt,
                style = interRegular.copy(appColor.textMain, fontSize = 18.sp),
                textAlign = TextAlign.Center
            )

        }
        // The theme color goes with having a partner, and gamePartnerTheme with not having one.
        val bgColor = if (!hasPartner) appColor.gamePartnerTheme else appColor.themeColor
        val text =
            if (hasPartner) stringResource(id = R.string.nudge_partner_btn).format(partnerNickName) else stringResource(
                id = R.string.pair_btn
            )

        CommonButton(
            modifier = Modifier
                .padding(20.dp),
            background = Modifier
                .background(bgColor, shape = RoundedCornerShape(25.dp)), text = text,
        ) {
            startNext()
        }
    }

}
