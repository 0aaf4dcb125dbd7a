/*
 * Renders one entry of the tailored card list. It reads the list from state at composition time,
 * so a null list yields a null card.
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

internal class TailoredCardItemContent(
    private val tailoredInfo: State<List<PairedCard>?>,
    private val avatarUrl: State<String>,
    private val partnerAvatarUrl: State<String>,
    private val fragment: TodayFragment
) {
    @Composable
    operator fun invoke(index: Int) {
        // A null list gives a null card, but an index beyond a non-null list throws.
        val card = tailoredInfo.value?.get(index)
        // The null check keeps the prime badge off when there is no card. The click action is
        // built even for a null card and forwards it to jumpToDetailPage.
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
            showPrime = card != null && card.primeType == PairedCard.PrimeType.PRIME.value &&
                !fragment.userRepository.isPrime(),
            onClick = TailoredCardClickAction(
                fragment = fragment,
                info = card
            )
        )
    }
}
