/*
 * Renders one card row from its index. It looks up the card, sets game, question and quiz flags by
 * comparing its type with each PairedCard.Type value, and passes the card, both avatar URLs, the
 * prime status and a click action built from those flags to CommonExploreItem.
 */
package com.telvinor.explore.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import cn.belvatix.be.model.paired.PairedCard

class ItemsIndexedItemContent(
    private val items: List<PairedCard>,
    private val activity: ExploreListActivity
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val isGame = item.type == PairedCard.Type.Game.value
        val isBecoming = item.type == PairedCard.Type.Question.value
        val isQuiz = item.type == PairedCard.Type.Quiz.value
        CommonExploreItem(
            item,
            activity.viewModel.partnerAvatarUrl ?: "",
            activity.viewModel.avatarUrl,
            activity.userRepository.isPrime(),
            ExploreCardClickAction(item, activity, isGame, isBecoming, isQuiz)
        )
    }
}
