/*
 * Renders one entry of the awaiting card list with the shared Today card. It passes the answer
 * button text, both avatars and a click action for that card.
 */
package com.miratec.calrovik.today

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.belvatix.be.model.paired.PairedCard
import com.miratec.calrovik.R

internal class AwaitingCardItemContent(
    private val cards: List<PairedCard>,
    private val avatarUrl: State<String>,
    private val partnerAvatarUrl: State<String>,
    private val fragment: TodayFragment
) {
    @Composable
    operator fun invoke(index: Int) {
        // An index outside cards throws, so the caller's item count must match cards.size.
        val card = cards[index]
        // Left padding is zero while the other three sides are 20 dp. The prime badge shows only
        // when the card is prime-only and the current user lacks prime. Each composition builds a
        // new AwaitingCardClickAction.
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
            btnRes = stringResource(id = R.string.answer_btn),
            onClick = AwaitingCardClickAction(
                info = card,
                fragment = fragment
            )
        )
    }
}
