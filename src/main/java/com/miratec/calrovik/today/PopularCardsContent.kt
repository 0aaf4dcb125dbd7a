/*
 * Renders one page of the popular pager from observed State values. For a page index it picks the
 * card and its answer count, and it shows the prime badge only on prime cards for non-prime users.
 * Taps are wired to PopularCardClick.
 */
package com.miratec.calrovik.today

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.belvatix.be.model.paired.PairedCard

class PopularCardsContent(
    private val popularInfo: State<List<PairedCard>?>,
    private val avatarUrl: State<String?>,
    private val partnerAvatarUrl: State<String?>,
    private val fragment: TodayFragment,
    popularInfoCompleteNumState: State<List<Int>>,
) {
    /**
     * This is a delegated read, so each access returns the State's current list and, inside a
     * composable, subscribes to its changes.
     */
    private val popularInfoCompleteNum by popularInfoCompleteNumState

    @Composable
    fun MakeListContext(it: Int) {
        // A null list gives a null card instead of throwing.
        val card = popularInfo.value?.get(it)
        // The counts list needs an entry for every shown index, or this read throws.
        val completedNums = popularInfoCompleteNum[it]
        TodayCommonCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, end = 20.dp, bottom = 30.dp)
                .wrapContentHeight(),
            info = card,
            avatarUrl = avatarUrl.value.orEmpty(),
            partnerAvatarUrl = partnerAvatarUrl.value.orEmpty(),
            showPrime = card?.primeType == PairedCard.PrimeType.PRIME.value && !fragment.userRepository.isPrime(),
            answerNum = completedNums,
            onClick = PopularCardClick(card, fragment)
        )
    }
}
