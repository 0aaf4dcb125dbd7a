/*
 * Builds the scrolling Today screen as one Compose column whose sections always appear in a fixed
 * order: pairing prompt, anniversary card, welcome pager, daily conversation, nudge and awaiting
 * lists, soulmate intro, tailored pager, prime banner and popular pager. The data arrives mostly
 * as Compose State objects, so reading their values inside invoke ties each section to
 * recomposition when that value changes. Every tap builds a small action object from the card data
 * and the fragment and calls it at once, so this class only lays out the screen and hands the real
 * work to those actions and to the fragment.
 */
package com.miratec.calrovik.today

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.belvatix.be.model.business.NewQuestionnaireResult
import cn.belvatix.be.model.paired.PairCodeInfo
import cn.belvatix.be.model.paired.PairedCard

import com.calrovik.anniversary.ui.AnniversaryCard
import com.calrovik.soulmate.ui.DefaultSoulMateCard
import com.miratec.base.HeightSpace
import com.miratec.base.LottieFromAssert
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.calrovik.R
import com.miratec.common.compose.TodayPairCard

import kotlin.jvm.internal.Ref

import me.onebone.toolbar.CollapsingToolbarScaffoldScope

/**
 * Holds the inputs for one Today screen; the State fields are read on every composition, while
 * welcomeInfo and screenWidth stay fixed for the life of the instance, so changing them needs a
 * new instance. screenWidth is treated as a count of dp when sizing pager pages.
 */
internal class TodayFragmentContent(
    private val scrollState: ScrollState,
    private val hasPaired: State<Boolean?>,
    private val anniversaryInfo: State<PairCodeInfo?>,
    private val welcomeInfo: List<PairedCard>,
    private val screenWidth: Int,
    private val dailyInfo: State<PairedCard?>,
    private val avatarUrl: State<String?>,
    private val partnerAvatarUrl: State<String?>,
    private val fragment: TodayFragment,
    private val nudgeInfo: State<List<PairedCard>?>,
    private val waitingInfo: State<List<PairedCard>?>,
    private val questionnaireInfo: State<NewQuestionnaireResult?>,
    private val tailoredInfo: State<List<PairedCard>?>,
    private val popularInfo: State<List<PairedCard>?>,
) {

    /**
     * The operator lets the caller compose the content by calling the instance like a function
     * inside the collapsing toolbar scaffold.
     */
    @Composable
    operator fun invoke(scope: CollapsingToolbarScaffoldScope) {
        // The column is not lazy, so every section is composed and measured up front, and the
        // outer scrollState scrolls the whole stack as one.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Comparing with false keeps the pairing prompt hidden while the status is still null,
            // so it appears only once the user is known to be unpaired.
            if (hasPaired.value == false) {
                TodayPairCard(
                    onClick = { JumpToPairPageAction(fragment)() }
                )
                HeightSpace(height = 30.dp)
            }
            anniversaryInfo.value?.let { anniInfo ->
                anniversaryInfo.value?.id.let {
                    // The effect starts again if the anniversary section leaves composition and
                    // comes back, so the show event can be traced more than once for the same id.
                    LaunchedEffect(it) {
                        traceShowAnniversaryCard(anniInfo)
                    }
                }
// 恋爱卡片模块
                AnniversaryCard(
                    modifier = Modifier,
                    pairCodeInfo = anniInfo,
                    onClick = { AnniversaryCardClick(anniInfo,fragment)() },
                )
            }
            // This spacer is always emitted, so the gap stays the same whether or not the welcome
            // block follows.
            HeightSpace(height = 10.dp)
            if (welcomeInfo.isNotEmpty()) {

                // Together with the 10dp spacer above, this gives a 30dp gap before the welcome
                // title.
                HeightSpace(height = 20.dp)

// 欢迎语卡片
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.today_welcom_conv_title),
                        style = interMedium.copy(
                            color = appColor.textMain,
                            fontSize = 21.sp,
                        )
                    )
                }

                // The page count comes from the fixed welcomeInfo list, which the enclosing check
                // guarantees has at least one entry.
                val wlPagerState = rememberPagerState { welcomeInfo.size }
                // Fixed page width plus the 20dp start inset lets the next card peek in; for
                // example, screenWidth 390 gives 340dp pages, leaving 30dp of the next page
                // visible.
                HorizontalPager(
                    modifier = Modifier.padding(start = 20.dp),
                    state = wlPagerState,
                    pageSize = PageSize.Fixed((screenWidth - 50).dp),
                ) { page ->
                    val wlInfo = welcomeInfo[page]

                    // A missing avatar URL becomes an empty string, and the share callback passes
                    // the card with -1 as the second argument to the fragment.
                    TodayWelcomeCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 0.dp, vertical = 0.dp)
                            .border(
                                width = 0.dp,
                                color = Color.Transparent,
                                shape = RoundedCornerShape(30.dp)
                            ),
                        cardInfo = wlInfo,
                        avatarUrl = avatarUrl.value ?: "",
                        partnerAvatarUrl = partnerAvatarUrl.value ?: "",
                        maxLine = 3,
                        onClick = { /*TODO need to check should it can be click*/ },
                        onShareClick = { fragment.shareWelcomeMessage(it, -1) },
                    )
                }

            }

// 每日问答模块
            HeightSpace(height = 20.dp)
            // The daily section is always drawn, even when dailyInfo is null, in which case
            // TodayCommonCard receives a null info.
            TodayCardTitle(
                title = stringResource(id = R.string.daily_conversation)
            )
            // derivedStateOf recomputes only when a State read inside it changes; the count is
            // nonzero only for a prime-only card shown to a non-prime user, and a null result from
            // the provider also falls back to 0.
            val dailyCompleteNum by remember {
                derivedStateOf {
                    if (dailyInfo.value?.primeType == PairedCard.PrimeType.PRIME.value &&
                        !fragment.userRepository.isPrime()
                    ) {     //是prime，且自己不是prime
                        DailyCompleteNumProvider(fragment, dailyInfo)() ?: 0
                    } else 0
                }
            }
            // Unlike the pager cards, the single daily card carries its own 20dp padding on every
            // side.
            val dailyItemModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 20.dp)
                .wrapContentHeight()
            // showPrime repeats the same condition that gates dailyCompleteNum, so the lock and
            // the answer count stay consistent.
            TodayCommonCard(
                modifier = dailyItemModifier,
                info = dailyInfo.value,
                avatarUrl = avatarUrl.value ?: "",
                partnerAvatarUrl = partnerAvatarUrl.value ?: "",
                showPrime = dailyInfo.value?.primeType == PairedCard.PrimeType.PRIME.value && !fragment.userRepository.isPrime(),
                answerNum = dailyCompleteNum,
                onClick = { DailyCardClick(dailyInfo,fragment)() },
            )

// 问答提醒卡片
            if (nudgeInfo.value?.isNotEmpty() == true) {
                // The isNotEmpty check just above ensures the value is non-null for this
                // composition pass.
                val nudgeList = nudgeInfo.value!!
                HeightSpace(height = 20.dp)
                // The count is appended only for more than one item; for example, three nudges
                // give the title followed by " (3)", and one nudge shows the plain title.
                TodayCardTitle(
                    title = stringResource(id = R.string.today_nudge_list_title) + (if (nudgeList.size > 1) " (${nudgeList.size})" else "")
                )
                // A single nudge gets a full-width card whose click receives the whole list, while
                // several nudges go into a pager where each click receives only its own card.
                if (nudgeList.size == 1) {
                    val nudgeItemModifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 20.dp)
                        .wrapContentHeight()
                    // This card passes no btnRes, so TodayCommonCard falls back to its own default
                    // button.
                    TodayCommonCard(
                        modifier = nudgeItemModifier,
                        info = nudgeList.get(0),
                        avatarUrl = avatarUrl.value ?: "",
                        partnerAvatarUrl = partnerAvatarUrl.value ?: "",
                        showPrime = nudgeList[0].primeType == PairedCard.PrimeType.PRIME.value && !fragment.userRepository.isPrime(),
                        onClick = { NudgeCardClick(nudgeList,fragment)() },
                    )
                } else {
                    // list
                    val nudgePagerState = rememberPagerState { nudgeList.size }
                    // The pager uses the same page sizing as the welcome pager, so all horizontal
                    // lists line up at the 20dp inset.
                    HorizontalPager(
                        modifier = Modifier.padding(start = 20.dp),
                        state = nudgePagerState,
                        pageSize = PageSize.Fixed((screenWidth - 50).dp),
                    ) { page ->
                        val nInfo = nudgeList[page]
                        // btnRes is null here, which differs from the single-nudge card that
                        // passes no btnRes at all.
                        TodayCommonCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 0.dp, vertical = 0.dp),
                            info = nInfo,
                            avatarUrl = avatarUrl.value ?: "",
                            partnerAvatarUrl = partnerAvatarUrl.value ?: "",
                            showPrime = nudgeList[page].primeType == PairedCard.PrimeType.PRIME.value && !fragment.userRepository.isPrime(),
                            btnRes = null,
                            onClick = { NudgeCardClickAction(nInfo, fragment)() }
                        )
                    }
                }
            }

// 等待任务模块
            if (waitingInfo.value?.isNotEmpty() == true) {
                // As with nudges, the preceding non-empty check ensures the value is present here.
                val waitingList = waitingInfo.value!!
                HeightSpace(height = 20.dp)
                // The title gets the same count suffix rule as the nudge section.
                TodayCardTitle(
                    title = stringResource(id = R.string.today_awaiting_list_title) + (if (waitingList.size > 1) " (${waitingList.size})" else "")
                )
                // Awaiting cards mirror the nudge layout, but each one carries the answer button
                // label; the single card's click gets the full list through
                // AwaitingFirstCardClickAction.
                if (waitingList.size == 1) {
                    val waitingItemModifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 20.dp)
                        .wrapContentHeight()
                    // btnRes is resolved from resources during composition, so the label follows
                    // the current locale.
                    TodayCommonCard(
                        modifier = waitingItemModifier,
                        info = waitingList[0],
                        avatarUrl = avatarUrl.value ?: "",
                        partnerAvatarUrl = partnerAvatarUrl.value ?: "",
                        showPrime = waitingList[0].primeType == PairedCard.PrimeType.PRIME.value && !fragment.userRepository.isPrime(),
                        btnRes = stringResource(id = R.string.answer_btn),
                        onClick = { AwaitingFirstCardClickAction(waitingList, fragment)() },
                    )
                } else {
                    // list
                    val waitingPagerState = rememberPagerState { waitingList.size }
                    // Each page's click passes only that page's card to AwaitingCardClickAction.
                    HorizontalPager(
                        modifier = Modifier.padding(start = 20.dp),
                        state = waitingPagerState,
                        pageSize = PageSize.Fixed((screenWidth - 50).dp),
                    ) { page ->
                        val wInfo = waitingList[page]
                        // Prime gating is checked per page from that page's own primeType.
                        TodayCommonCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 0.dp, vertical = 0.dp),
                            info = wInfo,
                            avatarUrl = avatarUrl.value ?: "",
                            partnerAvatarUrl = partnerAvatarUrl.value ?: "",
                            showPrime = waitingList[page].primeType == PairedCard.PrimeType.PRIME.value && !fragment.userRepository.isPrime(),
                            btnRes = stringResource(id = R.string.answer_btn),
                            onClick = { AwaitingCardClickAction(wInfo, fragment)() }
                        )
                    }
                }
            }

// 心理测试卡片
            HeightSpace(height = 10.dp)
            // The soulmate intro card appears only while there is no questionnaire result, and its
            // extra 20dp spacer goes with it.
            if (questionnaireInfo.value == null) {
                DefaultSoulMateCard(
                    onClick = { SoulMateIntroClickAction(fragment)() }
                )
                HeightSpace(height = 20.dp)
            }
// 按照tab与心理测试种草
            HeightSpace(height = 10.dp)
            // The tailored title is always shown, even when there are no tailored cards.
            TodayCardTitle(
                title = stringResource(id = R.string.tailored)
            )
            // A null list gives a page count of 0, so the pager renders no pages.
            val tailoredPagerState = rememberPagerState { tailoredInfo.value?.size ?: 0 }
            // The page lambda is called only for indices below the current count, so the non-null
            // assertion on tailoredInfo inside it is not reached while the list is null.
            HorizontalPager(
                modifier = Modifier.padding(start = 20.dp),
                state = tailoredPagerState,
                pageSize = PageSize.Fixed((screenWidth - 50).dp),
            ) { page ->
                val wlInfo = tailoredInfo.value!![page]
                // Tailored cards never show the prime badge, whatever their primeType.
                TodayCommonCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 0.dp, vertical = 0.dp),
                    info = wlInfo,
                    avatarUrl = avatarUrl.value ?: "",
                    partnerAvatarUrl = partnerAvatarUrl.value ?: "",
                    showPrime = false,
                    btnRes = null,
                    onClick = { TailoredCardClickAction(fragment, wlInfo)() }
                )
            }

            // Prime users get only a 20dp gap; everyone else sees the 90dp purchase banner in its
            // place.
            if (fragment.userRepository.isPrime()) {
                HeightSpace(height = 20.dp)
            } else {
// 一次性购买广告模块
                val modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                // A tap anywhere on the 90dp banner opens the prime sign-up through
                // OpenPrimeSignUp.
                Box(
                    modifier = modifier
                        .nonInteractClick { OpenPrimeSignUp(fragment)() },
                    contentAlignment = Alignment.Center,
                ) {
                    // Box draws its children in order, so the asset animation fills the banner and
                    // the centered text sits on top of it.
                    LottieFromAssert(
                        assertRes = "get_prime_button_an.json",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(90.dp)
                    )
                    // The label uses a fixed colour instead of appColor, so it does not change
                    // with the theme.
                    Text(
                        text = stringResource(id = R.string.claim_prime_btn_desc),
                        style = interBold.copy(
                            color = Color(0xFF755116),
                            fontSize = 18.sp,
                        )
                    )
                }
                // The 10dp gap after the banner is half the gap prime users get.
                HeightSpace(height = 10.dp)
            }
// 热门卡片
            TodayCardTitle(
                title = stringResource(id = R.string.mostpopular_title),
                subTitle = stringResource(id = R.string.mostpopular_subtitle),
                showSeeMore = true,
                onClick = { SeeMoreClick(fragment)() }
            )
            // The provider's result is a list indexed by page, and it is recomputed only when a
            // State read inside derivedStateOf changes.
            val completeNum by remember {
                derivedStateOf { PopularCompleteNumProvider(fragment, popularInfo)() }
            }
            // hot card
            val popularPagerState = rememberPagerState { popularInfo.value?.size ?: 0 }
            // The IntRef is not remembered, so each recomposition creates a new one; the running
            // effect keeps only the instance it captured when it was launched.
            val historyVisit = Ref.IntRef()
            // The pager state is remembered, so this effect launches once while the section stays
            // composed, and trackPageSwipes runs for that whole time in its coroutine.
            LaunchedEffect(popularPagerState) {
                trackPageSwipes(popularPagerState, historyVisit)
            }
            // As with the tailored pager, the popular pages are built only while the count from
            // popularInfo is above zero.
            HorizontalPager(
                modifier = Modifier.padding(start = 20.dp),
                state = popularPagerState,
                pageSize = PageSize.Fixed((screenWidth - 50).dp),
            ) { page ->
                val info = popularInfo.value!![page]
                // getOrNull returns null for pages past the end of the count list, which becomes
                // 0, so a shorter count list shows 0 answers instead of failing.
                TodayCommonCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 0.dp, vertical = 0.dp),
                    info = info,
                    avatarUrl = avatarUrl.value ?: "",
                    partnerAvatarUrl = partnerAvatarUrl.value ?: "",
                    showPrime = info.primeType == PairedCard.PrimeType.PRIME.value && (!fragment.userRepository.isPrime()),
                    answerNum = completeNum.getOrNull(page) ?: 0,
                    btnRes = null,
                    onClick = { PopularCardClick(info, fragment)() }
                )
            }
        }
    }

}
