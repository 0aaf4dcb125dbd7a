/*
 * Renders one entry of the nudge card list with the shared Today card. Unlike the awaiting item,
 * it passes no button text, so TodayCommonCard's btnRes default is used.
 */
package com.miratec.calrovik.today

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.belvatix.be.model.paired.PairedCard

internal class NudgeCardItemContent(
    private val cards: List<PairedCard>,
    private val avatarUrl: State<String>,
    private val partnerAvatarUrl: State<String>,
    private val fragment: TodayFragment
) {
    @Composable
    operator fun invoke(index: Int) {
        // An index outside cards throws, so the list's item count must come from cards.size.
        val card = cards[index]
        // Each composition builds a new NudgeCardClickAction for this card. The prime badge
        // appears only for prime-only cards when the user lacks prime.
        TodayCommonCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 20.dp,
                    end = 20.dp,
                    bottom = 20.dp
                )
                .wrapContentHeight(),
            info = card,
            avatarUrl = avatarUrl.value ?: "",
            partnerAvatarUrl = partnerAvatarUrl.value ?: "",
            // prime-only card shown to a user without prime
            showPrime = card.primeType == PairedCard.PrimeType.PRIME.value &&
                !fragment.userRepository.isPrime(),
            onClick = NudgeCardClickAction(
                info = card,
                fragment = fragment
            )
        )
    }
}
