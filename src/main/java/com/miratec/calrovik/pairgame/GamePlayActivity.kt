/*
 * Runs the paired question game screen. An activity's view model supplies game info, a question
 * list and a self answer state, and the Compose content switches between guide pages and question
 * pages as that state changes. Nothing is drawn until both the game info and the questions have
 * arrived. Guide states show GameAnswerGuidePage, and every other state shows QuestionView over
 * one half of the question list, where pages move only from code as answers are picked. Back
 * presses step the state back through preState until Guide1, where the activity finishes.
 */
package com.miratec.calrovik.pairgame

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.miratec.base.HeightSpace
import com.miratec.base.ImmersePage
import com.miratec.base.WidthSpace
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interSemiBold
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.pairgame.AnswerGuideStage.PartnerGuide
import com.miratec.calrovik.pairgame.AnswerGuideStage.SelfGuide
import com.miratec.calrovik.pairgame.QuestionAnswerState.Answer1
import com.miratec.calrovik.pairgame.QuestionAnswerState.Answer2
import com.miratec.calrovik.pairgame.QuestionAnswerState.Guide1
import com.miratec.calrovik.pairgame.QuestionAnswerState.Guide2
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.widgets.request.registerDialogProgress
import cn.belvatix.be.model.paired.PairedGameQuestion
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import coil.compose.AsyncImage
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interRegular
import com.miratec.sensor.SensorsUtil
import com.miratec.util.buildBmstyleAnnotated
import com.miratec.widgets.compose.widget.CommonButton

/**
 * Hilt injects the user repository, which supplies the user's own avatar and the partner's
 * nickname and avatar to the guide pages, while the view model holds the game state that the pages
 * read and write.
 */
@AndroidEntryPoint
class GamePlayActivity : Hilt_GamePlayActivity() {
    @Inject
    lateinit var userRepository: UserRepository
    /**
     * viewModels() scopes this to the activity, so it survives configuration changes while the
     * composables above it are rebuilt.
     */
    internal val viewModel: GameViewModel by viewModels()

    companion object {
        // Plain accessors for the job slot that QuestionView remembers; because the slot is
        // Compose state, a write also notifies any composition that reads it.
        fun readLastAnswerJob(lastAnswerJob: MutableState<Job?>): Job? = lastAnswerJob.value

        fun writeLastAnswerJob(lastAnswerJob: MutableState<Job?>, job: Job?) {
            lastAnswerJob.value = job
        }
    }

    /**
     * Hands the launching intent to the view model and returns its Boolean result unchanged to the
     * base activity.
     */
    override fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean =
        viewModel.initQuestionState(intent)

    override fun registerObserver(savedInstanceState: Bundle?) {
        // The base registration runs first, then the view model is attached to the shared progress
        // dialog and error handler, and progress values are collected in lifecycleScope, which is
        // cancelled when the activity is destroyed.
        super.registerObserver(savedInstanceState)
        registerDialogProgress(viewModel)
        registerProgressErrorHandler(viewModel)
        lifecycleScope.launch {
            viewModel.progress.collect(ProgressCollector(this@GamePlayActivity))
        }
    }

    @Composable
    override fun GetFixTitleBar() {

    }

    /**
     * Passes the current answer state, so the background transition is keyed on the same state as
     * the page content.
     */
    @Composable
    override fun GetBackground() =
        BackgroundContent(viewModel.selfAnswerState.collectAsState().value)

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun BackgroundContent(answerState: QuestionAnswerState) =
        AnimatedContent(
            targetState = answerState,
            transitionSpec = BackgroundContentTransition
        ) {
        }

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    override fun LoadPageContent() {
        val cardInfo = viewModel.gameInfo.collectAsState().value
        val questions = viewModel.questions.observeAsState().value
        // This early return also skips the BackHandler below, so until both values arrive this
        // page handles no back presses and shows nothing.
        if (cardInfo == null || questions == null) return
        val answerState = viewModel.selfAnswerState.collectAsState()
        BackHandler {
            // Guide1 is the first stage, so backing out there closes the screen; any other stage
            // is replaced by its preState.
            if (answerState.value == Guide1) {
                finish()
            } else {
                viewModel.selfAnswerState.value = answerState.value.preState()
            }
        }
        // Held here rather than in the question page, so it outlives the pages that
        // AnimatedContent swaps in and out; it is handed to AnswerSubmitAction and used as the
        // first half's default selections.
        val answer1 = rememberSaveable {
            mutableStateOf(listOf<Int>())
        }
        AnimatedContent(
            targetState = answerState.value,
            transitionSpec = LoadPageContentTransition
        ) {
            when (it) {

                Guide1, Guide2 -> {
                    // Keyed on the state, so the tracking action runs once each time a guide stage
                    // becomes the target, not on every recomposition.
                    LaunchedEffect(it) {
                        TrackGuideScreenAction(it, this@GamePlayActivity)()
                    }
                    // A null partner user means there is no partner: hasPartner is false and the
                    // nickname and avatar are passed as null.
                    val partnerUser = userRepository.partnerUser
                    // Guide1 maps to SelfGuide and Guide2 to PartnerGuide; from here the page is
                    // never given the Complete stage.
                    GameAnswerGuidePage(
                        guideState = if (it == Guide1) SelfGuide else PartnerGuide,
                        partnerNickName = partnerUser?.nickname,
                        hasPartner = partnerUser != null,
                        avatarUrl = userRepository.avatarAddress,
                        partnerAvatarUrl = partnerUser?.avatarAddress,
                        startNext = NextAnswerStateAction(this@GamePlayActivity, it),
                        onBack = BackPressAction(this@GamePlayActivity),
                    )
                }

                else -> {
                    // Keyed on the answer state, so the page-view tracking runs once per entered
                    // question stage.
                    LaunchedEffect(it) {
                        TrackAnswerPageAction(this@GamePlayActivity)()
                    }
                    // Integer division puts any odd question in the second half: with 7 questions
                    // half is 3, Answer1 shows indices 0 to 2 and other states show 3 to 6; with 1
                    // question Answer1 gets an empty list.
                    val half = questions.size / 2
                    val pageQuestions = if (it == Answer1) {
                        questions.subList(0, half)
                    } else {
                        questions.subList(half, questions.size)
                    }
                    // Only Answer1 receives earlier selections as defaults; other stages start
                    // with null, and the stage's backward flag decides which question opens first.
                    QuestionView(
                        isPartnerQuestion = it == Answer2,
                        questionTitle = cardInfo.titleKey ?: "",
                        backward = it.backward,
                        defaultSelectState = if (it == Answer1) answer1.value else null,
                        questionList = pageQuestions,
                        quitQuestion = PreviousAnswerStateAction(this@GamePlayActivity, it),
                        completeQuestion = { answers ->
                            AnswerSubmitAction(it, this@GamePlayActivity, cardInfo, answer1)(answers)
                        }
                    )
                }
            }
        }
    }


    @OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
    @Composable
    fun QuestionView(
        isPartnerQuestion: Boolean,
        questionTitle: String,
        backward: Boolean,
        defaultSelectState: List<Int>?,
        questionList: List<PairedGameQuestion>,
        quitQuestion: () -> Unit,
        completeQuestion: (List<Int>) -> Unit,
    ) {
        // When backward is true the pager opens on the last question, for example page 3 of 4;
        // otherwise it opens on page 0.
        val pagerState = rememberPagerState(
            initialPage = if (backward) questionList.lastIndex else 0,
            pageCount = { questionList.size }
        )
        val scope = rememberCoroutineScope()
        // This handler is registered after the activity-level one, so while the question page is
        // shown it gets back presses first; onQuestionBack receives the pager, a scope and
        // quitQuestion.
        BackHandler {
            onQuestionBack(pagerState, scope, quitQuestion)
        }
        val count = questionList.size
        // Keyed on questionList, so switching halves builds a fresh selection list from the count
        // and the defaults instead of reusing the other half's answers.
        val selectState = rememberSaveable(questionList) {
            makeQuestionAnswer(count, defaultSelectState)
        }
        // Partner questions use the partner theme color for selected options, and the user's own
        // questions use the main theme color.
        val selectedColor =
            if (isPartnerQuestion) getAppColor().gamePartnerTheme else getAppColor().themeColor
        Column(Modifier.fillMaxSize()) {
            HeightSpace(20.dp)
            QuestionViewTitle(questionTitle)
            HeightSpace(10.dp)
            // Plain remember, not saveable, so the slot starts empty whenever this page is
            // recreated; the touch filter and selectAnswer share it.
            val lastAnswerJob = remember {
                mutableStateOf<Job?>(null)
            }
            val coroutineScope = rememberCoroutineScope()
            // Swiping is disabled, so pages only change through code. Touches still reach
            // isAnswerJobPending along with the pending answer job.
            HorizontalPager(
                userScrollEnabled = false,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(20.dp)
                    .pointerInteropFilter { isAnswerJobPending(it, lastAnswerJob) },
                state = pagerState
            ) {
                // A page with no entry in selectState falls back to -1, which matches no option
                // index, so nothing shows as picked; each pick goes to selectAnswer with this
                // page's index.
                QuestionBody(
                    pagerState = pagerState,
                    index = it,
                    questionCount = count,
                    selectedColor = selectedColor,
                    defaultSelect = selectState.getOrNull(it) ?: -1,
                    question = questionList[it]
                ) { selectIndex ->
                    selectAnswer(
                        coroutineScope,
                        lastAnswerJob,
                        selectState,
                        it,
                        pagerState,
                        completeQuestion,
                        selectIndex
                    )
                }
            }
        }


    }


    @Composable
    private fun QuestionViewTitle(questionTitle: String) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            WidthSpace(20.dp)
            Image(
                painter = painterResource(id = R.drawable.nav_back2_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clickable {
                        // The tap goes through the dispatcher, so it takes the same route as the
                        // system back key and reaches the innermost BackHandler.
                        onBackPressedDispatcher.onBackPressed()
                    }
            )
            WidthSpace(20.dp)
            Column {
                Text(
                    text = stringResource(id = R.string.category_game),
                    style = interSemiBold.copy(
                        color = getAppColor().textMain,
                        fontSize = 14.sp
                    )
                )
                HeightSpace(2.dp)
                Text(
                    text = questionTitle,
                    style = interSemiBold.copy(
                        color = getAppColor().textMain,
                        fontSize = 18.sp
                    )
                )
            }

        }
    }

    /**
     * Draws one question card with its progress line and text, followed by the option list, all in
     * a vertical scroll so long option lists stay reachable.
     */
    @Composable
    private fun QuestionBody(
        pagerState: PagerState,
        index: Int,
        questionCount: Int,
        selectedColor: Color,
        defaultSelect: Int,
        question: PairedGameQuestion,
        onSelect: (Int) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        getAppColor().whiteBackgroundColor,
                        RoundedCornerShape(12.dp)
                    )
                    .padding(20.dp)
            ) {
                // The page index is zero-based, so the first of five questions fills game_progress
                // with 1 and 5.
                Text(
                    text = stringResource(
                        id = R.string.game_progress,
                        index + 1,
                        questionCount
                    ),
                    style = interMedium.copy(
                        color = getAppColor().textMain80t,
                        fontSize = 14.sp
                    )
                )
                HeightSpace(13.dp)
                Text(
                    text = question.questionKey,
                    style = interSemiBold.copy(
                        color = getAppColor().textMain,
                        fontSize = 22.sp
                    )
                )
            }
            HeightSpace(30.dp)
            // Remembered without a key, so defaultSelect is read only when this page is first
            // composed; later picks reach this state through SelectIndexAction, which also
            // receives pagerState and onSelect.
            val selectedState = remember {
                mutableStateOf(defaultSelect)
            }
            QuestionOptions(
                selectedColor = selectedColor,
                unselectedColor = getAppColor().whiteBackgroundColor,
                selectedIndex = selectedState.value,
                options = question.options,
                onItemClick = SelectIndexAction(pagerState, onSelect, selectedState),
            )

        }


    }

    /**
     * Lays out one pill-shaped row per option, with a letter badge and the option title, spaced
     * 30dp apart; a click reports the option's zero-based index.
     */
    @Composable
    private fun QuestionOptions(
        selectedColor: Color,
        unselectedColor: Color,
        selectedIndex: Int,
        options: List<String>,
        onItemClick: (index: Int) -> Unit
    ) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(30.dp)
        ) {
            options.forEachIndexed { index, title ->
                // 当前是否选， 选的话用选中的颜色。
                val selected = index == selectedIndex
                // A selected row swaps the two colors between the row and its circle, and its text
                // turns to the unselected color so it stays readable on the filled row.
                val backgroundColor =
                    if (selected) selectedColor else unselectedColor
                val circleColor =
                    if (selected) unselectedColor else selectedColor
                val textColor =
                    if(selected) unselectedColor else getAppColor().textMain
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 50.dp)
                        .clip(RoundedCornerShape(50))
                        .background(backgroundColor)
                        .clickable {
                            onItemClick(index)
                        }
                        .padding(
                            horizontal = 12.dp,
                            vertical = 10.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .background(circleColor, CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The letter is written in the row's background color so it contrasts with
                        // the circle; index 0 gives A and index 2 gives C.
                        Text(
                            text = (index + 'A'.code).toChar().toString(),
                            style = interMedium.copy(
                                color = backgroundColor,
                                fontSize = 16.sp
                            ),
                            textAlign = TextAlign.Center
                        )
                    }
                    WidthSpace(width = 16.dp)
                    Text(
                        text = title, style = interSemiBold.copy(
                            color = textColor,
                            fontSize = 16.sp
                        )
                    )
                }

            }
        }

    }


    /**
     * Builds a preview-themed page from the guide title bar and background helpers with empty
     * content; each helper receives this activity.
     */
    @Composable
    private fun PrevContentGuide1() {
        AppTheme(isPreview = true) {
            ImmersePage(
                color = getSystemBarsColor(),
                fixTitleBar = {
                    GuideTitleBar(this)()
                },
                backgroundContent = {
                    GuideBackgroundContent(this)()
                },
                content = {}
            )
        }

    }

    /**
     * Builds a preview-themed page from the question content and Answer1 background helpers; each
     * helper receives this activity.
     */
    @Composable
    private fun PrevContentQuestion1() {
        AppTheme(isPreview = true) {
            ImmersePage(
                color = getSystemBarsColor(),
                content = {
                    QuestionPageContent(this)()
                },
                backgroundContent = {
                    Answer1BackgroundContent(this)()
                }
            )
        }

    }
}

/**
 * Shows one stage of the guide: a back icon, a centered image, a title and a description, and a
 * bottom button. Each part is chosen from guideState and whether a partner exists, and the button
 * always ends in startNext.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameAnswerGuidePage(
    guideState: AnswerGuideStage,
    partnerNickName: String?,
    hasPartner: Boolean,
    avatarUrl: String?,
    partnerAvatarUrl: String?,
    startNext: () -> Unit,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(R.drawable.nav_back2_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp)
                .size(40.dp)
                .clickable {
                    onBack.invoke()
                })
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f)
                .padding(horizontal = 35.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Complete shows a waiting icon when paired and the pairing image when not;
            // PartnerGuide shows the pairing image without a partner and the partner's avatar with
            // one; every other stage shows the user's own avatar.
            if (guideState == AnswerGuideStage.Complete) {
                Image(
                    painter = painterResource(if (hasPartner) R.drawable.game_waiting_icon else R.drawable.today_pair_img),
                    contentDescription = null,
                    modifier = Modifier
                        .size(75.dp)
                        .let {
                            it
                        })
            } else if (guideState == AnswerGuideStage.PartnerGuide) {
                // Without a partner there is no avatar to load, so the pairing image stands in.
                if (!hasPartner) {
                    Image(
                        painter = painterResource(R.drawable.today_pair_img),
                        contentDescription = null,
                        modifier = Modifier
                            .size(75.dp)
                            .let {
                                it
                            })
                } else {
                    AsyncImage(
                        model = partnerAvatarUrl ?: "",
                        contentDescription = null,
                        modifier = Modifier
                            .size(75.dp)
                            .clip(CircleShape)
                            .let { it })
                }

            } else {
                // A null avatar URL becomes an empty model for the image loader.
                AsyncImage(
                    model = avatarUrl ?: "",
                    contentDescription = null,
                    modifier = Modifier
                        .size(75.dp)
                        .clip(CircleShape)
                        .let { it })
            }
            HeightSpace(height = 30.dp)
            // SelfGuide gets its own title, and every other stage shares the well-done title.
            Text(
                text = buildBmstyleAnnotated(
                    if (guideState == AnswerGuideStage.SelfGuide) stringResource(R.string.startgame1_title) else stringResource(
                        R.string.well_done
                    )
                ),
                textAlign = TextAlign.Center,
                style = interBold.copy(
                    color = appColor.textMain,
                    fontSize = 27.sp
                )
            )
            HeightSpace(height = 15.dp)
            Text(
                text = buildBmstyleAnnotated(
                    when {
                        guideState == AnswerGuideStage.SelfGuide -> {
                            stringResource(R.string.startgame1_desc)
                        }

                        // A missing nickname falls back to the localized your_partner text inside
                        // startgame2_title.
                        guideState == AnswerGuideStage.PartnerGuide -> {
                            stringResource(
                                R.string.startgame2_title,
                                partnerNickName ?: stringResource(R.string.your_partner)
                            )
                        }

                        else -> {
                            // For Complete and any other remaining stage, the unpaired description
                            // is shown without a partner, and the paired one gets the nickname, or
                            // an empty string when it is null.
                            if (!hasPartner) {
                                stringResource(R.string.notpaired_done_desc)
                            } else {
                                stringResource(
                                    R.string.paired_done_desc,
                                    partnerNickName ?: ""
                                )
                            }
                        }
                    }
                ),
                textAlign = TextAlign.Center,
                style = interRegular.copy(
                    color = appColor.textMain,
                    fontSize = 18.sp
                )
            )
        }
        // The nudge label with the nickname is used only when Complete and paired; otherwise
        // SelfGuide, PartnerGuide and the remaining stages map to their own labels, with pair_btn
        // when there is no partner.
        val btnName = if (guideState == AnswerGuideStage.Complete && hasPartner) {
            String.format(stringResource(R.string.nudge_partner_btn), partnerNickName ?: "")
        } else {
            stringResource(
                when {
                    guideState == AnswerGuideStage.SelfGuide -> {
                        R.string.startgame1_btn
                    }

                    guideState == AnswerGuideStage.PartnerGuide -> {
                        R.string.start_btn
                    }

                    else -> if (!hasPartner) {
                        R.string.pair_btn
                    } else {
                        R.string.got_it_btn
                    }
                }
            )
        }
        // The button takes the partner theme color only on the unpaired Complete stage; every
        // other case uses the main theme color.
        CommonButton(
            modifier = Modifier.padding(20.dp),
            text = btnName,
            background = Modifier.background(
                if (guideState == AnswerGuideStage.Complete && !hasPartner) appColor.gamePartnerTheme else appColor.themeColor,
                RoundedCornerShape(25.dp),
            ),
            clickCallback = {
                if (guideState == AnswerGuideStage.SelfGuide) {
                    // Only the two guide stages send a click event, each with its own event name
                    // and source; startNext runs afterward on every stage.
                    SensorsUtil.traceEvent("ClickLetsBegin",
                        "source" to "StartGame_CurrentUserQuestions")

                } else if (guideState == AnswerGuideStage.PartnerGuide) {
                    SensorsUtil.traceEvent("ClickStart",
                        "source" to "StartGame_PartnerQuestions")
                }
                startNext()
            }
        )
    }
}
