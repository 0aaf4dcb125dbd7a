/*
 * Shows a quiz card's intro page, or forwards to results when the card is already done. The card
 * arrives as JSON in the "content" argument, and its progress then reaches the UI through the view
 * model's progressCache or its progress load state. Progress marked SelfFinish or TwoPeopleFinish
 * opens the result page and closes this one. Otherwise a collapsing header shows the card's text
 * and a Start button, and Start re-checks progress before play begins.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.calrovik.quiz

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.request.DataLoadState
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCardProgress
import com.miratec.base.ImmersePage
import com.miratec.base.theme.AppTheme
import com.miratec.common.compose.CollapseLayout
import com.miratec.common.util.go
import com.miratec.common.util.launchWithCatch
import com.miratec.common.util.getStringArg
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.util.GsonUtil
import com.miratec.widgets.compose.widget.RefreshPage
import com.miratec.widgets.request.registerDialogProgress
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interRegular
import com.miratec.widgets.compose.widget.CommonButton

@Route(path = "/quiz/intro")
@AndroidEntryPoint
class QuizIntroActivity : Hilt_QuizIntroActivity() {
    private val viewModel: QuizIntroViewModel by viewModels()
    /**
     * Set by initArgument; null when the argument was absent or not valid JSON, and GetBackground
     * then draws nothing.
     */
    private var quizCard: PairedCard? = null

    /**
     * Returns true only if a card was decoded: a parse exception is printed and swallowed, and
     * Gson returns null for a null string, so both cases give false.
     */
    override fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean {
        try {
            quizCard = GsonUtil.gson.fromJson<PairedCard>(
                getStringArg("content"),
                PairedCard::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return quizCard != null
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        super.registerObserver(savedInstanceState)
        viewModel.run {
            registerDialogProgress(this)
            registerProgressErrorHandler(this)

            progressCache.observe(this@QuizIntroActivity) {
                // Null means nothing is cached yet, so the page stays and GetBackground loads
                // progress itself.
                if (it == null) return@observe
                val finishStatus = it.pairedCard.finishStatus
                // Both finish states skip the intro. A TwoPeopleFinish card, for example, opens
                // /quiz/QuizPlayResultActivity with its progress, and finish() removes the intro
                // so Back does not return to it.
                if (finishStatus == PairedCard.FinishStatus.SelfFinish.value
                    || finishStatus == PairedCard.FinishStatus.TwoPeopleFinish.value
                ) {
                    // 完成了，就直接看结果
                    go(
                        this@QuizIntroActivity,
                        "/quiz/QuizPlayResultActivity",
                        QuizIntroActivityRegisterObserverContent(it)
                    )
                    finish()
                }
            }
        }
    }

    /**
     * Builds an ImmersePage whose title bar and background each come from a helper constructed
     * with this activity and then invoked; the content slot is empty.
     */
    @Composable
    private fun PrevContent() {
        AppTheme(true) {
            ImmersePage(
                color = getSystemBarsColor(),
                fixTitleBar = { QuizIntroActivityPrevContentTwo(activity = this@QuizIntroActivity)() },
                backgroundContent = { QuizIntroActivityPrevContentOne(activity = this@QuizIntroActivity)() },
                content = {}
            )
        }
    }

    @Composable
    override fun GetFixTitleBar() {
        // header work by collapse layout
    }

    @Composable
    override fun GetBackground() {
        // Without a decoded card there is no id to load, so nothing is drawn.
        val cardInfo = quizCard ?: return
        val page: QuizIntroViewModel = viewModel()
        val dataObject = page.progressCache.observeAsState().value
        // Cached progress is used first; only an empty cache makes the page fetch and render from
        // the load state.
        when {
            dataObject != null -> ShowPageContent(dataObject)
            else -> {
                // Keyed on Unit, so the fetch runs once when this branch enters composition, not
                // on each recomposition.
                LaunchedEffect(Unit) {
                    page.getQuizProgress(cardInfo.id)
                }
                val flow = page.progress.collectAsState()
                // Loading draws nothing; any other non-success state shows RefreshPage, whose
                // callback repeats the same fetch.
                when (val state = flow.value) {
                    is DataLoadState.DataLoadSuccess -> ShowPageContent(state.value)
                    is DataLoadState.DataLoading -> {

                    }
                    else -> {
                        RefreshPage {
                            page.getQuizProgress(cardInfo.id)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun ShowPageContent(pairedCardProgress: PairedCardProgress) {
        // Finished cards draw nothing here; the observer in registerObserver sends them to the
        // result page.
        val finishStatus = pairedCardProgress.pairedCard.finishStatus
        if (finishStatus == PairedCard.FinishStatus.SelfFinish.value
            || finishStatus == PairedCard.FinishStatus.TwoPeopleFinish.value
        ) {
        } else {
            IntroContent(pairedCardProgress.pairedCard)
        }
    }

    /**
     * 导览页内容
     * IntroContent
     */
    @Composable
    fun IntroContent(cardInfo: PairedCard) {
        val backgroundUrl = cardInfo.backgroundUrl
        val titleKey = cardInfo.titleKey
        // The subtitle joins the category text and labelKey with a middle dot, e.g. Quiz and
        // Couples give Quiz·Couples; a null title shows as empty.
        CollapseLayout(
            backgroundUrl,
            titleKey ?: "",
            "${stringResource(R.string.category_quiz)}·${cardInfo.labelKey}",
            onFinish = { finish() }
        ) {
            introContentBody(cardInfo, this@QuizIntroActivity)
        }
    }

    fun goNextQuizPlay(cardInfo: PairedCard) {
        // Progress is fetched fresh rather than read from the cache. Play starts only when the
        // card is neither SelfFinish nor TwoPeopleFinish, so a finished card makes the click do
        // nothing here.
        viewModel.getQuizProgress(cardInfo.id) {
            val finishStatus = it.pairedCard.finishStatus
            if (finishStatus != PairedCard.FinishStatus.SelfFinish.value
                && finishStatus != PairedCard.FinishStatus.TwoPeopleFinish.value) {
                lifecycleScope.launchWithCatch {
                    // With two arguments this resolves to a different goNextQuizPlay, which gets
                    // both the card and the fresh progress.
                    goNextQuizPlay(cardInfo, it)
                }
            }
        }
    }
}

/**
 * The intro's body under the collapsing header: the card's text, then Start.
 */
@Composable
internal fun introContentBody(cardInfo: PairedCard, activity: QuizIntroActivity) {
    Column(Modifier.fillMaxSize().background(appColor.whiteBackgroundColor).padding(20.dp)) {
        // weight(1f) gives the text all the height the button leaves free and scrolls long
        // content, so Start stays at the bottom.
        Text(
            text = cardInfo.contentKey ?: "",
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            style = interRegular.copy(color = appColor.textMain, fontSize = 16.sp)
        )
        // IntroStartClick is a Function0<Unit>, so the instance itself serves as the click
        // callback.
        CommonButton(text = stringResource(R.string.start_btn), clickCallback = IntroStartClick(activity, cardInfo))
    }
}
