/*
 * Shows the result of one paired quiz card, built from a progress object that arrives as JSON in
 * the launching intent. initArgument fills quizCardProgress, and onCreate, the background page and
 * the foreground banner all read it; while it is null they do nothing. The finish status picks the
 * page. A full answer comparison with satisfaction arcs and two tabs shows when both people have
 * finished. Otherwise a waiting page shows, or, in test group A, a pending comparison with a
 * bottom invite or nudge button. selectedTabIndex and animProgress are Compose state on the
 * activity, read by the composables.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.calrovik.quiz

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCard.FinishStatus.SelfFinish
import cn.belvatix.be.model.paired.PairedCard.FinishStatus.TwoPeopleFinish
import cn.belvatix.be.model.paired.PairedCardProgress
import com.miratec.base.HeightSpace
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interRegular
import com.miratec.base.theme.interSemiBold
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.common.compose.CollapseLayout
import com.miratec.common.compose.DiscussAnswerCard
import com.miratec.common.compose.DiscussLockPage
import com.miratec.common.compose.TopSelectTab
import com.miratec.common.dialog.api.AppRepository
import com.miratec.common.dialog.appdialog.StreakDialog
import com.miratec.common.util.go
import com.miratec.common.util.getStringArg
import com.miratec.sensor.SensorsABTestResultUtils
import com.miratec.sensor.SensorsUtil
import com.miratec.util.GsonUtil
import com.miratec.util.buildBmstyleAnnotated
import com.miratec.util.toast
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import cn.belvatix.be.model.paired.PairedGameQuestion
import coil.compose.AsyncImage
import com.miratec.base.WidthSpace
import com.miratec.widgets.compose.widget.CommonButton

/**
 * Screen for a finished or half-finished quiz card. It overrides the base class's argument,
 * background, title bar and foreground hooks. It gets its repositories by injection and its view
 * model from the activity's viewModels delegate.
 */
@Route(path = "/quiz/QuizPlayResultActivity")
@AndroidEntryPoint
class QuizResultActivity : Hilt_QuizResultActivity() {
    /**
     * Parsed from the "content" string argument in initArgument. It stays null when parsing fails,
     * and then every page below draws nothing. It carries the card, the finish count, both
     * satisfaction scores and both answer lists.
     */
    internal var quizCardProgress: PairedCardProgress? = null
    /**
     * Used only to send the nudge push for a card id.
     */
    internal val viewModel: QuizViewModel by viewModels()

    /**
     * Handed to StreakDialog when a conversation completes.
     */
    @Inject
    lateinit var appRepository: AppRepository

    /**
     * Source of the user id, nickname and avatar, and of partnerUser, whose presence decides
     * invite-or-nudge, the lock state and button colours.
     */
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Read only for the stored A/B test result string of the result page.
     */
    @Inject
    lateinit var userBindingRepository: UserBindingRepository

    /**
     * Returns whether a progress object was obtained. On a parse exception it also finishes the
     * activity, so a bad payload closes the screen instead of showing an empty one.
     */
    override fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean {
        quizCardProgress = try {
            GsonUtil.gson.fromJson(getStringArg("content"), PairedCardProgress::class.java)
        } catch (e: Exception) {
            finish()
            null
        }
        // False here covers both a thrown parse error and a parse that produced null.
        return quizCardProgress != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The streak flow runs only for the two finished statuses. Any other status value, or a
        // null card, skips it.
        if (quizCardProgress?.pairedCard?.finishStatus == PairedCard.FinishStatus.SelfFinish.value
            || quizCardProgress?.pairedCard?.finishStatus == PairedCard.FinishStatus.TwoPeopleFinish.value
        ) {
            // The trailing lambda runs as the completion callback of the streak flow. It receives
            // the launch scope, the fragment manager, the app repository and the current user id.
            StreakDialog.onConversationComplete(
                lifecycleScope,
                supportFragmentManager,
                appRepository,
                userRepository.userId
            ) {
                // The banner needs both a "source" extra on the intent and fewer than 20 finished
                // quizzes. A null count counts as 0. For example, a count of 19 shows the banner
                // and a count of 20 does not.
                if (intent.hasExtra("source")) {
                    if ((quizCardProgress?.finishQuizCount ?: 0) < 20) {
                        lifecycleScope.launch {
                            showRelationshipIndexUpdateBanner(this@QuizResultActivity)
                        }
                    }
                }
            }
        }
    }


    /**
     * Visibility flag for the slide-in banner in GetForeground. It starts hidden, and nothing in
     * this class sets it to true.
     */
    internal val animProgress = mutableStateOf(false)

    @Composable
    override fun GetBackground() {
        // run scopes the page to a non-null progress, so pairedCard, cardId and the other fields
        // inside refer to it.
        quizCardProgress?.run {

            //communatic new ab Test
            val abTestResult = userBindingRepository
                .getStringState(SensorsABTestResultUtils.ABTest_ConvResultPage_Result, "")
            // Only an exact "A" counts. The empty default, for a user with no stored result, falls
            // into the other group.
            val isGroupA = abTestResult == "A"

            val realCard = pairedCard
            if (realCard != null) {
                when (realCard.finishStatus) {
                    // Both finished: the full comparison page with partner answers and the
                    // discussion tab.
                    TwoPeopleFinish.value -> AnswerCompletePage(this)
                    else -> {

                        // Group A sees its own answers at once, all marked pending, with an invite
                        // or nudge button laid over the bottom of the page.
                        if (isGroupA && (realCard.finishStatus == SelfFinish.value)) {
                            //显示Conversation结果页
                            AnswerCompletePage(this, partnerHasResult = false)
                            //底部多了一个Button
                            BottomButton(userRepository = userRepository) {
                                // partnerUser is read at click time, not at composition, so a
                                // partner bound meanwhile switches the action from invite to
                                // nudge.
                                val hasPartner = userRepository.partnerUser != null
                                inviterOrSendPushToPartner(hasPartner, cardId)
                            }
                            // Non-local return out of GetBackground, since run is inline. It stops
                            // the waiting page below from also being composed in group A.
                            return
                        }

                        //绑定后的partner,邀请后的partner
                        val partner = userRepository.partnerUser
                        // Keyed on the status, so the page-view event fires once when this branch
                        // first composes. It fires again only if the status value changes.
                        LaunchedEffect(realCard.finishStatus) {
                            trackResultPageView(this@QuizResultActivity, partner)
                        }
                        // Both buttons of the waiting page go through the same invite-or-nudge
                        // routine as the bottom button. The trailing lambda only closes the
                        // screen.
                        WaitPartnerPage(partner?.nickname,
                            hasPartner = partner != null,
                            startNext = {
                                inviterOrSendPushToPartner(userRepository.partnerUser != null, cardId)
                            }) {
                            finish()
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun GetFixTitleBar() {
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen resets to the first tab. That change also restarts the tab
        // LaunchedEffect in AnswerCompletePage, so its tracking fires again.
        selectedTabIndex.value = 0
    }

    /**
     * Index of the tab shown in the comparison page: 0 for results, 1 for discussion. TopSelectTab
     * reads it, and AnswerCompleteTabSelector receives the activity.
     */
    var selectedTabIndex = mutableStateOf(0)

    @Composable
    override fun GetForeground() {

        // Slides the banner in from one full banner height below its place and back out the same
        // way, driven by animProgress.
        AnimatedVisibility(
            visible = animProgress.value,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(
                targetOffsetY = { it },
            ),
        ) {

            // The banner's numbers all come from this count measured against a goal of 20.
            val answeredCount = quizCardProgress?.finishQuizCount ?: 0

            // Tapping anywhere on the banner calls MainActivityRoute built from this activity.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(149.dp)
                    .nonInteractClick {
                        MainActivityRoute(this@QuizResultActivity)()
                    }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.relationship_updated_card_bg),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .align(Alignment.BottomCenter),
                ) {
                    Text(
                        text = stringResource(R.string.completequiz_relationshipupadate_banner_title),
                        textAlign = TextAlign.Center,
                        style = interSemiBold.copy(
                            color = Color(0xFF44247B),
                            fontSize = 16.sp
                        )
                    )
                    // Example: 7 finished quizzes leave 13, which is filled into the description
                    // string.
                    val restCount = 20 - answeredCount
                    Text(
                        text = stringResource(R.string.completequiz_relationshipupadate_banner_desc, restCount.toString()),
                        textAlign = TextAlign.Center,
                        style = interMedium.copy(
                            color = Color(0xFF2F4250),
                            fontSize = 12.sp
                        )
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Fraction of the goal. For example, 7 gives 7 / 20 = 0.35 of the bar
                        // filled, shown beside it as "7/20".
                        LinearProgressIndicator(
                            progress = answeredCount / 20f,
                            color = Color(0xFF44247B),
                            backgroundColor = appColor.whiteBackgroundColor,
                            strokeCap = StrokeCap.Round,
                        )
                        Text(
                            text = "$answeredCount/20",
                            modifier = Modifier.width(52.dp),
                            textAlign = TextAlign.End,
                            style = interSemiBold.copy(
                                color = Color(0xFF44247B),
                                fontSize = 14.sp
                            )
                        )
                    }
                    HeightSpace(12.dp)
                }
            }
        }
    }

    /**
     * With no partner it opens the nickname setup screen with the quiz-result source arguments and
     * closes this one. With a partner it logs the nudge click, asks the view model to push to that
     * partner for the card, and toasts a message with the partner's nickname.
     */
    private fun inviterOrSendPushToPartner(hasPartner: Boolean, cardId: Int) {
        if (!hasPartner) {
            // apply runs on the value returned by go, but finish inside it still refers to this
            // activity. The result screen closes right after navigating.
            go(this@QuizResultActivity, "/pairPartner/SetNickNameActivity", sourceQuizResultPageArgs).apply {
                finish()
            }
        } else {
            SensorsUtil.traceEvent("ClickNudgePartner", "source" to "QuizResultPage")
            viewModel.sendPushToPartner(cardId)
            // The nickname is read again here, after the push request, to fill the toast's format
            // string.
            val msg = String.format(getString(R.string.nudge_toast), userRepository.partnerUser?.nickname)
            toast(msg)
        }
    }

    @Composable
    private fun AnswerCompletePage(progress: PairedCardProgress, partnerHasResult: Boolean = true) {
        // Empty when the card or its label is missing. It is formatted into the overall result
        // description.
        val labelKey = progress.pairedCard?.labelKey ?: ""
        // Scores are treated as percentages. For example, a satisfaction of 60 becomes 0.6, which
        // fills 60% of the arc.
        val meSatisfiedCount = progress.satisfaction / 100f
        val partnerSatisfiedCount = progress.pairSatisfaction / 100f
        // Computed once per progress object and kept across recompositions. A change of
        // partnerHasResult alone does not recompute it.
        val answerResult: MutableState<List<QuizAnswerState>> = remember(progress) {
            mutableStateOf(progress.answerSelf.mapIndexed { i, v ->
                if (partnerHasResult) {
                    // Each question compares the two answer values by absolute difference. For
                    // example, 1 and 4 differ by 3, giving STRENGTH, while 3 and 4 differ by 1,
                    // giving GROWTH. pairAnswerSelf must be at least as long as answerSelf here,
                    // or indexing throws.
                    if (abs(v - progress.pairAnswerSelf[i]) >= 2) {
                        QuizAnswerState.STRENGTH
                    } else {
                        QuizAnswerState.GROWTH
                    }
                } else {
                    // Without a partner result every question is PENDING, which the compare view
                    // draws as an avatar with a pending badge.
                    QuizAnswerState.PENDING
                }
            })
        }
        // The discussion tab is locked whenever there is no partner. With a partner it is locked
        // until both have finished.
        val needShowLock = if (userRepository.partnerUser != null) {
            quizCardProgress?.pairedCard?.finishStatus != TwoPeopleFinish.value
        } else {
            true
        }
        val tollBarState = rememberCollapsingToolbarScaffoldState()
        // Restarts on every tab change, including the reset to 0 in onResume.
        LaunchedEffect(selectedTabIndex.value) {

            //选择 Discourse Room 时滚动 toolbar
            if (selectedTabIndex.value == 1) {
                // Switching to the discussion tab scrolls the collapsing toolbar by -500 pixels
                // over one second.
                val tweenSpec = TweenSpec<Float>(durationMillis = 1000, delay = 0)
                tollBarState.toolbarState.animateScrollBy(-500f, tweenSpec)
            }

            // Only the locked discussion tab logs the empty-room screen. Tab 0, and an unlocked
            // tab 1, log the partner-finished screen name.
            if (selectedTabIndex.value == 1 && needShowLock) {
                trackViewScreen("CR_Conv结果页聊天室（空）")
            } else {
                trackViewScreen("CR_Quiz结果页_partner已完成")
            }
        }

        CollapseLayout(
            backGroundUrl = progress.pairedCard?.backgroundUrl ?: "",
            title = progress.pairedCard?.titleKey ?: "",
            labelKey = "${stringResource(R.string.category_quiz)}·${progress.pairedCard?.labelKey}",
            onFinish = {
                finish()
            },
            toolBarState = tollBarState
        ) {

            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The tab row is given the lock flag and a selector built from this activity.
                    TopSelectTab(
                        selectedTabIndex.value,
                        needShowLock,
                        AnswerCompleteTabSelector(this@QuizResultActivity, needShowLock)
                    )

                    // Scroll position of the tab content. It starts at the top and is kept across
                    // recompositions.
                    val scrollState = rememberScrollState(0)

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .navigationBarsPadding()
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The locked discussion tab shows only the lock page. An unlocked tab 1
                        // shows nothing in this column.
                        if (selectedTabIndex.value == 1 && needShowLock) {
                            DiscussLockPage()
                        }


                        // Results tab: overall description, satisfaction arcs, per-question
                        // comparisons, then the discussion card when both have finished.
                        if (selectedTabIndex.value == 0) {
                            HeightSpace(20.dp)
                            Text(
                                text = stringResource(R.string.overall_result_title),
                                modifier = Modifier.padding(horizontal = 20.dp),
                                style = interMedium.copy(
                                    color = appColor.textMain,
                                    fontSize = 20.sp
                                )
                            )
                            HeightSpace(10.dp)
                            Text(
                                text = String.format(stringResource(R.string.overall_result_desc), labelKey),
                                modifier = Modifier.padding(horizontal = 20.dp),
                                style = interRegular.copy(
                                    color = appColor.textMain,
                                    fontSize = 16.sp
                                )
                            )
                            HeightSpace(12.dp)
                            // Face index is the fraction times 5, rounded with halves going up.
                            // For example, 0.6 × 5 = 3 gives the neutral face, 0.5 × 5 = 2.5
                            // rounds to 3, and 0 gives 0, which falls to the default icon.
                            RelationshipSatisfactionCircle(
                                meSatisfiedCount,
                                getFaceIcon((meSatisfiedCount * 5).roundToInt()),
                                partnerSatisfiedCount,
                                getFaceIcon((partnerSatisfiedCount * 5).roundToInt()),
                                userRepository.nickname,
                                userRepository.partnerUser?.nickname ?: "",
                                userRepository.avatarAddress,
                                userRepository.partnerUser?.avatarAddress ?: "",
                            )
                            HeightSpace(20.dp)
                            Text(
                                text = stringResource(R.string.game_result_answers),
                                modifier = Modifier.padding(horizontal = 20.dp),
                                style = interMedium.copy(
                                    color = appColor.textMain,
                                    fontSize = 20.sp
                                )
                            )
                            HeightSpace(10.dp)
                            val annotatedResId = buildBmstyleAnnotated(stringResource(R.string.quiz_answer_desc))
                            Text(
                                text = annotatedResId ,
                                modifier = Modifier.padding(horizontal = 20.dp),
                                style = interRegular.copy(
                                    color = appColor.textMain,
                                    fontSize = 16.sp
                                )
                            )
                            HeightSpace(12.dp)

                            // A null or empty question list draws no comparison rows. Each row
                            // gets its state ordinal, or -1 when the result list is shorter. It
                            // also gets the answers shifted up by one into face indexes. An answer
                            // of 2 maps to 3, the neutral face, and a missing answer maps -1 to 0,
                            // the default face.
                            progress.pairedGameQuestions.orEmpty().takeIf { it.isNotEmpty() }
                                ?.forEachIndexed { index, question ->
                                    AnswerCompareView(
                                        index,
                                        question,
                                        answerResult.value.getOrNull(index)?.ordinal ?: -1,
                                        getFaceIcon((progress.answerSelf.getOrNull(index) ?: -1) + 1),
                                        getFaceIcon((progress.pairAnswerSelf.getOrNull(index) ?: -1) + 1),
                                        userRepository.partnerUser?.nickname ?: stringResource(
                                            R.string.partner_name
                                        ),
                                        userRepository.partnerUser?.avatarAddress ?: "",
                                    )
                                    HeightSpace(15.dp)
                                }
                            HeightSpace(10.dp)

                            // Read from quizCardProgress rather than the progress parameter. The
                            // two are the same object in every call made here.
                            if (quizCardProgress?.pairedCard?.finishStatus == TwoPeopleFinish.value) {
                                DiscussAnswerCard(
                                    userRepository.partnerUser?.nickname ?: "",
                                    AnswerCompleteJumpAction(this@QuizResultActivity)
                                )
                            }
                        }
                    }

                }

            }
        }
    }

    // 1..5 对应从 strongly disagree 到 strongly agree 的表情
    private fun getFaceIcon(value: Int): Int {
        // Any value outside 1 to 5, including the 0 produced for missing answers or a zero score,
        // gives the default face.
        return when (value) {
            1 -> R.drawable.stronglydisagree_select_icon
            2 -> R.drawable.disagree_select_icon
            3 -> R.drawable.neutral_select_icon
            4 -> R.drawable.agree_select_icon
            5 -> R.drawable.stronglyagree_select_icon
            else -> R.drawable.default_emoji_icon
        }
    }
}

/**
 * One question row. state is an ordinal of QuizAnswerState, or -1 when the result is missing. The
 * partner face id is ignored while the state is PENDING.
 */
@Composable
private fun AnswerCompareView(
    questionIndex:Int,
    question: PairedGameQuestion,
    state: Int,
    selfAnswerFaceId: Int,
    partnerSelfAnswerFaceId: Int,
    partnerNickName: String,
    partnerAvatarUrl: String
) {
    // Only STRENGTH gets the first palette. GROWTH, PENDING and -1 all share the second.
    val bgColorState = if (state == QuizAnswerState.STRENGTH.ordinal) Color(0xCCFFF3F3)
    else Color(0x99ECFAEA)
    val borderColor = if (state == QuizAnswerState.STRENGTH.ordinal) Color(0x99FFB4A9)
    else Color(0x997BBE97)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .border(1.dp,borderColor , RoundedCornerShape(12.dp))
            .background(
                color = bgColorState
            )
            .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 20.dp)
    ) {
        Text(
            text = "${(questionIndex+1)}. ${question.questionKey}",
            style = interMedium.copy(
                color = appColor.textMain,
                fontSize = 14.sp
            )
        )

        HeightSpace(15.dp)
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The two columns link to each other and to the parent's edges. This forms a
            // horizontal chain that spreads them evenly across the row, both aligned to the top.
            val (me, partner) = createRefs()
            val constraintModifier = Modifier.constrainAs(ref = me) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(partner.start)
            }

            Column(constraintModifier,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = selfAnswerFaceId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                )

                Text(
                    text = stringResource(id = R.string.you_title),
                    modifier = Modifier.padding(top = 8.dp),
                    style = interMedium.copy(color = appColor.textMain.copy(alpha = 0.6f), fontSize = 14.sp)
                )
            }


            val constraintModifier1 = Modifier.constrainAs(ref =partner ) {
                top.linkTo(parent.top)
                start.linkTo(me.end)
                end.linkTo(parent.end)
            }

            Column(constraintModifier1,
                horizontalAlignment = Alignment.CenterHorizontally) {
                // Pending hides the partner's answer and stacks the avatar, a pending pill on top,
                // and a small badge at the bottom-right inside one box.
                if (state == QuizAnswerState.PENDING.ordinal) {
                    // 等待对方
                    Box(contentAlignment = Alignment.TopCenter) {
                        // An empty URL means no partner avatar, so the bundled default partner
                        // icon is drawn instead.
                        if (partnerAvatarUrl.isNotEmpty()) {
                            AsyncImage(
                                model = partnerAvatarUrl,
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 15.dp)
                                    .size(36.dp)
                                    .clip(CircleShape)
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.game_result_default_partner_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 15.dp)
                                    .size(36.dp)
                                    .clip(CircleShape)
                            )
                        }

                        Box(
                            modifier = Modifier
                                .background(color = appColor.highlight, shape = RoundedCornerShape(50))
                                .border(0.5.dp, appColor.white, RoundedCornerShape(50)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.pending_desc),
                                modifier = Modifier.padding(horizontal = 7.dp, vertical = 3.dp),
                                style = interMedium.copy(color = appColor.white, fontSize = 10.sp)
                            )

                        }

                        // Drawn last in the box, so it sits above the avatar in the bottom-end
                        // corner.
                        Image(painter = painterResource(id = R.drawable.pending_ico),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(end = 7.dp)
                                .border(2.dp, appColor.white, CircleShape)
                                .size(14.dp))
                    }
                } else {

                    Image(
                        painter = painterResource(id = partnerSelfAnswerFaceId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                    )
                }

                // The caller passes the partner's nickname, or the generic partner string when
                // there is no partner.
                Text(
                    text = partnerNickName,
                    modifier = Modifier.padding(top = 8.dp),
                    style = interMedium.copy(color = appColor.textMain.copy(alpha = 0.6f), fontSize = 14.sp)
                )
            }
        }

    }
}

/**
 *
 * meProgress:我的进度（范围：0.0 ~ 1.0）
 * meFacePainterId:我的表情Res
 * partnerProgress:Partner的进度（范围：0.0 ~ 1.0）
 * partnerFacePainterId:Partner的表情Res
 **/
@Composable
fun RelationshipSatisfactionCircle(
    meProgress: Float,
    meFacePainterId:Int,
    partnerProgress: Float,
    partnerFacePainterId:Int,
    nickname:String,
    partnerNickname:String,
    avatarUrl:String,
    partnerAvatarUrl:String){

    // The 40 dp gaps on both sides and the weighted spacer push the two arcs to opposite sides of
    // the row, whatever the width.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

        WidthSpace(40.dp)
        ArcProgressBarWithImageAndText(
            progress = meProgress,
            facePainterId = meFacePainterId,
            nickname = nickname,
            avatarUrl = avatarUrl
        )
        // Takes all remaining width, so the partner arc always stays against the right inset.
        Spacer(modifier = Modifier.weight(1f))
        ArcProgressBarWithImageAndText(
            progress = partnerProgress,
            isPartner = true,
            facePainterId = partnerFacePainterId,
            nickname = partnerNickname,
            avatarUrl = partnerAvatarUrl
        )
        WidthSpace(40.dp)
    }

}

@Composable
@Preview
fun Pre_RelationshipSatisfactionCircle(){
    // Preview with fixed values: 0.6 and 0.5 fill 60% and 50% of the arcs. The empty URLs show the
    // default avatar path.
    RelationshipSatisfactionCircle(meProgress = 0.6F, meFacePainterId = R.drawable.agree_select_icon,partnerProgress = 0.5f, partnerFacePainterId = R.drawable.disagree_select_icon, nickname = "wind", partnerNickname = "star", partnerAvatarUrl = "", avatarUrl = "")
}

/**
 * One arc with a face centred inside it, then an avatar-and-name row. For the partner only, a
 * pending line follows when progress is exactly zero.
 */
@Composable
fun ArcProgressBarWithImageAndText(
    progress: Float, // progress value between 0 and 1
    arcSize: Dp = 100.dp,
    isPartner: Boolean = false,
    facePainterId:Int,
    nickname:String,
    avatarUrl:String,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {

        HeightSpace(20.dp)

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The partner uses one hue and the user another. Each track is that same hue at 20%
            // alpha under the full-colour arc.
            ArcProgressBar(
                progress = progress,
                backgroundColor = if (isPartner) Color(0xFFF79498).copy(alpha = 0.2f) else Color(0xFF8D9BE7).copy(alpha = 0.2f),
                progressColor = if (isPartner) Color(0xFFF79498) else Color(0xFF8D9BE7),
                size = arcSize
            )
            Image(
                painter = painterResource(id = facePainterId),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(36.dp)
            )
        }
        Row(modifier = Modifier.align(alignment = Alignment.CenterHorizontally), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            // An empty URL falls back to the default partner icon, even on the user's own side.
            if(avatarUrl.isNotEmpty()){
                AsyncImage(model = avatarUrl, contentDescription = "", placeholder = painterResource(id = R.drawable.me_portrait), modifier = Modifier
                    .size(26.dp)
                    .clip(CircleShape), contentScale = ContentScale.Crop)
            }else{
                Image(painter = painterResource(id = R.drawable.game_result_default_partner_icon), contentDescription = "", modifier = Modifier
                    .size(26.dp), contentScale = ContentScale.Crop)
            }
            // An empty nickname shows the generic partner label. The user's own empty nickname is
            // shown the same way.
            val name = if(nickname.isEmpty()) stringResource(id = R.string.partner_name) else nickname
            Text(text = name, style = interMedium.copy(fontSize = 14.sp, color = appColor.textMain))
        }

        // Only an exact 0f counts as pending. A score of 1, giving 0.01, shows no pending line.
        if(isPartner && progress == 0F){
            HeightSpace(5.dp)
            // Colour follows whether a partner nickname exists, matching the bottom button's
            // choice of theme.
            val progress_desc_color = if(nickname.isNotEmpty()) appColor.gamePartnerTheme else appColor.themeColor
            Text(
                text = stringResource(R.string.pending_answer_desc),
                style = interMedium.copy(
                    color = progress_desc_color,
                    fontSize = 11.sp
                )
            )
        }
    }
}

@Composable
fun ArcProgressBar(
    progress: Float, // progress value between 0 and 1
    modifier: Modifier = Modifier,
    startAngle: Float = 135f,
    sweepAngle: Float = 270f,
    backgroundColor: Color,
    progressColor: Color,
    size: Dp = 100.dp
) {
    // Fixed stroke width. The inset below depends on it, so the arc stays inside the canvas.
    val strokeWidth = 10.dp

    // Angles run clockwise from three o'clock. Starting at 135° and sweeping 270° ends at 405°,
    // which is 45°, leaving a 90° gap at the bottom. A progress of 0.6 sweeps 162°.
    Canvas(modifier = modifier.size(size)) {
        // Round caps on both arcs. The rect is inset by half the stroke: at 100 dp with a 10 dp
        // stroke it starts at 5 dp and is 90 dp square, so the stroke's outer edge meets the
        // canvas edge.
        val stroke = Stroke(
            width = strokeWidth.toPx(),
            cap = StrokeCap.Round
        )
        // Draw background arc
        drawArc(
            color = backgroundColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(strokeWidth.toPx() / 2, strokeWidth.toPx() / 2),
            size = Size(this.size.width - strokeWidth.toPx(), this.size.height - strokeWidth.toPx()),
            style = stroke
        )
        // Draw progress arc
        drawArc(
            color = progressColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle * progress,
            useCenter = false,
            topLeft = Offset(strokeWidth.toPx() / 2, strokeWidth.toPx() / 2),
            size = Size(this.size.width - strokeWidth.toPx(), this.size.height - strokeWidth.toPx()),
            style = stroke
        )
    }
}


//底部按钮：未配对时去配对，已配对时提醒伴侣
@Composable
fun BottomButton(userRepository: UserRepository,onClick: () -> Unit) {

    // Partner present selects the partner theme colour, otherwise the app theme colour. This
    // matches the click action chosen by the caller.
    val btn_color = if(userRepository.partnerUser != null) appColor.gamePartnerTheme else appColor.themeColor

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {

        // Fills the parent and pins the button to the bottom over the page. The gradient fades
        // from transparent to white, so content scrolling beneath fades out behind it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(brush = Brush.verticalGradient(listOf(Color(0x00FFFFFF), Color(0xFFFFFFFF)))),
            contentAlignment = Alignment.TopStart
        ) {

            // With no partner, the pair title. With a partner, the nudge title formatted with the
            // nickname, or an empty string if the nickname is null.
            val  btn_title = if(userRepository.partnerUser == null) stringResource(R.string.pair_btn) else String.format(stringResource(R.string.nudge_partner_btn),userRepository.partnerUser?.nickname ?: "")
            // The padding gives 50 dp of gradient above the button and 60 dp below it. The click
            // only forwards to the caller's lambda.
            CommonButton(modifier = Modifier.padding(start = 20.dp, top = 50.dp, end = 20.dp, bottom = 60.dp), background = Modifier.background(color =  btn_color, shape = RoundedCornerShape(25.dp)), text = btn_title, clickCallback = { onClick() })
        }
    }

}
