/*
 * Renders one page of the welcome card pager, taking the card at an index from a fixed list and
 * reading the avatars from State at composition. Taps go to a WelcomeCardClick built for that
 * card.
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

class WelcomeCardsContent(
    private val welcomeInfo: List<PairedCard>,
    private val avatarUrl: State<String?>,
    private val partnerAvatarUrl: State<String?>,
    private val dailyInfo: State<PairedCard?>,
    private val fragment: TodayFragment,
) {
    @Composable
    fun MakeListContext(it: Int) {
        // This is plain list indexing, so the index must be below welcomeInfo.size.
        val card = welcomeInfo[it]

        // Avatar URLs fall back to an empty string while their State is null.
        TodayCommonCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, end = 20.dp, bottom = 20.dp)
                .wrapContentHeight(),
            info = card,
            avatarUrl = avatarUrl.value.orEmpty(),
            partnerAvatarUrl = partnerAvatarUrl.value.orEmpty(),
            showPrime = dailyInfo.value?.primeType == PairedCard.PrimeType.PRIME.value && !fragment.userRepository.isPrime(),
            onClick = WelcomeCardClick(dailyInfo, fragment, card)
        )
    }
}
