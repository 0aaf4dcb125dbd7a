/*
 * Shows the outcome of one paired question card for the current user and a partner. The activity
 * gets the card progress as a JSON argument and calls StreakDialog.onConversationComplete for a
 * finished card. It then picks a screen from the card's finish status and an A/B flag: a score
 * page or a page that waits for the partner. The score page counts, for each player, how many
 * guesses matched the other player's own answers. It picks a winner from the two counts and hands
 * them to a podium layout and to one comparison panel per question. Tab selection lives in one
 * activity-level state that the composables read and onResume resets; gameCardProgress must be
 * filled by initArgument before onCreate and composition read it.
 */
package com.miratec.calrovik.pairgame

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.lifecycleScope
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCardProgress
import cn.belvatix.be.model.paired.PairedGameQuestion
import coil.compose.AsyncImage
import com.miratec.base.HeightSpace
import com.miratec.base.ImmersePage
import com.miratec.base.LottieFromAssert
import com.miratec.base.WidthSpace
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.LocalPreview
import com.miratec.base.theme.appColor
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.interBold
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
import com.miratec.common.util.getStringArg
import com.miratec.common.util.go
import com.miratec.sensor.SensorsABTestResultUtils
import com.miratec.sensor.SensorsUtil
import com.miratec.util.GsonUtil
import com.miratec.util.toast
import com.miratec.widgets.compose.widget.CommonButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

@AndroidEntryPoint
class GameResultActivity : Hilt_GameResultActivity() {

    // Repositories for streak + binding
    @Inject lateinit var appRepository: AppRepository
    /**
     * Supplies the user's id, nickname and avatar, and partnerUser. A null partnerUser means no
     * partner is bound, and several branches below switch on that: waiting page, lock state,
     * button text and theme color.
     */
    @Inject lateinit var userRepository: UserRepository
    /**
     * Read only for the stored A/B test value that decides how a SelfFinish card is shown in
     * GetBackground.
     */
    @Inject lateinit var userBindingRepository: UserBindingRepository

    /**
     * Activity-scoped view model from viewModels(); in this file it is used only to send the nudge
     * push in inviterOrSendPushToPartner.
     */
    internal val viewModel: GameViewModel by viewModels()

    /**
     * Set once by initArgument and read by onCreate, GetBackground, and by AnswerCompletePage for
     * its lock and discussion-card checks. It stays null when parsing fails, and then those
     * readers skip their work.
     */
    var gameCardProgress: PairedCardProgress? = null
    /**
     * Shared tab index for the score page: 0 shows the results, and 1 is the tab where
     * DiscussLockPage can appear. Composables that read .value recompose when it is written, and
     * onResume writes 0.
     */
    var selectedTabIndex: MutableState<Int> = mutableStateOf(0)

    /**
     * Returns true only when the "content" argument parses into a PairedCardProgress; a parse
     * exception finishes the activity and yields false.
     */
    override fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean {
        gameCardProgress = try {
            // The whole progress object arrives as one JSON string under the "content" key; Gson
            // maps its fields onto PairedCardProgress by name.
            GsonUtil.gson.fromJson(getStringArg("content"), PairedCardProgress::class.java)
        } catch (e: Exception) {
            // finish() only schedules the activity to close; the catch block still has to supply
            // null so that the method reports failure.
            finish()
            null
        }
        // Also false when parsing returned null instead of throwing, so both failure paths give
        // the same result.
        return gameCardProgress != null
    }

    /**
     * Left empty so that no fixed title bar is drawn; the pages below supply their own back
     * handling through CollapseLayout's onFinish or WaitPartnerPage's onBack.
     */
    @Composable
    override fun GetFixTitleBar() {
    }

    /**
     * super.onCreate comes first so that the injected repositories are available before the streak
     * call below uses appRepository and userRepository.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The takeIf passes only SelfFinish or TwoPeopleFinish. Any other status, a null
        // pairedCard or a null gameCardProgress reaches the elvis return and skips the streak
        // call. Because this reads gameCardProgress, it depends on initArgument having run
        // earlier.
        gameCardProgress?.pairedCard
            ?.takeIf { it.finishStatus == PairedCard.FinishStatus.SelfFinish.value
                    || it.finishStatus == PairedCard.FinishStatus.TwoPeopleFinish.value } ?: return
        // Only a finished card is reported as a completed conversation
        StreakDialog.onConversationComplete(
            lifecycleScope,
            supportFragmentManager,
            appRepository,
            userRepository.userId
        )
    }

    /**
     * Runs on every return to the foreground, including the first one after onCreate.
     */
    override fun onResume() {
        super.onResume()
        // Forces the score page back to the results tab. If the page was on tab 1, this changes
        // the LaunchedEffect key in AnswerCompletePage, which restarts the effect and logs the
        // tab-0 view event again.
        selectedTabIndex.value = 0
    }

    /**
     * Preview-only composition built from fixed title-bar and background factories; it reads no
     * activity state.
     */
    @Composable
    private fun PrevContentUserWin() {
        // The composed content comes only from fixTitleBar and backgroundContent, which are built
        // by invoking the factory result with the page scope.
        AppTheme(true) {
            // Everything is drawn through the title bar and the background; the body lambda is
            // left empty.
            ImmersePage(
                fixTitleBar = { PrevContentUserWinTitleBar(this)() },
                backgroundContent = { PrevContentUserWinCompleteContent(this)() },
                color = getSystemBarsColor(),
            ) {
            }
        }
    }

    /**
     * Builds eight fixed sample questions with four or six options each, for previews or local
     * testing. None of this comes from gameCardProgress.
     */
    fun emulatorQuestion(): List<PairedGameQuestion> {
        // The order matters if this list is used as pairedGameQuestions: AnswerCompletePage shows
        // only the second half, so with eight entries it would show indices 4 to 7.
        return listOf(
            PairedGameQuestion().apply {
                questionKey = "Where are you most likely to make new couple friends?"
                options = listOf("The gym", "At a place of worship", "Work", "Through mutual friends")
            },
            PairedGameQuestion().apply {
                questionKey = "How would you most enjoy spending time with your couple friends?"
                options = listOf("Playing a sport", "Getting drunk", "Eating dinner", "Going on vacation")
            },
            PairedGameQuestion().apply {
                questionKey = "Which personality trait are you most attracted to in couple friends?"
                options = listOf("Playfulness", "Reliability", "Optimism", "Open-mindedness")
            },
            PairedGameQuestion().apply {
                questionKey =
                    "Which celebrity couple would your partner most like to be couple friends with?"
                options = listOf(
                    "Beyonce and Jay-Z",
                    "George and Amal Clooney",
                    "Prince Harry and Meghan Markle",
                    "RuPaul and Georges LeBar",
                    "Play Game",
                    "BBQ"
                )
            },
            PairedGameQuestion().apply {
                questionKey = "Where are your partner most likely to make new couple friends?"
                options = listOf("The gym", "At a place of worship", "Work", "Through mutual friends")
            },
            PairedGameQuestion().apply {
                questionKey =
                    "How would your partner most enjoy spending time with your couple friends?"
                options = listOf("Playing a sport", "Getting drunk", "Eating dinner", "Going on vacation")
            },
            PairedGameQuestion().apply {
                questionKey =
                    "Which personality trait are your partner most attracted to in couple friends?"
                options = listOf("Playfulness", "Reliability", "Optimism", "Open-mindedness")
            },
            PairedGameQuestion().apply {
                questionKey =
                    "Which celebrity couple would you most like to be couple friends with?"
                options = listOf(
                    "Beyonce and Jay-Z",
                    "George and Amal Clooney",
                    "Prince Harry and Meghan Markle",
                    "RuPaul and Georges LeBar",
                    "Play Game",
                    "BBQ"
                )
            }
        )
    }

    /**
     * Preview composition like PrevContentUserWin, using the GameResultPreview title bar and
     * background factories.
     */
    @Composable
    private fun PrevContentEqual() {
        AppTheme(true) {
            ImmersePage(
                fixTitleBar = { GameResultPreviewTitleBar(this)() },
                backgroundContent = { GameResultPreviewBackground(this)() },
                color = getSystemBarsColor(),
            ) {
            }
        }
    }


    /**
     * Preview of the waiting state. Unlike the other previews, its content goes into the page body
     * rather than into backgroundContent.
     */
    @Composable
    private fun PrevWellDone() {
        AppTheme(true) {
            ImmersePage(
                fixTitleBar = { PrevWellDoneTitleBar(this)() },
                color = getSystemBarsColor(),
            ) {
                // The factory is given the body scope and its result is invoked straight away, the
                // same pattern as the title bar factories.
                PrevWellDoneWaitContent(this)()
            }
        }
    }

    /**
     * Chooses the whole screen from pairedCard.finishStatus. TwoPeopleFinish always shows the
     * score page. SelfFinish shows the score page without the partner's result when the A/B flag
     * is on, and otherwise the waiting page. Any other status shows the waiting page.
     */
    @Composable
    override fun GetBackground() {
        // The local copy shadows the mutable field, so the lambdas below capture one non-null
        // value that a later write to the field cannot change.
        val gameCardProgress = gameCardProgress ?: return
        // True only when the stored value is exactly "A"; a missing value falls back to "" and so
        // does not count.
        val abtest =
            userBindingRepository.getStringState(SensorsABTestResultUtils.ABTest_ConvResultPage_Result, "") == "A"
        gameCardProgress.pairedCard?.let { pairedCard ->
            when (pairedCard.finishStatus) {
                // Both players have finished. Nicknames and avatars fall back to empty strings,
                // and partnerHasResult keeps its default of true, so the full comparison and
                // podium are shown.
                PairedCard.FinishStatus.TwoPeopleFinish.value -> {
                    AnswerCompletePage(
                        gameCardProgress,
                        userRepository.nickname ?: "",
                        userRepository.partnerUser?.nickname ?: "",
                        userRepository.avatarAddress ?: "", userRepository.partnerUser?.avatarAddress ?: ""
                    )
                }

                // Only this user has finished; the A/B flag decides between an early score page
                // and the waiting page.
                PairedCard.FinishStatus.SelfFinish.value -> {
                    if (abtest) {
                        // The final false tells the page that the partner has no result yet, which
                        // brings up the bottom nudge-or-pair button. The partner name falls back
                        // to the R.string.partner_name text instead of an empty string.
                        AnswerCompletePage(
                            gameCardProgress,
                            userRepository.nickname ?: "",
                            userRepository.partnerUser?.nickname ?: getString(R.string.partner_name),
                            userRepository.avatarAddress ?: "", userRepository.partnerUser?.avatarAddress ?: "",  false
                        )
                    } else {
                        // Read once per composition and shared by the tracker, the page arguments
                        // and the startNext lambda, so all three see the same partner.
                        val partnerUser = userRepository.partnerUser
                        // Keyed on the status value, so the screen event is tracked once when this
                        // branch enters composition and again only if the status changes. It is
                        // not tracked on every recomposition.
                        LaunchedEffect(pairedCard.finishStatus) {
                            GetBackgroundTracker(partnerUser, this@GameResultActivity).trackScreen()
                        }
                        // startNext passes whether a partner exists and the card id; onBack just
                        // closes the activity.
                        WaitPartnerPage(
                            partnerNickName = partnerUser?.nickname,
                            hasPartner = partnerUser != null,
                            avatarUrl = userRepository.avatarAddress,
                            partnerAvatarUrl = partnerUser?.avatarAddress,
                            startNext = {
                                inviterOrSendPushToPartner(partnerUser != null, gameCardProgress.cardId)
                            },
                            onBack = {
                                finish()
                            }
                        )
                    }
                }

                else -> {
                    // Same waiting flow as the non-A/B SelfFinish branch: it covers every status
                    // that is neither SelfFinish nor TwoPeopleFinish.
                    val partnerUser = userRepository.partnerUser
                    LaunchedEffect(pairedCard.finishStatus) {
                        GetBackgroundTracker(partnerUser, this@GameResultActivity).trackScreen()
                    }
                    WaitPartnerPage(
                        partnerNickName = partnerUser?.nickname,
                        hasPartner = partnerUser != null,
                        avatarUrl = userRepository.avatarAddress,
                        partnerAvatarUrl = partnerUser?.avatarAddress,
                        startNext = {
                            inviterOrSendPushToPartner(partnerUser != null, gameCardProgress.cardId)
                        },
                        onBack = {
                            finish()
                        }
                    )
                }
            }
        }
    }

    /**
     * Handles the waiting page's next action. Without a partner it routes to the pairing flow and
     * closes this screen. With a partner it logs a click event, asks the view model to push a
     * reminder for cardId and shows a toast.
     */
    fun inviterOrSendPushToPartner(hasPartner: Boolean, cardId:Int) {
        if (!hasPartner) {
            // Opens the nickname step of partner pairing, with PushSourceBundleSetter applied to
            // the navigation. finish() then removes this result screen from the back stack.
            go("/pairPartner/SetNickNameActivity", PushSourceBundleSetter)
            finish()
        } else {
            // Trace the click on the nudge-partner button
            SensorsUtil.traceEvent(
                "ClickNudgePartner",
                "source" to "GameResultPage"
            )
            // Only the card id is passed; which partner receives the push is decided inside
            // GameViewModel.
            viewModel.sendPushToPartner(cardId)
            // The nudge text is a format string that receives the partner nickname, or an empty
            // string if partnerUser has become null since hasPartner was computed.
            toast(getString(R.string.nudge_toast).format(userRepository.partnerUser?.nickname ?: ""))
        }
    }

    /**
     * Waiting page: a full-screen picture, a heart animation over it, and GameAnswerGuidePage in
     * the Complete stage below the system bars. All inputs pass straight through.
     */
    @Composable
    fun WaitPartnerPage(
        partnerNickName: String?,
        hasPartner: Boolean,
        avatarUrl: String?,
        partnerAvatarUrl: String?,
        startNext: () -> Unit,
        onBack: () -> Unit,
    ) {
        // Box children are stacked in order, so the image is at the back, the animation is above
        // it and the guide column is on top.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop fills the whole screen while keeping the aspect ratio, trimming the edges
            // instead of distorting the picture.
            Image(
                painterResource(R.drawable.page_img),
                modifier = Modifier.fillMaxSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

            // The animation asset is loaded from app assets by name and spans the full width at
            // the top, under the content column.
            LottieFromAssert(
                assertRes = "hearts.json",
                modifier = Modifier.fillMaxWidth()
            )
            // systemBarsPadding keeps the guide content clear of the status and navigation bars,
            // while the image and animation still draw behind them.
            Column(
                modifier = Modifier.systemBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                GameAnswerGuidePage(
                    guideState = AnswerGuideStage.Complete,
                    partnerNickName = partnerNickName,
                    hasPartner = hasPartner,
                    avatarUrl = avatarUrl,
                    partnerAvatarUrl = partnerAvatarUrl,
                    startNext = startNext,
                    onBack = onBack
                )
            }
        }
    }


    /**
     * Score page. It counts each player's correct guesses, shows a podium and per-question
     * comparisons on tab 0, and a lock page on tab 1 when discussion is unavailable. It overlays a
     * win animation and, when partnerHasResult is false, a bottom button.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AnswerCompletePage(gameResult: PairedCardProgress, nickname: String, partnerNickname: String, avatarUrl: String, partnerAvatarUrl: String, partnerHasResult: Boolean = true) {
        // The counters are declared before the lists on purpose: the lists' remember blocks
        // increment them. Keying all four on gameResult resets the counters to 0 and recomputes
        // the lists together when a new result arrives.
        var meCorrect by remember(gameResult) {
            mutableStateOf(0)
        }
        var partnerCorrect by remember(gameResult) {
            mutableStateOf(0)
        }
        // My guesses are answerPartner, and each is compared with the partner's own answer at the
        // same index in pairAnswerSelf. For example, [1,2,0] against [1,3] gives
        // [true,false,false] and meCorrect 1, because index 2 has no partner answer and getOrNull
        // returns null.
        var meCorrectList = remember(gameResult) {
            mutableStateOf(gameResult.answerPartner.mapIndexed { index, answer ->
                val correct = answer == gameResult.pairAnswerSelf.getOrNull(index)
                if (correct) {
                    meCorrect++
                }
                correct
            })
        }
        // Mirror of the list above: the partner's guesses in pairAnswerPartner are checked against
        // my own answers in answerSelf. An empty pairAnswerPartner gives an empty list and a count
        // of 0.
        var partnerCorrectList = remember(gameResult) {
            mutableStateOf(gameResult.pairAnswerPartner.mapIndexed { index, answer ->
                val correct = answer == gameResult.answerSelf.getOrNull(index)
                if (correct) {
                    partnerCorrect++
                }
                correct
            })
        }
        // 1: more correct guesses by me, 2: more by the partner, 0: tie
        var winner = remember(meCorrect, partnerCorrect) {
            // Because the counters are filled before this line, the winner reflects the final
            // counts: for example, 3 against 2 gives 1 and 2 against 2 gives 0. Keying on both
            // counts rebuilds it when either changes.
            mutableStateOf(if (meCorrect > partnerCorrect) 0b0001 else if (meCorrect < partnerCorrect) 0b0010 else 0b0000)
        }
        // Not remembered, so it is recomputed on each recomposition. Without a partner it is
        // always true. With one, it is true until the activity's card, not the gameResult
        // parameter, reaches TwoPeopleFinish.
        var needShowLock = if (userRepository.partnerUser != null) {
            gameCardProgress?.pairedCard?.finishStatus != PairedCard.FinishStatus.TwoPeopleFinish.value
        } else {
            true
        }
        // The collapsing toolbar state is created here so the effect below can scroll it; the same
        // state is passed to CollapseLayout.
        var toolBarState = rememberCollapsingToolbarScaffoldState()
        // Restarts whenever the tab index changes. Switching to tab 1 first animates the toolbar
        // by -500 px over 1000 ms before the view event is logged.
        LaunchedEffect(selectedTabIndex.value) {
            if (selectedTabIndex.value == 1) {
                toolBarState.toolbarState.animateScrollBy(-500f, animationSpec = TweenSpec(1000))
            }
            // Only tab 1 with the lock active logs the first event name. Every other case,
            // including tab 0 and tab 1 without the lock, logs the second.
            if (selectedTabIndex.value == 1 && needShowLock) {
                trackViewScreen("CR_Conv结果页聊天室（空）")
            } else {
                trackViewScreen("CR_Game结果页_partner已完成")
            }
        }
        // The label line joins the localized game category text and the card's labelKey with a
        // middle dot; a null card gives empty strings for the background, title and label.
        CollapseLayout(
            backGroundUrl = gameResult.pairedCard?.backgroundUrl ?: "",
            title = gameResult.pairedCard?.titleKey ?: "",
            labelKey = stringResource(R.string.category_game) + "·" + (gameResult.pairedCard?.labelKey ?: ""),
            onFinish = { finish() },
            toolBarState = toolBarState
        ){
            // The Box stacks the scrolling content first and the tab-0 overlays after it, so the
            // win animation and bottom button draw above the list.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The selection handler comes from a factory that receives the activity and
                    // the current lock flag, so it is rebuilt with the new flag on each
                    // recomposition.
                    TopSelectTab(selectedTabIndex = selectedTabIndex.value, needShowLock = needShowLock, onTabSelected = AnswerCompletePageTabSelected(this@GameResultActivity, needShowLock))
                    // Only this inner column scrolls; the tab bar above it stays in place while
                    // the list moves.
                    Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                        // On tab 1 nothing else is drawn, so an unlocked tab 1 leaves this column
                        // empty.
                        if (selectedTabIndex.value == 1 && needShowLock) {
                            DiscussLockPage()
                        }
                        // Tab 0 body: podium, section titles, question comparisons and, for a
                        // two-person finish, the discussion card.
                        if (selectedTabIndex.value == 0) {
                            HeightSpace(height = 20.dp)
                            // Gets the remembered lists and counts; each player's total is the
                            // size of that player's list, not the number of questions.
                            PodiumView(
                                state = winner.value,
                                meCorrectCount = meCorrect,
                                meResult = meCorrectList.value,
                                partnerCorrectCount = partnerCorrect,
                                partnerResult = partnerCorrectList.value,
                                nickname = nickname,
                                partnerNickname = partnerNickname,
                                avatarUrl = avatarUrl,
                                partnerAvatarUrl = partnerAvatarUrl,
                                partnerHasResult = partnerHasResult)

                            HeightSpace(height = 20.dp)
                            Text(stringResource(R.string.game_result_answers), modifier = Modifier.padding(horizontal = 20.dp), style = interMedium.copy(fontSize = 20.sp, color = appColor.textMain))
                            HeightSpace(height = 10.dp)
                            Text(stringResource(R.string.game_result_answers_desc), modifier = Modifier.padding(horizontal = 20.dp), style = interRegular.copy(fontSize = 16.sp, color = appColor.textMain))
                            HeightSpace(height = 12.dp)

                            (gameResult.pairedGameQuestions?.size ?: 0).takeIf { it > 0 } ?. let {
                                // Shows only the second half of the questions, from size / 2 to
                                // the end: 8 questions show indices 4 to 7, and 7 show 3 to 6.
                                // Answers are looked up by position inside that half, so answer
                                // index 0 pairs with question size / 2. A missing answer becomes
                                // -1.
                                gameResult.pairedGameQuestions!!.subList(it / 2, it).forEachIndexed { index, question ->
                                    AnswerCompareView(
                                        questionIndex = index,
                                        question = question,
                                        selfAnswer = gameResult.answerSelf.getOrNull(index) ?: -1,
                                        selfPairAnswer = gameResult.answerPartner.getOrNull(index) ?: -1,
                                        partnerSelfAnswer = gameResult.pairAnswerSelf.getOrNull(index) ?: -1,
                                        partnerPairAnswer = gameResult.pairAnswerPartner.getOrNull(index) ?: -1,
                                        partnerNickName = partnerNickname,
                                        avatarUrl = avatarUrl,
                                        partnerAvatarUrl = partnerAvatarUrl
                                    )
                                    // it - it / 2 - 1 is the last index of the shown half, so the
                                    // 60 dp gap is placed only between items: with 8 questions
                                    // there are gaps after 0, 1 and 2, but not after 3.
                                    if (index != it - it / 2 - 1) {
                                        HeightSpace(height = 60.dp)
                                    }
                                }
                            }
                        // This spacer and the card below sit outside the question block, so they
                        // are drawn on tab 0 even when the card has no questions.
                        HeightSpace(height = 10.dp)
                            // Checks the activity's card rather than gameResult, so it follows the
                            // same source as needShowLock.
                            if (gameCardProgress?.pairedCard?.finishStatus == PairedCard.FinishStatus.TwoPeopleFinish.value) {
                                // Tapping the card runs the same selection handler as the tab bar,
                                // with index 1.
                                DiscussAnswerCard(partnerNickname) { AnswerCompletePageTabSelected(this@GameResultActivity, needShowLock)(1) }
                            }

                        }

                    }
                }
                // These overlays exist only on tab 0, so switching to tab 1 removes the animation
                // and the button.
                if (selectedTabIndex.value == 0) {
                    // Any winner other than a tie plays the win animation once in a square the
                    // width of the screen, 20 dp from the top.
                    if (winner.value != 0) {
                        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            HeightSpace(height = 20.dp)
                            LottieFromAssert(assertRes = "game_win.json", modifier = Modifier.fillMaxWidth().aspectRatio(1f), iterations = 1)
                        }
                    }
                    // partnerHasResult is false only on the A/B SelfFinish path, so only that path
                    // shows the bottom button.
                    if (!partnerHasResult) {
                        // The button background uses the partner theme color when a partner exists
                        // and the general theme color otherwise.
                        val themeColor = if (userRepository.partnerUser != null) appColor.gamePartnerTheme else appColor.themeColor
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                            // The gradient goes from transparent to opaque white, fading the list
                            // behind the button; the large top padding gives the fade room above
                            // the button.
                            Box(modifier = Modifier.fillMaxWidth().background(brush = Brush.verticalGradient(colors = listOf(Color(0x00FFFFFF), Color(0xFFFFFFFF)))), contentAlignment = Alignment.TopStart) {
                                // Without a partner the button asks to pair; otherwise it nudges
                                // the partner by nickname, or an empty name. The action is
                                // AnswerCompletePageInviteOrSend in both cases.
                                CommonButton(modifier = Modifier.padding(20.dp, top = 50.dp, end = 20.dp, bottom = 60.dp), background = Modifier.background(color = themeColor, shape = RoundedCornerShape(25.dp)), text = if (userRepository.partnerUser == null) stringResource(id = R.string.pair_btn) else {
                                    // The nudge label is a format string filled with the partner
                                    // nickname, or with an empty string when the nickname is null.
                                    String.format(stringResource(id = R.string.nudge_partner_btn), userRepository.partnerUser?.nickname ?: "")
                                }, clickCallback = AnswerCompletePageInviteOrSend(this@GameResultActivity, gameResult))
                            }
                        }
                    }
                }
            }
        }
    }

    // State accessors used by the answer-completion page.
    private fun answerCompletePageLambda12(state: MutableState<Int>): Int {
        return state.value
    }

    /**
     * Writing the value notifies readers of this state, which schedules their recomposition.
     */
    private fun answerCompletePageLambda13(state: MutableState<Int>, i: Int) {
        state.value = i
    }

    private fun answerCompletePageLambda15(state: MutableState<Int>): Int {
        return state.value
    }

    private fun answerCompletePageLambda16(state: MutableState<Int>, i: Int) {
        state.value = i
    }

    private fun answerCompletePageLambda20(state: MutableState<List<Boolean>>): List<Boolean> {
        return state.value
    }

    private fun answerCompletePageLambda24(state: MutableState<List<Boolean>>): List<Boolean> {
        return state.value
    }

    private fun answerCompletePageLambda26(state: MutableState<Int>): Int {
        return state.value
    }

    // Bordered panel that lays out both players' results.
    @Composable
    private fun PodiumView(
        state: Int,
        meCorrectCount: Int,
        meResult: List<Boolean>,
        partnerCorrectCount: Int,
        partnerResult: List<Boolean>,
        nickname: String,
        partnerNickname: String,
        avatarUrl: String,
        partnerAvatarUrl: String,
        partnerHasResult: Boolean,
    ) {
        // The 1 dp border with 12 dp corners frames the podium; the 20 dp horizontal padding is
        // applied before the border, so the border is inset from the screen edges.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .border(
                    width = 1.dp,
                    color = Color(0xFFFFBFBF),
                    shape = RoundedCornerShape(12.dp)
                ),
        ) {
            // A state with neverEqualPolicy treats every write, even of the same Unit, as a
            // change. It is remembered once and passed with the layout scope, an empty lambda and
            // all scores to the content factory, whose result is invoked at once.
            GameResultPodiumContent(
                remember { mutableStateOf(Unit, neverEqualPolicy()) }, this, {}, state, partnerHasResult, this@GameResultActivity,
                meCorrectCount, meResult, partnerCorrectCount, partnerResult, nickname, partnerNickname, avatarUrl, partnerAvatarUrl
            )()
        }
    }


    /**
     * Lays out the win view: both players' blocks, scores, nicknames,
     * avatars and the win and lose icons, positioned by constraint references.
     */
    @Composable
    fun ConstraintLayoutScope.MeWinView(
        meBlockRef: ConstrainedLayoutReference,
        centerGuide: ConstraintLayoutBaseScope.VerticalAnchor,
        partnerBlockRef: ConstrainedLayoutReference,
        meScoreRef: ConstrainedLayoutReference,
        partnerScoreRef: ConstrainedLayoutReference,
        titleRef: ConstrainedLayoutReference,
        meCorrectCount: Int,
        meResult: List<Boolean>,
        partnerCorrectCount: Int,
        partnerResult: List<Boolean>,
        nickname: String,
        partnerNickName: String,
        avatarUrl: String,
        partnerAvatarUrl: String
    ) {

        // The winner's block is 90 dp tall against the partner's 72.5 dp, so my side stands
        // higher. It sits between the parent's start and the centre guide.
        Box(
            modifier =
                Modifier.width(120.dp).height(90.dp).background(
                    getAppColor().gameMeBg, RoundedCornerShape(
                        topStart = 12.dp, topEnd = 12.dp
                    )
                ).constrainAs(meBlockRef) {
                    // Linking both start and end centres the block in the left half; no top link
                    // is given for either block.
                    start.linkTo(parent.start)
                    end.linkTo(centerGuide)
                }
        )

        // The shorter block is centred in the right half, between the guide and the parent's end.
        Box(
            modifier =
                Modifier.width(120.dp).height(72.5f.dp).background(
                    getAppColor().gamePartnerBg, RoundedCornerShape(
                        topStart = 12.dp, topEnd = 12.dp
                    )
                ).constrainAs(partnerBlockRef) {
                    start.linkTo(centerGuide)
                    end.linkTo(parent.end)
                }
        )

        // Score pill shown as correct count over list size, such as 3/4, pinned to the top-start
        // corner of my block.
        Row(
            modifier = Modifier.background(getAppColor().whiteBackgroundColor, RoundedCornerShape(50))
                .padding(horizontal = 12.dp, vertical = 3.dp).constrainAs(meScoreRef) {
                    start.linkTo(meBlockRef.start)
                    top.linkTo(meBlockRef.top)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "$meCorrectCount",
                style = interBold.copy(color = getAppColor().gameMe, fontSize = 16.sp)
            )

            Text(
                text = "/${meResult.size}",
                style = interMedium.copy(color = getAppColor().gameMe, fontSize = 13.sp)
            )
        }

        // References can be created and used before the composable they tag appears;
        // ConstraintLayout resolves all constraints after every child is registered, so the arrows
        // below can anchor to the badge declared after them.
        val (winBadgeRef, winLeftRef, winRightRef) = createRefs()

        // Decorative arrow 40 dp past the badge's end, raised 9 dp above my block's top.
        Image(
            painter = painterResource(R.drawable.gamesresult_winleft_img),
            contentDescription = null,
            Modifier.width(16.dp).height(18.dp).constrainAs(winLeftRef) {
                start.linkTo(winBadgeRef.end, margin = 40.dp)
                top.linkTo(meBlockRef.top, margin = (-9).dp)
            }
        )

        Image(
            painter = painterResource(R.drawable.gamesresult_winright_img),
            contentDescription = null,
            Modifier.width(16.dp).height(18.dp).constrainAs(winRightRef) {
                // The negative margin places this arrow's end 32 dp past the badge's start, so it
                // overlaps the badge, 9 dp below my block's top.
                end.linkTo(winBadgeRef.start, margin = (-32).dp)
                top.linkTo(meBlockRef.top, margin = 9.dp)
            }
        )

        // 136 dp yellow badge, 11 dp below my block's top and centred on the parent rather than on
        // my block, so it crosses the centre guide.
        Box(
            modifier =
                Modifier.width(136.dp).height(23.dp)
                    .background(Color(0xFFFFE067), RoundedCornerShape(5.dp)).constrainAs(winBadgeRef) {
                        top.linkTo(meBlockRef.top, margin = 11.dp)
                        // Centring on the parent keeps the badge in the middle whatever the two
                        // block widths are.
                        centerHorizontallyTo(parent)
                    }
        )

        Row(
            modifier = Modifier.background(getAppColor().whiteBackgroundColor, RoundedCornerShape(50))
                .padding(horizontal = 12.dp, vertical = 3.dp).constrainAs(partnerScoreRef) {
                    start.linkTo(partnerBlockRef.start)
                    top.linkTo(partnerBlockRef.top)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "$partnerCorrectCount",
                style = interBold.copy(color = getAppColor().gamePartner, fontSize = 16.sp)
            )

            Text(
                text = "/${partnerResult.size}",
                style = interMedium.copy(color = getAppColor().gamePartner, fontSize = 13.sp)
            )
        }

        // Nickname pills: mine hangs from the badge's bottom-start, and the partner's sits under
        // the partner score.
        val (nicknameRef, partnerNicknameRef) = createRefs()

        Row(
            modifier = Modifier.background(getAppColor().whiteBackgroundColor, RoundedCornerShape(50))
                .padding(8.dp, 2.dp).constrainAs(nicknameRef) {
                    start.linkTo(winBadgeRef.start)
                    top.linkTo(winBadgeRef.bottom)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = nickname, style = interMedium.copy(color = getAppColor().textMain, fontSize = 12.sp)
            )
        }

        Row(
            modifier = Modifier.background(getAppColor().gamePartnerTheme, RoundedCornerShape(50)).padding(8.dp, 2.dp)
                .constrainAs(partnerNicknameRef) {
                    start.linkTo(partnerBlockRef.start)
                    end.linkTo(partnerBlockRef.end)
                    // Starting and ending at the partner block's edges centres the pill
                    // horizontally, 3 dp below the partner score pill.
                    top.linkTo(partnerScoreRef.bottom, margin = 3.dp)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = partnerNickName, style = interMedium.copy(color = getAppColor().white, fontSize = 12.sp)
            )
        }

        // Refs for the crowned circle, both avatars and the win and lose icons.
        val (circleRef, meAvatarRef, partnerAvatarRef, winIconRef, loseIconRef) = createRefs()

        // Linking top to the title and bottom to my block centres the 92 dp circle vertically in
        // the gap between them; start and end centre it on my block.
        Image(
            painter = painterResource(R.drawable.gamesresult_win_circle),
            contentDescription = null,
            Modifier.size(92.dp).constrainAs(circleRef) {
                top.linkTo(titleRef.bottom)
                bottom.linkTo(meBlockRef.top)
                start.linkTo(meBlockRef.start)
                end.linkTo(meBlockRef.end)
            }
        )

        // My 50 dp avatar is set 8 dp down and 4 dp in from the circle's top-start so it sits
        // inside the frame; Coil loads the URL asynchronously.
        AsyncImage(
            model = avatarUrl,
            contentDescription = null,
            modifier = Modifier.size(50.dp).clip(CircleShape).constrainAs(meAvatarRef) {
                top.linkTo(circleRef.top, margin = 8.dp)
                start.linkTo(circleRef.start, margin = 4.dp)

            })


        Image(
            painter = painterResource(R.drawable.gamesresult_win_icon),
            contentDescription = null,
            Modifier.size(40.dp).constrainAs(winIconRef) {
                end.linkTo(circleRef.end)
                // The negative margin lifts the win icon 10 dp over the circle's bottom edge,
                // aligned to the circle's end.
                top.linkTo(circleRef.bottom, margin = (-10).dp)
            }
        )

        // The partner avatar sits inside the partner block, 8 dp from its top and 4 dp from its
        // end.
        AsyncImage(
            model = partnerAvatarUrl,
            contentDescription = null,
            modifier = Modifier.size(50.dp).clip(CircleShape).constrainAs(partnerAvatarRef) {
                top.linkTo(partnerBlockRef.top, margin = 8.dp)
                end.linkTo(partnerBlockRef.end, margin = 4.dp)
            })

        Image(
            painter = painterResource(R.drawable.gamesresult_lose_icon),
            contentDescription = null,
            Modifier.size(40.dp).constrainAs(loseIconRef) {
                start.linkTo(partnerAvatarRef.start)
                // Pulled up 20 dp so the lose icon overlaps the lower part of the partner avatar,
                // starting at the avatar's start edge.
                top.linkTo(partnerAvatarRef.bottom, margin = (-20).dp)
            }
        )
    }


    // 对方胜利界面
    @Composable
    fun ConstraintLayoutScope.PartnerWinView(
        meBlockRef: ConstrainedLayoutReference,
        centerGuide: ConstraintLayoutBaseScope.VerticalAnchor,
        partnerBlockRef: ConstrainedLayoutReference,
        meScoreRef: ConstrainedLayoutReference,
        partnerScoreRef: ConstrainedLayoutReference,
        titleRef: ConstrainedLayoutReference,
        meCorrectCount: Int,
        meResult: List<Boolean>,
        partnerCorrectCount: Int,
        partnerResult: List<Boolean>,
        nickname: String,
        partnerNickName: String,
        avatarUrl: String,
        partnerAvatarUrl: String,
    ) {
        // Here my block is the shorter one and starts 3 dp right of the centre guide, 15 dp below
        // the top, so the sides are swapped compared with MeWinView.
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(72.5.dp)
                .background(
                    color = Color(0xFFC8CFF9),
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .constrainAs(meBlockRef) {
                    start.linkTo(centerGuide, 3.dp)
                    top.linkTo(parent.top, 15.dp)
                }
        )
        // The partner's taller block ends 3 dp left of the guide, 26 dp from the top, and takes
        // the left side.
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(90.dp)
                .background(
                    color = appColor.gamePartnerBg,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .constrainAs(partnerBlockRef) {
                    end.linkTo(centerGuide, 3.dp)
                    top.linkTo(parent.top, 26.dp)
                }
        )
        // My score pill is centred on the bottom edge of my block.
        Row(
            modifier = Modifier
                .background(color = appColor.whiteBackgroundColor, shape = RoundedCornerShape(50))
                .padding(horizontal = 12.dp, vertical = 3.dp)
                .constrainAs(meScoreRef) {
                    start.linkTo(meBlockRef.start)
                    bottom.linkTo(meBlockRef.bottom)
                    end.linkTo(meBlockRef.end)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "$meCorrectCount",
                style = interBold.copy(
                    color = appColor.gameMe, fontSize = 16.sp
                )
            )
            Text(
                text = "/${meResult.size}",
                style = interMedium.copy(
                    color = appColor.gameMe, fontSize = 13.sp
                )
            )
        }
        // 箭头
        val (mbR, leftR, rightR) = createRefs()
        // The two arrows flank the partner block, one ending at its start and one starting at its
        // end, and are centred vertically on the badge.
        Image(
            painter = painterResource(id = R.drawable.gamesresult_winleft_img),
            contentDescription = null,
            modifier = Modifier
                .width(16.dp)
                .height(18.dp)
                .constrainAs(leftR) {
                    top.linkTo(mbR.top)
                    end.linkTo(partnerBlockRef.start)
                    bottom.linkTo(mbR.bottom)
                })
        Image(
            painter = painterResource(id = R.drawable.gamesresult_winright_img),
            contentDescription = null,
            modifier = Modifier
                .width(16.dp)
                .height(18.dp)
                .constrainAs(rightR) {
                    start.linkTo(partnerBlockRef.end)
                    top.linkTo(mbR.top)
                    bottom.linkTo(mbR.bottom)
                })
        // The yellow badge is 15 dp inside the partner block's top and centred on it; it is wider
        // than the block, so it overhangs both sides.
        Box(
            modifier = Modifier
                .width(136.dp)
                .height(23.dp)
                .background(
                    color = Color(0xFFFFE067),
                    shape = RoundedCornerShape(5.dp)
                )
                .constrainAs(mbR) {
                    // The arrows above are anchored to this badge's top and bottom, so moving the
                    // badge moves them too.
                    top.linkTo(partnerBlockRef.top, 15.dp)
                    start.linkTo(partnerBlockRef.start)
                    end.linkTo(partnerBlockRef.end)
                }
        )
        Row(
            modifier = Modifier
                .background(appColor.whiteBackgroundColor, RoundedCornerShape(50))
                .padding(horizontal = 12.dp, vertical = 3.dp)
                .constrainAs(partnerScoreRef) {
                    start.linkTo(partnerBlockRef.start)
                    bottom.linkTo(partnerBlockRef.bottom)
                    end.linkTo(partnerBlockRef.end)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "$partnerCorrectCount",
                style = interBold.copy(
                    color = appColor.gamePartner, fontSize = 16.sp
                )
            )
            Text(
                text = "/${partnerResult.size}",
                style = interMedium.copy(
                    color = appColor.gamePartner, fontSize = 13.sp
                )
            )
        }

        // 文字提示
        val (leftTR, rightTR) = createRefs()
        // My nickname pill uses the theme color with white text, 3 dp below my block's top and
        // right-aligned to my score pill.
        Row(
            modifier = Modifier
                .background(color = appColor.themeColor, RoundedCornerShape(50))
                .padding(horizontal = 8.dp, vertical = 2.dp)
                .constrainAs(leftTR) {
                    top.linkTo(meBlockRef.top, 3.dp)
                    end.linkTo(meScoreRef.end)
                }
        ) {
            Text(
                text = nickname,
                style = interMedium.copy(
                    color = appColor.white, fontSize = 12.sp
                )
            )
        }
        // The partner's nickname pill sits on the badge, 3 dp from its start and 4 dp from its
        // top.
        Row(
            modifier = Modifier
                .background(color = appColor.whiteBackgroundColor, RoundedCornerShape(50))
                .padding(horizontal = 8.dp, vertical = 2.dp)
                .constrainAs(rightTR) {
                    start.linkTo(mbR.start, 3.dp)
                    top.linkTo(mbR.top, 4.dp)
                }
        ) {
            Text(
                text = partnerNickName,
                style = interMedium.copy(
                    color = appColor.textMain, fontSize = 12.sp
                )
            )
        }
        // 头像
        val (circleR, icNameR, icPartnerR, icLoseR, icWinR) = createRefs()
        // The frame circle is only linked at top and horizontally, so it hangs below the title,
        // centred over the partner block.
        Image(
            painter = painterResource(R.drawable.gamesresult_win_circle),
            contentDescription = null,
            modifier = Modifier
                .size(92.dp)
                .constrainAs(circleR) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(partnerBlockRef.start)
                    end.linkTo(partnerBlockRef.end)
                })

        // Linking all four sides to the circle centres the partner's avatar inside the frame.
        AsyncImage(
            model = partnerAvatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .constrainAs(icPartnerR) {
                    start.linkTo(circleR.start)
                    top.linkTo(circleR.top)
                    end.linkTo(circleR.end)
                    bottom.linkTo(circleR.bottom)
                })

        // The win icon sits just under the circle, centred horizontally.
        Image(
            painter = painterResource(id = R.drawable.gamesresult_win_icon),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .constrainAs(icWinR) {
                    top.linkTo(circleR.bottom)
                    start.linkTo(circleR.start)
                    end.linkTo(circleR.end)
                })
        // My avatar is centred in my own block, and the lose icon hangs below it.
        AsyncImage(
            model = avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .constrainAs(icNameR) {
                    top.linkTo(meBlockRef.top)
                    start.linkTo(meBlockRef.start)
                    end.linkTo(meBlockRef.end)
                    bottom.linkTo(meBlockRef.bottom)
                })
        Image(
            painter = painterResource(id = R.drawable.gamesresult_lose_icon),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .constrainAs(icLoseR) {
                    top.linkTo(icNameR.bottom)
                    start.linkTo(icNameR.start)
                    end.linkTo(icNameR.end)
                })
    }

    // Lays out the two players' result blocks, scores, nicknames, avatars and result icons.
    @Composable
    fun ConstraintLayoutScope.EvenView(
        meBlockRef: ConstrainedLayoutReference,
        centerGuide: ConstraintLayoutBaseScope.VerticalAnchor,
        partnerBlockRef: ConstrainedLayoutReference,
        meScoreRef: ConstrainedLayoutReference,
        partnerScoreRef: ConstrainedLayoutReference,
        titleRef: ConstrainedLayoutReference,
        meCorrectCount: Int,
        meResult: List<Boolean>,
        partnerCorrectCount: Int,
        partnerResult: List<Boolean>,
        nickname: String,
        partnerNickName: String,
        avatarUrl: String,
        partnerAvatarUrl: String,
    ) {
        // 내 점수 블록
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(90.dp)
                .background(
                    Color(0xFFC8CFF9),
                    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .constrainAs(meBlockRef) {
                    // Both blocks are 90 dp and top-aligned, so neither player looks higher in a
                    // tie.
                    top.linkTo(parent.top)
                    // The negative margin moves the block's end 1 dp across the guide, and the
                    // partner block does the mirror move, so the two blocks meet without a gap.
                    end.linkTo(centerGuide, margin = (-1).dp)
                }
        )

        // 상대방 점수 블록
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(90.dp)
                .background(
                    getAppColor().gamePartnerBg,
                    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .constrainAs(partnerBlockRef) {
                    top.linkTo(parent.top)
                    // Mirror of my block's constraint: the start is moved 1 dp back across the
                    // guide.
                    start.linkTo(centerGuide, margin = (-1).dp)
                }
        )
        // 내 점수
        Row(
            modifier = Modifier
                .background(
                    getAppColor().whiteBackgroundColor,
                    RoundedCornerShape(50)
                )
                .padding(horizontal = 12.dp, vertical = 3.dp)
                .constrainAs(meScoreRef) {
                    // The negative bottom margin lets the score pill hang 12 dp below the block's
                    // bottom edge, centred horizontally.
                    bottom.linkTo(meBlockRef.bottom, margin = (-12).dp)
                    end.linkTo(meBlockRef.end)
                    start.linkTo(meBlockRef.start)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 점수가 0이고 상대방 결과가 없으면 "?" 표시
            val correctCountText = when {
                // Any non-zero count is shown as a number. A zero becomes "?" only when the
                // partner list is empty, and a real zero otherwise. The mix of Int and String is
                // why the value is shown through toString().
                meCorrectCount != 0 -> meCorrectCount
                partnerResult.isEmpty() -> "?"
                else -> meCorrectCount
            }
            Text(
                text = correctCountText.toString(),
                style = interBold.copy(
                    color = getAppColor().gameMe,
                    fontSize = 16.sp
                )
            )
            Text(
                text = "/" + meResult.size,
                style = interMedium.copy(
                    color = getAppColor().gameMe,
                    fontSize = 13.sp
                )
            )
        }

        // 상대방 점수
        Row(
            modifier = Modifier
                .background(
                    getAppColor().whiteBackgroundColor,
                    RoundedCornerShape(50)
                )
                .padding(horizontal = 12.dp, vertical = 3.dp)
                .constrainAs(partnerScoreRef) {
                    bottom.linkTo(partnerBlockRef.bottom, margin = (-12).dp)
                    end.linkTo(partnerBlockRef.end)
                    start.linkTo(partnerBlockRef.start)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // Same rule for the partner: with partnerResult [] and count 0 the pill reads "?/0",
            // while with [false,false] it reads "0/2".
            val correctCountText = when {
                partnerCorrectCount != 0 -> partnerCorrectCount
                partnerResult.isEmpty() -> "?"
                else -> partnerCorrectCount
            }
            Text(
                text = correctCountText.toString(),
                style = interBold.copy(
                    color = getAppColor().gamePartner,
                    fontSize = 16.sp
                )
            )
            Text(
                text = "/" + partnerResult.size,
                style = interMedium.copy(
                    color = getAppColor().gamePartner,
                    fontSize = 13.sp
                )
            )
        }
        // Name pills sit 8 dp inside each block's top, centred over that block's score pill with
        // 10 dp insets on both sides.
        val (meRowRef, partnerRowRef) = createRefs()
        // 내 이름
        Row(
            modifier = Modifier
                .background(
                    getAppColor().whiteBackgroundColor,
                    RoundedCornerShape(50)
                )
                .padding(horizontal = 8.dp, vertical = 2.dp)
                .constrainAs(meRowRef) {
                    top.linkTo(meBlockRef.top, margin = 8.dp)
                    start.linkTo(meScoreRef.start, margin = 10.dp)
                    end.linkTo(meScoreRef.end, margin = 10.dp)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = nickname,
                style = interMedium.copy(
                    color = getAppColor().textMain,
                    fontSize = 12.sp
                )
            )
        }
        // 상대방 이름
        Row(
            modifier = Modifier
                .background(
                    getAppColor().gamePartnerTheme,
                    RoundedCornerShape(50)
                )
                .padding(horizontal = 8.dp, vertical = 2.dp)
                .constrainAs(partnerRowRef) {
                    top.linkTo(partnerBlockRef.top, margin = 8.dp)
                    start.linkTo(partnerScoreRef.start, margin = 10.dp)
                    end.linkTo(partnerScoreRef.end, margin = 10.dp)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = partnerNickName,
                style = interMedium.copy(
                    color = getAppColor().white,
                    fontSize = 12.sp
                )
            )
        }

        // Six refs: both portrait frames, both avatars and the two tie icons.
        val (meImageRef, partnerImageRef, avatarRef, partnerAvatarRef, leftIconRef, rightIconRef) = createRefs()

        // 내 이미지
        Image(
            painter = painterResource(R.drawable.gamesresult_me_img),
            contentDescription = null,
            modifier = Modifier
                .size(92.dp)
                .constrainAs(meImageRef) {
                    // Both 92 dp frames are pulled 3 dp up over the title's bottom; mine lines up
                    // with my block's start and the partner's with the partner block's end.
                    top.linkTo(titleRef.bottom, margin = (-3).dp)
                    start.linkTo(meBlockRef.start)
                }
        )

        // 파트너 이미지
        Image(
            painter = painterResource(R.drawable.gamesresult_partner_img),
            contentDescription = null,
            modifier = Modifier
                .size(92.dp)
                .constrainAs(partnerImageRef) {
                    top.linkTo(titleRef.bottom, margin = (-3).dp)
                    end.linkTo(partnerBlockRef.end)
                }
        )

        // My avatar is 24 dp below the frame's top and 4 dp in from its end.
        AsyncImage(
            model = avatarUrl,
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .constrainAs(avatarRef) {
                    top.linkTo(meImageRef.top, margin = 24.dp)
                    end.linkTo(meImageRef.end, margin = 4.dp)
                },
            contentDescription = null,
        )


        // An empty partner URL shows the bundled default icon instead of loading. Both branches
        // use the same ref and constraints, so the layout does not shift between them.
        if (partnerAvatarUrl.isEmpty()) {
            Image(
                painter = painterResource(R.drawable.game_result_default_partner_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .constrainAs(partnerAvatarRef) {
                        top.linkTo(partnerImageRef.top, margin = 24.dp)
                        start.linkTo(partnerImageRef.start, margin = 8.dp)
                    }
            )
        } else {
            AsyncImage(
                model = partnerAvatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .constrainAs(partnerAvatarRef) {
                        top.linkTo(partnerImageRef.top, margin = 24.dp)
                        start.linkTo(partnerImageRef.start, margin = 8.dp)
                    }
            )
        }

        // The tie icons appear only when the partner list has entries, so no tie decoration is
        // shown while the partner has no result.
        if (partnerResult.isNotEmpty()) {
            Image(
                painter = painterResource(R.drawable.gamesresult_evenleft_icon),
                contentDescription = null,
                modifier = Modifier.size(36.74.dp).constrainAs(leftIconRef) {
                    // The left icon hangs from the bottom of my avatar and ends at its start edge.
                    top.linkTo(avatarRef.bottom, margin = 0.dp)
                    end.linkTo(avatarRef.start, margin = 0.dp)
                }
            )

            Image(
                painter = painterResource(R.drawable.gamesresult_evenright_icon),
                contentDescription = null,
                modifier = Modifier.size(36.74.dp).constrainAs(rightIconRef) {
                    // The right icon hangs from the bottom of the partner avatar and starts at its
                    // end edge.
                    top.linkTo(partnerAvatarRef.bottom, margin = 0.dp)
                    start.linkTo(partnerAvatarRef.end, margin = 0.dp)
                }
            )
        }
    }

    /**
     * Shows one question with both players' answers; below it, a card for each answer
     * that the other player guessed wrong.
     */
    @Composable
    private fun AnswerCompareView(
        questionIndex: Int,
        question: PairedGameQuestion,
        selfAnswer: Int,
        selfPairAnswer: Int,
        partnerSelfAnswer: Int,
        partnerPairAnswer: Int,
        partnerNickName: String,
        avatarUrl: String,
        partnerAvatarUrl: String,
    ) {
        // The border is drawn between two paddings: the outer 20 dp insets the card from the
        // screen, and the inner 15 dp spaces the text from the border.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .border(
                    1.dp,
                    color = Color(0xFF8D9BE7).copy(alpha = 0.25f),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The number is 1-based within the shown half, so the first question shown is numbered
            // 1 even though it sits at size / 2 in the full list.
            Text(
                text = "${questionIndex + 1}.${question.questionKey}",
                style = interMedium.copy(color = appColor.textMain, fontSize = 14.sp)
            )
            HeightSpace(15.dp)
            ConstraintLayout(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Two texts share one row: mine on the left and the partner's on the right, each
                // taking the width left over by the other.
                val (userContent, partnerContent) = createRefs()
                // An answer of -1 or out of range makes getOrNull return null, so an empty label
                // is shown instead of a crash.
                Text(
                    text = question.options.getOrNull(selfAnswer) ?: "",
                    style = interMedium.copy(
                        color = appColor.textMain,
                        fontSize = 12.sp
                    ),
                    modifier = Modifier.constrainAs(userContent) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        // Each text links to the other with 12 dp, and fillToConstraints lets the
                        // chain split the row between them.
                        end.linkTo(partnerContent.start, 12.dp)
                        width = Dimension.fillToConstraints
                    }
                )
                // The partner's own answer is prefixed with the nickname and a colon, such as
                // "Alex: Work"; a missing answer leaves just the prefix.
                Text(
                    text = "$partnerNickName: ${question.options.getOrNull(partnerSelfAnswer) ?: ""}",
                    style = interMedium.copy(
                        color = appColor.textMain,
                        fontSize = 12.sp
                    ),
                    modifier = Modifier.constrainAs(partnerContent) {
                        start.linkTo(userContent.end, 12.dp)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                )
            }
            // My guess matches the partner's own answer. Two missing answers, both -1, also
            // compare as equal.
            val isSelfPairCorrect = selfPairAnswer == partnerSelfAnswer
            // The partner's guess matches my own answer.
            val isPartnerPairCorrect = selfAnswer == partnerPairAnswer
            // The row appears only when at least one guess was wrong and the partner has guessed.
            // For example, answers 2, 1, 3 and 2 make only my guess wrong, so the left card shows
            // option 3 and the right side is a spacer.
            if ((!isSelfPairCorrect || !isPartnerPairCorrect) && (partnerPairAnswer >= 0)) {
                HeightSpace(10.dp)
                Row(
                    Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // A wrong guess of mine shows the partner's real answer in the left half.
                    if (!isSelfPairCorrect) {
                        AnswerInCorrectAnswerView(
                            Modifier
                                .weight(1f),
                            true,
                            question.options.getOrNull(partnerSelfAnswer) ?: "",
                            avatarUrl,
                            partnerAvatarUrl
                        )
                    } else {
                        // Spacers with the same weight keep each card in its own half when the
                        // other side is correct.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // A wrong partner guess shows my real answer in the right half.
                    if (!isPartnerPairCorrect) {
                        AnswerInCorrectAnswerView(
                            Modifier
                                .weight(1f),
                            false,
                            question.options.getOrNull(selfAnswer) ?: "",
                            avatarUrl,
                            partnerAvatarUrl
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }

    /**
     * Draws one answer block: the answer label, a result icon and the chosen option.
     */
    @Composable
    fun AnswerBaseView(
        modifier: Modifier,
        isSelf: Boolean,
        selfAnswer: Int,
        selfPairAnswer: Int,
        partnerSelfAnswer: Int,
        partnerPairAnswer: Int,
        options: List<String>,
        partnerNickName: String
    ) {
        // For my block, a match means my guess equals the partner's own answer; for the partner's
        // block, it means the partner's guess equals my answer.
        val isPerfectMatch =
            if (isSelf)
                selfPairAnswer == partnerSelfAnswer
            else
                selfAnswer == partnerPairAnswer
        // Pending depends only on whether the partner has guessed, whichever side this block
        // shows.
        val isPending = partnerPairAnswer == -1
        val preview = LocalPreview.current
        // In a preview LocalPreview is true, so the missing-partner branch is skipped even without
        // a bound partner.
        val partnerNotExist = !preview && userRepository.partnerUser == null
        Column(
            modifier = modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both label strings receive the nickname as a format argument; how each uses it is up
            // to the resource.
            Text(
                text = stringResource(if (isSelf) R.string.your_answer else R.string.partner_answer,partnerNickName),
                style = interMedium.copy(
                    color = appColor.textMain.copy(alpha = 0.6f),
                    fontSize = 10.sp
                )
            )
            HeightSpace(10.dp)

            // With no bound partner, the partner side shows the default avatar with a small
            // pending badge instead of a result icon.
            if (partnerNotExist && !isSelf) Box(modifier = Modifier.size(43.dp, 34.dp)) {
                Image(
                    painter = painterResource(id = R.drawable.game_result_default_partner_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                )
                // The badge sits at the bottom end, 7 dp in, inside a 2 dp white ring so that it
                // stands out from the avatar.
                Image(
                    painter = painterResource(id = R.drawable.pending_ico),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 7.dp)
                        .border(2.dp, appColor.white, CircleShape)
                        .size(14.dp),
                )
            } else Image(
                painter = painterResource(
                    id =
                    if (isPerfectMatch) R.drawable.gamesresult_yes_icon
                    else if (isPending) {
                        // A match wins over pending: a match shows yes, a pending block shows the
                        // side-specific pending icon, and anything else shows no.
                        if (isSelf) R.drawable.pending_ico else R.drawable.pending_ico_partner
                    } else R.drawable.gamesresult_no_icon
                ),
                contentDescription = null,
                modifier = Modifier.size(34.dp)
            )
            HeightSpace(10.dp)
            // The border is red only for a settled miss; matches and pending blocks both get the
            // green border.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        if (!isPerfectMatch && !isPending)
                            Color(0xFFFEBBAB)
                        else Color(0xFF7BBE97),
                        shape = RoundedCornerShape(14.dp)
                    )
                    .padding(horizontal = 11.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the guessed option for this side. A guess of -1 or out of range falls back
                // to the pending text, which is read with getString instead of stringResource.
                val text = options.getOrNull(if (isSelf) selfPairAnswer else partnerPairAnswer)
                    ?: getString(R.string.pending_desc)
                Text(
                    text = text,
                    style = interSemiBold.copy(color = appColor.textMain, fontSize = 13.sp),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // Row with a small round avatar followed by the correct answer text.
    @Composable
    private fun AnswerInCorrectAnswerView(
        modifier: Modifier,
        isSelf: Boolean,
        correctAnswer: String,
        avatarUrl: String,
        partnerAvatarUrl: String
    ) {
        // Weight from the caller's modifier keeps the row to half the parent, and the 5 dp side
        // padding separates the two halves.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 5.dp, end = 5.dp, top = 0.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When isSelf is true the card shows the partner's real answer, so it carries the
            // partner's avatar; otherwise it carries mine.
            AsyncImage(
                model = if (isSelf)
                    partnerAvatarUrl else avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .clip(CircleShape)
            )
            WidthSpace(6.dp)
            // The text is one line and ends with an ellipsis when too long; its color marks which
            // player's answer it is.
            Text(
                text = correctAnswer,
                style = interMedium.copy(
                    color = if (isSelf)
                        Color(0xFFFA7E6B) else Color(0xFF788BF5),
                    fontSize = 11.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

        }

    }


}
