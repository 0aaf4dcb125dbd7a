/*
 * Hosts the Explore screen as a Compose tree inside a view-binding root, wrapped in a collapsing
 * toolbar scaffold. On every resume it refreshes the tags and the All-label cards from
 * DiscussViewModel. The top-level functions build the handlers that the content uses: tag taps and
 * type cards open ExploreListActivity with a label or type extra, card taps are routed and
 * tracked, and a layout listener records one exposure event. All of them read state from the
 * fragment, so it must be attached and injected.
 */
package com.telvinor.explore.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedLabels
import com.alibaba.android.arouter.facade.annotation.Route
import com.calrovik.explore.databinding.FragmentExploreBinding
import com.miratec.base.theme.AppTheme
import com.miratec.base.user.UserRepository
import com.miratec.common.util.go
import com.miratec.common.util.gotoPrime
import com.miratec.sensor.SensorsUtil
import com.telvinor.explore.viewmodels.DiscussViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

/**
 * The Explore tab: the tag bar and the three card types over the new cards of every label.
 */
@AndroidEntryPoint
@Route(path = "/explore/ExploreFragment")
class ExploreFragment : Hilt_ExploreFragment() {

    /**
     * Set by the base class's inject() during onAttach; onCardClick reads partnerUser from it, so
     * click handlers must not run before attach.
     */
    @Inject
    lateinit var userRepository: UserRepository

    internal val viewModel by viewModels<DiscussViewModel>()
    /**
     * Turned true by globalPositionListener; as a fragment field it starts false in each new
     * instance, so the exposure event fires once per instance.
     */
    internal var conversationTypesShown = false

    override fun getScreenName(): String {
        return "CR_Explore页"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentExploreBinding.inflate(inflater, container, false)
        val body = ExploreFragmentOnCreateViewContent(this)
        binding.root.setContent {
            AppTheme {
                CollapsingToolbarScaffold(Modifier.fillMaxSize(), rememberCollapsingToolbarScaffoldState(), ScrollStrategy.ExitUntilCollapsed, {}) { body.invoke(this) }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.getAllTag()
        // Runs on every resume, not only the first, so returning from a card or list page reloads
        // both lists.
        viewModel.getCardInfoByLabel(PairedLabels.Label.All.value)
    }
}

/** The tag bar in two linked rows; a tag opens the list of its cards. */
@Composable
internal fun headerContent(fragment: ExploreFragment) {
    // Before the tags arrive the list is empty, and the bar shows no tags.
    val tags = fragment.viewModel.allTagList.value.orEmpty()
    Column(Modifier.padding(bottom = 20.dp)) {
        // Each row holds half the tags rounded up: 5 tags chunk by 3 into rows of 3 and 2, and 1
        // tag gives one row. maxOf keeps the size at least 1 because chunked(0) throws; an empty
        // list then yields no rows.
        LinkedScrollableTabBars(tags.chunked(maxOf((tags.size + 1) / 2, 1)), PairedLabels.Label.All.value) { label ->
            fragment.go("/explore/ExploreListActivity") { putInt("label", label) }
        }
    }
}

/**
 * The returned lambda checks gotoPrime first and sends the user to prime sign-up instead of the
 * card. Otherwise the first true flag among isGame, isQuestion and isQuiz picks the page, so at
 * most one page opens. The click is tracked in every case, along with whether a partner exists.
 */
internal fun onCardClick(item: PairedCard, fragment: ExploreFragment, isGame: Boolean, isQuestion: Boolean, isQuiz: Boolean): () -> Unit = {
    if (gotoPrime(item)) {
        fragment.go("/prime/PrimeSignUpActivity", PrimeSourceExtras)
    } else if (isGame) {
        fragment.viewModel.jumpToGamePage(item)
    } else if (isQuestion) {
        fragment.viewModel.jumpToQuestionPage(item)
    } else if (isQuiz) {
        fragment.viewModel.jumpToQuizPage(item)
    }
    SensorsUtil.sensorClickConversationCard(item, "Explore", fragment.userRepository.partnerUser != null)
}

/**
 * Opens the same list page as a header tag, but filtered by the type extra rather than by label.
 */
private fun typeCardClick(fragment: ExploreFragment, type: PairedCard.Type): () -> Unit = {
    fragment.go("/explore/ExploreListActivity") { putInt("type", type.value) }
}

internal fun questionCardClick(fragment: ExploreFragment) = typeCardClick(fragment, PairedCard.Type.Question)

internal fun quizCardClick(fragment: ExploreFragment) = typeCardClick(fragment, PairedCard.Type.Quiz)

internal fun gameCardClick(fragment: ExploreFragment) = typeCardClick(fragment, PairedCard.Type.Game)

/** Tracks once that the card types came into view. */
internal fun globalPositionListener(density: Float, screenHeightDp: Int, fragment: ExploreFragment): (LayoutCoordinates) -> Unit = { coordinates ->
    if (!fragment.conversationTypesShown && coordinates.positionInWindow().y / density < screenHeightDp) {
        // positionInWindow is in pixels, so dividing by density gives dp to compare with the
        // screen height. For example, y = 2400 px at density 3 is 800 dp, which counts as shown on
        // an 850 dp screen; a negative y after scrolling past also counts. The flag is set before
        // tracing so that later layout passes skip the event.
        fragment.conversationTypesShown = true
        SensorsUtil.traceEvent("ShowConversationTypes")
    }
}
