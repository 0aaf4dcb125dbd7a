/*
 * Drives a four-question signup questionnaire for a new user and then hands off to either the
 * signup result page or the pair-success page. Each question page renders a fixed answer list
 * through AnswerList and AnswerItem, and the page's listener reports the chosen indices back into
 * the qaAnswer state shared by LoadPageContent. That shared state is passed to the step helpers,
 * which move the pager or submit. The view model's success and pairResult LiveData close the flow:
 * success leaves for the result page, and a successful pairing opens the pair-success page once a
 * partner exists.
 */
package com.miratec.signin

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvatix.be.model.paired.PairedUserInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.channel.receiveTag
import com.miratec.base.HeightSpace
import com.miratec.base.WidthSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interRegular
import com.miratec.base.theme.LocalPreview
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.common.tencentim.ToolTIM
import com.miratec.common.util.go
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.sensor.SensorsDataManager
import com.miratec.signin.const_.SigninConst
import com.miratec.signin.viewmodels.NewUserInfoViewModel
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.toast
import com.miratec.widgets.compose.state.rememberIntListSelectState
import com.miratec.widgets.compose.widget.CommonButton
import com.miratec.widgets.request.registerDialogProgress
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NewUserInfoActivity : Hilt_NewUserInfoActivity() {
    @Inject
    lateinit var userBindingRepository: UserBindingRepository

    @Inject
    lateinit var userRepository: UserRepository

    internal val viewModel: NewUserInfoViewModel by viewModels()

    override fun initData(savedInstanceState: Bundle?) {
        // The partner check runs before super.initData, so a user who is already paired is sent to
        // the pair-success page before the base setup runs.
        checkShowPairSuccessPage() // 进来检查是否需要显示pair page过度页面
        super.initData(savedInstanceState)
        // The token update runs once on entry and again each time the "updateJGToken" channel tag
        // is received.
        viewModel.updateJGToken()
        ToolTIM.loginTIM(this, userRepository.userId)

        receiveTag("updateJGToken") {
            viewModel.updateJGToken()
        }
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        super.registerObserver(savedInstanceState)
        // Both registrations take the same view model, so its loading and error states drive the
        // progress dialog and the error handling.
        registerDialogProgress(viewModel)
        registerProgressErrorHandler(viewModel)

        // Only a true value navigates away; false is ignored, so a failed or pending submit keeps
        // the user on the questionnaire.
        viewModel.success.observe(this) {
            if (it) {
                //signup 成功
                goResultPage()
            }
        }
        // A null value is ignored, and so is false: only a successful pairing tracks, records and
        // redirects.
        viewModel.pairResult.observe(this) {
            if (it == null) return@observe
            if (it) {
                SensorsDataManager.getInstance().track("ConnectSuccess", mapOf("source" to "UniversalLink"))
                // The pairing time is stored in epoch milliseconds under "pair_success_timestamp".
                UserProviderHelper.userBindingRepo.saveState("pair_success_timestamp", System.currentTimeMillis())
                // The shared pair code is overwritten with an empty string, so a later
                // checkPairCodeFromAdjust call finds nothing and does not pair again.
                DefaultMMKVManager.INSTANCE.put("pair_code_form_share","")
                toast(this, R.string.pair_success_toast)
                // Re-checking after success sends the user on only if the repository now reports a
                // partner user.
                checkShowPairSuccessPage()
            }
        }
    }

    /**
     * 检查是否需要显示配对页面
     */
    private fun checkShowPairSuccessPage() {
        // The only signal for having a partner is a non-null partnerUser.
        val hasPairStateChangeSuccess = userRepository.partnerUser != null
        if(hasPairStateChangeSuccess) {
            go("/pairPartner/PairSuccessActivity", PairSuccessSourceInitializer)
        }
    }

    /**
     * 跳转结束页面
     */
    private fun goResultPage() {
        // The saved step answers are cleared before leaving, so a later visit does not restore
        // them.
        SigninConst.saveUserStepInfo(null)
        ARouter.getInstance()
            .build("/signin/signup_register_result")
            .navigation(this)
        // The activity finishes after navigation, so Back from the result page does not return to
        // the questionnaire.
        finish()
    }

    @Composable
    override fun GetBackground() {
        // 整个页面背景
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(appColor.normalBackgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            // The artwork is scaled to the full width and pinned to the top-left over the solid
            // background colour.
            Image(
                modifier = Modifier.fillMaxWidth(),
                painter = painterResource(R.drawable.register_bg_img),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
            )
        }
    }

    /**
     * Left empty, so nothing is composed for this slot.
     */
    @Composable
    override fun GetFixTitleBar() {
    }

    /**
     * Returns the index of the first unanswered question in order, or 4 when all are answered. For
     * example, purpose set and togetherTime null gives 1. Because pageCount is 4, the result 4 is
     * one past the last page index and marks a finished questionnaire, not a page to show.
     */
    internal fun getStep(info: UserStepInfo): Int {
        return if (info.purpose == null) {
            0
        } else if (info.togetherTime == null) {
            1
        } else if (info.relationship == null) {
            2
        } else if (info.liveTogether == null) {
            3
        } else {
            4
        }
    }

    @Composable
    override fun LoadPageContent() {
        // Holds the answers collected so far; every page callback and the skip action read or
        // update this one state.
        val qaAnswer = remember { mutableStateOf(UserStepInfo()) }
        val pageCount = 4
        // The pager shows a fixed set of four pages, one per question.
        val pagerState = rememberPagerState { pageCount }
        val isPreview: Boolean = LocalPreview.current
        // Runs once when the content first enters composition: restores the saved answers and the
        // page of the first unanswered question. In preview it does nothing.
        LaunchedEffect(Unit) {
            loadPageContent(isPreview, pagerState, this@NewUserInfoActivity, qaAnswer)
        }
        // The scope is tied to this composition and is used for the pager's programmatic
        // scrolling.
        val coroutineScope = rememberCoroutineScope()
        // Saves the answers, then moves to the first unanswered question or submits them all.
        val goNextAction = remember { GoNextAction(coroutineScope, qaAnswer, this@NewUserInfoActivity, pagerState, pageCount) }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Adds a small gap above the skip link.
            HeightSpace(2.dp)

            Text(
                text = stringResource(R.string.questionnaire_button_skip),
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable {
                        // skipping moves on without answering the current page
                        if (!pagerState.isScrollInProgress) {
                            // The skipped question is stored as invalid before advancing.
                            PageNextAction(pagerState, goNextAction, qaAnswer)()
                        }
                    }
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                style = interMedium.copy(color = Color(0xFF788CF5), fontSize = 16.sp)
            )

            // Swiping is disabled, so pages change only through the continue and skip actions.
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = false
            ) { page ->
                when (page) {
                    // Each page gets a typed callback that records its own answer into qaAnswer
                    // and then runs goNextAction.
                    0 -> QA1(PurposeSelected(goNextAction, qaAnswer))
                    1 -> QA2(TogetherTimeSelected(goNextAction, qaAnswer))
                    // The else branch covers page 3 and any index above it.
                    2 -> QA3(RelationshipSelected(goNextAction, qaAnswer))
                    else -> QA4(LiveTogetherSelected(goNextAction, qaAnswer))
                }
            }
        }
    }

    @Composable
    fun QA1(goToNext: (List<PairedUserInfo.Purpose>) -> Unit) {
        // Remembered so the answer order stays stable; indices reported by AnswerList map straight
        // back to these pairs.
        val list = remember {
            // Seven purposes, each with an icon and multi-select enabled, so several can be chosen
            // at once.
            listOf(
                PairedUserInfo.Purpose.ImproveCommunication to AnswerItemData(
                    R.drawable.question1_communication_icon, R.string.singup_question1_choice1, true
                ),
                PairedUserInfo.Purpose.ReduceConflict to AnswerItemData(
                    R.drawable.question1_conflict_icon, R.string.singup_question1_choice2, true
                ),
                PairedUserInfo.Purpose.ImproveSexAndIntimacy to AnswerItemData(
                    R.drawable.question1_intimacy_icon, R.string.singup_question1_choice3, true
                ),
                PairedUserInfo.Purpose.BetterManageFinances to AnswerItemData(
                    R.drawable.question1_finances_icon, R.string.singup_question1_choice4, true
                ),
                PairedUserInfo.Purpose.CreateFutureAndGrowth to AnswerItemData(
                    R.drawable.question1_growth_icon, R.string.singup_question1_choice5, true
                ),
                PairedUserInfo.Purpose.RepairTrust to AnswerItemData(
                    R.drawable.question1_trust_icon, R.string.singup_question1_choice6, true
                ),
                PairedUserInfo.Purpose.Other to AnswerItemData(
                    R.drawable.question1_other_icon, R.string.singup_question1_choice7, true
                )
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The question title is drawn at 26sp in the main text colour.
            Text(
                text = stringResource(R.string.singup_question1_title),
                style = interBold.copy(
                    color = appColor.textMain,
                    fontSize = 26.sp
                )
            )
            HeightSpace(6.dp)
            // A subtitle sits under the title only on this page, which is why its spacing differs
            // from the other pages.
            Text(
                text = stringResource(R.string.singup_question1_subtitle),
                style = interRegular.copy(
                    color = appColor.textMain80t,
                    fontSize = 16.sp
                )
            )
            HeightSpace(12.dp)

            // The weight lets the answer list take the height left under the titles, so the
            // continue button stays at the bottom.
            val modifier = Modifier
                .fillMaxWidth()
                .weight(1F)
            // The list is passed as well as its display items, so the listener can turn selected
            // indices back into Purpose values.
            AnswerList(modifier, list.map { it.second }, true, PairedBringToUsListener(goToNext, this@NewUserInfoActivity, list))
        }
    }


    @Composable
    fun QA2(goToNext: (PairedUserInfo.TogetherTime) -> Unit) {
        // Five single-choice durations with text only and no icon resource given.
        val list = remember {
            listOf(
                PairedUserInfo.TogetherTime.LessThanSixMonths to AnswerItemData(
                    textRes = R.string.singup_question2_choice1, isMulti = false
                ),
                PairedUserInfo.TogetherTime.SixMonthsToOneYear to AnswerItemData(
                    textRes = R.string.singup_question2_choice2, isMulti = false
                ),
                PairedUserInfo.TogetherTime.OneYearsToTwoYears to AnswerItemData(
                    textRes = R.string.singup_question2_choice3, isMulti = false
                ),
                PairedUserInfo.TogetherTime.TwoYearsToThreeYears to AnswerItemData(
                    textRes = R.string.singup_question2_choice4, isMulti = false
                ),
                PairedUserInfo.TogetherTime.MoreThanFiveYears to AnswerItemData(
                    textRes = R.string.singup_question2_choice5, isMulti = false
                )
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.singup_question2_title),
                style = interBold.copy(
                    color = appColor.textMain,
                    fontSize = 26.sp
                )
            )

            HeightSpace(24.dp)

            val modifier = Modifier
                .fillMaxWidth()
                .weight(1F)
            // Single-select mode means the listener receives at most one index.
            AnswerList(modifier, list.map { it.second }, false, PairedHowLongTogetherListener(list, this@NewUserInfoActivity, goToNext))
        }
    }

    @Composable
    fun QA3(goToNext: (PairedUserInfo.CurrentRelationship) -> Unit) {
        // Five relationship choices with icons, single-select.
        val list = remember {
            listOf(
                PairedUserInfo.CurrentRelationship.Dating to AnswerItemData(
                    R.drawable.question3_dating_icon, R.string.singup_question3_choice1, false
                ),
                PairedUserInfo.CurrentRelationship.Engaged to AnswerItemData(
                    R.drawable.question3_engaged_icon, R.string.singup_question3_choice2, false
                ),
                PairedUserInfo.CurrentRelationship.Married to AnswerItemData(
                    R.drawable.question3_married_icon, R.string.singup_question3_choice3, false
                ),
                PairedUserInfo.CurrentRelationship.CommittedNotMarried to AnswerItemData(
                    R.drawable.question3_committed_icon, R.string.singup_question3_choice4, false
                ),
                PairedUserInfo.CurrentRelationship.SomethingElse to AnswerItemData(
                    R.drawable.question3_else_icon, R.string.singup_question3_choice5, false
                )
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.singup_question3_title),
                style = interBold.copy(
                    color = appColor.textMain,
                    fontSize = 26.sp
                )
            )

            HeightSpace(24.dp)

            val modifier = Modifier
                .fillMaxWidth()
                .weight(1F)

            // The listener resolves the chosen index against this list to get a
            // CurrentRelationship value.
            AnswerList(modifier, list.map { it.second }, false, PairedCurrentRelationshipListener(list, this@NewUserInfoActivity, goToNext))
        }
    }

    @Composable
    fun QA4(goToNext: (PairedUserInfo.LiveTogether) -> Unit) {
        // Four text-only single-choice answers; Yes and No reuse the general questionnaire
        // strings.
        val list = remember {
            listOf(
                PairedUserInfo.LiveTogether.Yes to AnswerItemData(
                    textRes = R.string.questionnaire01_button_yes, isMulti = false
                ),
                PairedUserInfo.LiveTogether.TogetherSoon to AnswerItemData(
                    textRes = R.string.singup_question4_choice1, isMulti = false
                ),
                PairedUserInfo.LiveTogether.LongDistance to AnswerItemData(
                    textRes = R.string.singup_question4_choice2, isMulti = false
                ),
                PairedUserInfo.LiveTogether.No to AnswerItemData(
                    textRes = R.string.questionnaire01_button_no, isMulti = false
                )
            )
        }

        // Same layout as the other single-choice pages, with a 24dp gap under the title.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.singup_question4_title),
                style = interBold.copy(
                    color = appColor.textMain,
                    fontSize = 26.sp
                )
            )

            HeightSpace(24.dp)

            val modifier = Modifier
                .fillMaxWidth()
                .weight(1F)

            // The last page's listener passes a LiveTogether value to goToNext.
            AnswerList(modifier, list.map { it.second }, false, PairedLiveTogetherListener(list, this@NewUserInfoActivity, goToNext))
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun AnswerList(
        modifier: Modifier,
        list: List<AnswerItemData>,
        isMultiSelect: Boolean,
        onSelect: (List<Int>) -> Unit,
    ) {
        // Selection is kept as a list of indices; in single-select mode the state is created with
        // isMultiSelect false.
        val selectState = rememberIntListSelectState(isMultiSelect)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the answers scroll; the continue button below stays in place because this
            // column takes the weighted height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F)
                    .verticalScroll(
                        rememberScrollState()
                    ),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The row index is the selection key, so the item order and the indices given to
                // onSelect match the list order.
                list.forEachIndexed { index, answerItemData ->
                    val isSelect = selectState.isSelect(index)
                    AnswerItem(answerItemData, isSelect, AnswerToggle(selectState, index))
                }
            }

            // The continue button stays disabled until at least one answer is selected, so
            // onSelect is never run with an empty choice.
            CommonButton(enabled = !selectState.isEmpty(), text = stringResource(id = R.string.btn_continue), clickCallback = AnswerSelectCallback(onSelect, selectState))
            // Leaves a 20dp bottom margin under the button.
            HeightSpace(20.dp)
        }
    }

    @Composable
    fun AnswerItem(data: AnswerItemData, isSelect: Boolean, onClick: () -> Unit) {
        // Rows are at least 55dp high and grow with long text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 55.dp)
                .background(
                    color = if (isSelect) Color(0xFFFDF7FF) else appColor.whiteBackgroundColor,
                    shape = RoundedCornerShape(
                        size = 15.dp
                    )
                )
                .border(
                    width = if (isSelect) 1.5.dp else (-1).dp,
                    color = appColor.themeColor,
                    shape = RoundedCornerShape(
                        size = 15.dp
                    )
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The tap only toggles this row's index in the select state; nothing is
                    // submitted until continue is pressed.
                    onClick()
                }
                .padding(
                    vertical = 10.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            WidthSpace(16.dp)
            // An iconRes of 0 means the row has no icon, so both the image and its spacer are left
            // out.
            if (data.iconRes != 0) {
                Image(painter = painterResource(data.iconRes), contentDescription = null)
                WidthSpace(12.dp)
            }
            // The weighted text fills the row and pushes the selection mark to the trailing edge.
            Text(
                text = stringResource(data.textRes),
                modifier = Modifier.weight(1F),
                style = interMedium.copy(
                    color = appColor.textMain,
                    fontSize = 16.sp
                )
            )
            WidthSpace(12.dp)
            // The trailing mark has four cases: the question1 pair for multi-select rows and the
            // question3 pair for single-select rows, each in a selected or unselected form.
            Image(
                painter = painterResource(
                    if (data.isMulti) {
                        if (isSelect) {
                            R.drawable.question1_slect_icon
                        } else {
                            R.drawable.question1_unslect_icon
                        }
                    } else {
                        if (isSelect) {
                            R.drawable.question3_slect_icon
                        } else {
                            R.drawable.question3_unslect_icon
                        }
                    }
                ), contentDescription = null
            )
            // Adds trailing padding after the selection mark.
            WidthSpace(16.dp)
        }
    }

    /**
     * Maps any answer value from the four questions to the text of its option. Because getString
     * resolves the resource, the result follows the current locale. PairedUserInfo.Purpose.Other,
     * null and any unmatched value all fall back to the seventh purpose option.
     */
    internal fun getPairedQuestionSensorName(type: Any?): String {
        return getString(
            when (type) {
                // The when compares by equality, so each branch matches exactly one answer
                // constant.
                PairedUserInfo.Purpose.ImproveCommunication -> R.string.singup_question1_choice1
                PairedUserInfo.Purpose.ReduceConflict -> R.string.singup_question1_choice2
                PairedUserInfo.Purpose.ImproveSexAndIntimacy -> R.string.singup_question1_choice3
                PairedUserInfo.Purpose.BetterManageFinances -> R.string.singup_question1_choice4
                PairedUserInfo.Purpose.CreateFutureAndGrowth -> R.string.singup_question1_choice5
                PairedUserInfo.Purpose.RepairTrust -> R.string.singup_question1_choice6

                // Time-together answers map to the question 2 option strings.
                PairedUserInfo.TogetherTime.LessThanSixMonths -> R.string.singup_question2_choice1
                PairedUserInfo.TogetherTime.SixMonthsToOneYear -> R.string.singup_question2_choice2
                PairedUserInfo.TogetherTime.OneYearsToTwoYears -> R.string.singup_question2_choice3
                PairedUserInfo.TogetherTime.TwoYearsToThreeYears -> R.string.singup_question2_choice4
                PairedUserInfo.TogetherTime.MoreThanFiveYears -> R.string.singup_question2_choice5

                // Relationship and live-together answers map to their question 3 and question 4
                // strings.
                PairedUserInfo.CurrentRelationship.Dating -> R.string.singup_question3_choice1
                PairedUserInfo.CurrentRelationship.Engaged -> R.string.singup_question3_choice2
                PairedUserInfo.CurrentRelationship.Married -> R.string.singup_question3_choice3
                PairedUserInfo.CurrentRelationship.CommittedNotMarried -> R.string.singup_question3_choice4
                PairedUserInfo.CurrentRelationship.SomethingElse -> R.string.singup_question3_choice5
                PairedUserInfo.LiveTogether.Yes -> R.string.questionnaire01_button_yes
                PairedUserInfo.LiveTogether.TogetherSoon -> R.string.singup_question4_choice1
                PairedUserInfo.LiveTogether.LongDistance -> R.string.singup_question4_choice2
                PairedUserInfo.LiveTogether.No -> R.string.questionnaire01_button_no
                // This branch gives the same result as else.
                PairedUserInfo.Purpose.Other -> R.string.singup_question1_choice7
                else -> R.string.singup_question1_choice7
            }
        )
    }

    /**
     * Pairs with a code stored under "pair_code_form_share", if there is one. A null or empty
     * value does nothing; otherwise the code goes to viewModel.pairCode, and its outcome arrives
     * through pairResult.
     */
    internal fun checkPairCodeFromAdjust() {
        DefaultMMKVManager.INSTANCE.getString("pair_code_form_share").let {
            // A null value is treated as empty and skipped.
            if ((it?:"").isNotEmpty()) {
                // After a successful pairing the pairResult observer clears this key, so this call
                // does not repeat the pairing.
                viewModel.pairCode(this, it?:"")
            }
        }
    }
}
