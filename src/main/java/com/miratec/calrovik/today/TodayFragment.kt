/*
 * Shows the Today tab in Compose inside a collapsing toolbar scaffold, with a toolbar showing the
 * streak and a body of card sections fed by the view model's LiveData. Each resume asks the view
 * model to reload every section, and channel listeners update pairing and anniversary state
 * between reloads. Card taps come back through jumpToDetailPage, which routes by prime status and
 * card type, and the share and pair actions start their activities from here.
 */
package com.miratec.calrovik.today

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.fragment.app.viewModels
import cn.belvatix.be.model.business.NewQuestionnaire
import cn.belvatix.be.model.paired.PairedCard
import com.calrovik.anniversary.ui.ChooseAnniversaryPictureEvent
import com.drake.channel.receiveEvent
import com.drake.channel.receiveTag
import com.miratec.base.ARouterPath
import com.miratec.base.theme.AppTheme
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.databinding.FragmentTodayBinding
import com.miratec.common.ui.FragmentSelectStateListener
import com.miratec.common.util.go
import com.miratec.common.util.gotoPrime
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.util.time.TimeUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

/**
 * The Today tab: a collapsing toolbar with the streak badge over the card sections.
 */
@AndroidEntryPoint
class TodayFragment : Hilt_TodayFragment(), FragmentSelectStateListener {

    /**
     * Filled by inject() during onAttach, so it must not be read before the fragment is attached.
     */
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var userBindingRepository: UserBindingRepository

    /**
     * Scoped to this fragment and created through the Hilt-wrapped default factory from the base
     * class.
     */
    internal val viewModel by viewModels<TodayViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding's root takes the Compose content below and is returned as the fragment's
        // view.
        val binding = FragmentTodayBinding.inflate(inflater, container, false)
        binding.root.setContent {
            AppTheme {
                // Remembered so the collapse progress survives recomposition; the toolbar content
                // reads the same state.
                val state = rememberCollapsingToolbarScaffoldState()
                // The status bar's top inset is passed to the toolbar content so it can offset
                // itself.
                val statusBarTopPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                // The streak is lit once the streak dialog has been shown today.
                val streakNotLight = TimeUtil.daysBetween(System.currentTimeMillis(), DefaultMMKVManager.INSTANCE.getLong("streak_show_time", 0)) != 0
                // Each LiveData is read with observeAsState, so a new value recomposes this block
                // and the content is rebuilt; welcome info becomes an empty list when null.
                val content = TodayFragmentContent(
                    rememberScrollState(), viewModel.hasPaired.observeAsState(), viewModel.anniversaryInfo.observeAsState(),
                    viewModel.welcomeInfo.observeAsState().value ?: listOf(), LocalConfiguration.current.screenWidthDp,
                    viewModel.dailyInfo.observeAsState(), viewModel.avatarUrl.observeAsState(),
                    viewModel.partnerAvatarUrl.observeAsState(), this, viewModel.nudgeInfo.observeAsState(),
                    viewModel.waitingInfo.observeAsState(), viewModel.questionnaireInfo.observeAsState(),
                    viewModel.tailoredInfo.observeAsState(), viewModel.popularInfo.observeAsState(),
                )
                // The toolbar content gets the streak's day count, 0 when no streak value is
                // loaded; the body draws the prepared content in the scaffold's scope.
                CollapsingToolbarScaffold(
                    Modifier.fillMaxSize(), state, ScrollStrategy.ExitUntilCollapsed,
                    { ToolbarScaffoldContent(statusBarTopPadding, state, this@TodayFragment, streakNotLight, viewModel.streak.value?.continuityDay ?: 0) },
                    { content(this) },
                )
            }
        }
        return binding.root
    }

    /**
     * Every return to the tab reloads login days, pairing, streak, avatars, page data, the
     * anniversary and the questionnaire result of the type named here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateLoginDays()
        viewModel.refreshPairedStatus()
        viewModel.refreshStreak()
        viewModel.getAvatarUI()
        viewModel.getPageData()
        viewModel.getAnniversary()
        viewModel.getQuestionnaireResult(NewQuestionnaire.Type.SoulMate.value)
    }

    override fun registerObserver() {
        // A pair_success tag marks the user as paired at once, before the next resume refresh.
        receiveTag("pair_success") { viewModel.hasPaired.value = true }
        // The delete tag forwards 1 to deleteAnniversary; a chosen picture event replaces the
        // anniversary picture.
        receiveTag("delete_anniversary") { viewModel.deleteAnniversary(1) }
        receiveEvent<ChooseAnniversaryPictureEvent> { viewModel.updateAnniversary(it.pic) }
    }

    /**
     * A prime card opens the paywall for a user without prime; the others open by type.
     */
    fun jumpToDetailPage(card: PairedCard?, source: Int) {
        // A null card is ignored.
        card ?: return
        // The first matching branch wins, so the prime check comes before any type check; a card
        // of another type does nothing.
        when {
            card.gotoPrime() -> go("/prime/PrimeSignUpActivity") { putInt("source", source) }
            card.type == PairedCard.Type.Game.value -> viewModel.jumpToGamePage(card)
            card.type == PairedCard.Type.Question.value -> viewModel.jumpToQuestionPage(card)
            card.type == PairedCard.Type.Quiz.value -> viewModel.jumpToQuizPage(card)
        }
    }

    fun jumpToPairPage() {
        // Also reached from the streak dialog's confirm button.
        go(ARouterPath.PairPartnerNickName)
    }

    /** Shares the welcome card's text; a negative requestCode expects no result. */
    fun shareWelcomeMessage(card: PairedCard, requestCode: Int) {
        // The card's title is the shared text; when titleKey is null the extra is null.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, card.titleKey)
        // The chooser has no title, so the system's default prompt is shown.
        startActivityForResult(Intent.createChooser(intent, null), requestCode)
    }
}
