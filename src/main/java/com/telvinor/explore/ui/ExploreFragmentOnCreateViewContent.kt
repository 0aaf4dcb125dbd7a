/*
 * Builds the explore screen's Compose UI from the fragment's view model: a full-size column
 * wrapping one lazy list. When paired cards exist, the list first shows a header and a block of
 * three conversation-type cards, then one row per paired card. Every click handler and the layout
 * listener come from helper functions handed the fragment, so user actions route back through it
 * and its view model.
 */
package com.telvinor.explore.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvatix.be.model.paired.PairedCard
import com.calrovik.explore.R
import com.miratec.base.HeightSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import me.onebone.toolbar.CollapsingToolbarScaffoldScope

/**
 * Holds the fragment so composition can read its viewModel and userRepository and pass it to the
 * click and position helpers.
 */
class ExploreFragmentOnCreateViewContent(private val fragment: ExploreFragment) {

    @Composable
    fun invoke(isNested: CollapsingToolbarScaffoldScope) {
        // A null labelCardInfo or null pairedCards both fall back to an empty list, which leaves
        // the lazy list with no items at all, not even the header.
        val pairedCardList =
            fragment.viewModel.labelCardInfo.value?.pairedCards ?: emptyList()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(appColor.whiteBackgroundColor)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The header and the conversation-type cards appear only when at least one paired
                // card exists. Since they are added before itemsIndexed, they render above the
                // paired cards.
                if (pairedCardList.isNotEmpty()) {
                    item {
                        headerContent(fragment)
                    }
                    item {
                        // All three conversation-type cards share one lazy item, so they are laid
                        // out and scrolled as a single row.
                        Column(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                text = stringResource(id = R.string.title_conv_types),
                                modifier = Modifier.padding(start = 20.dp, bottom = 16.dp),
                                style = interMedium.copy(
                                    color = appColor.textMain,
                                    fontSize = 22.sp
                                )
                            )

                            // Read here in composable scope because the position listener below
                            // runs during layout, where composition locals cannot be read;
                            // displayMetrics holds the density factor, not a metrics object.
                            val screenHeightDp = LocalConfiguration.current.screenHeightDp
                            val displayMetrics = LocalDensity.current.density
                            // Only this first card gets a global position listener; the quiz and
                            // game cards below pass no modifier.
                            ConversationTypesCard(
                                startGradient = Color(0xFFFBD7E5),
                                endGradient = Color(0xFFFFEEFF),
                                titleStr = stringResource(id = R.string.category_question),
                                contentStr = stringResource(id = R.string.question_desc),
                                smallIconId = R.drawable.types_questions_icon,
                                bigIconId = R.drawable.types_questions_icon_card,
                                modifier = Modifier.onGloballyPositioned(
                                    globalPositionListener(
                                        displayMetrics,
                                        screenHeightDp,
                                        fragment
                                    )
                                ),
                                onClick = questionCardClick(fragment)
                            )
                            // 10 dp gaps separate the three cards; the 50 dp after the last one
                            // sets the block apart from the paired card rows.
                            HeightSpace(height = 10.dp)
                            ConversationTypesCard(
                                startGradient = Color(0xFFFFE8E2),
                                endGradient = Color(0xFFFFF9DD),
                                titleStr = stringResource(id = R.string.category_quiz),
                                contentStr = stringResource(id = R.string.quiz_desc),
                                smallIconId = R.drawable.types_quizzes_icon,
                                bigIconId = R.drawable.types_quizzes_icon_card,
                                onClick = quizCardClick(fragment)
                            )
                            HeightSpace(height = 10.dp)
                            ConversationTypesCard(
                                startGradient = Color(0xFFE8F2E8),
                                endGradient = Color(0xFFE1FFEF),
                                titleStr = stringResource(id = R.string.category_game),
                                contentStr = stringResource(id = R.string.game_desc),
                                smallIconId = R.drawable.types_games_icon,
                                bigIconId = R.drawable.types_games_icon_card,
                                onClick = gameCardClick(fragment)
                            )
                            HeightSpace(height = 50.dp)
                        }
                    }
                }

                // The index is discarded and no key is given, so Compose tracks these rows by
                // their position in pairedCardList.
                itemsIndexed(pairedCardList) { _, pairCard ->
                    val isGame = pairCard.type == PairedCard.Type.Game.value
                    val isQuestion = pairCard.type == PairedCard.Type.Question.value
                    val isQuiz = pairCard.type == PairedCard.Type.Quiz.value
                    // A missing partner avatar URL becomes an empty string, while avatarUrl is
                    // passed as it is; isPrime is queried again whenever the row composes.
                    CommonExploreItem(
                        pairCard,
                        fragment.viewModel.partnerAvatarUrl ?: "",
                        fragment.viewModel.avatarUrl,
                        fragment.userRepository.isPrime(),
                        onClick = onCardClick(
                            pairCard, fragment,
                            isGame, isQuestion, isQuiz
                        )
                    )
                }
            }
        }
    }
}
