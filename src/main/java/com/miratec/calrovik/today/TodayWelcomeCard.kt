/*
 * Provides drawing pieces for the Today tab: a monospaced text style, two graphics-layer lambdas
 * that cross-fade by the toolbar's progress, and the welcome card. The card is a rounded,
 * clickable panel with the title, both avatars and a share action that passes the card back to the
 * caller.
 */
package com.miratec.calrovik.today

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvatix.be.model.paired.PairedCard
import coil.compose.AsyncImage
import com.miratec.base.WidthSpace
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.interMedium
import com.miratec.calrovik.R
import me.onebone.toolbar.CollapsingToolbarScaffoldState

/**
 * Carries only the family and the Medium weight; size and colour come from whatever is copied or
 * merged in.
 */
internal val JetBrainsMonoMediumStyle =
    TextStyle(fontFamily = FontFamily(Font(R.font.jetbrains_mono_medium)), fontWeight = FontWeight.Medium)

/** The collapsed bar's background shows as the toolbar collapses. */
internal class TopBarGraphicsLayer(private val state: CollapsingToolbarScaffoldState) : (GraphicsLayerScope) -> Unit {
    // Progress 0.25 gives an alpha of 0.75 here; the title layer gets 0.25 at that moment, so the
    // two alphas always sum to 1.
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = 1f - state.toolbarState.progress
    }
}

/** The expanded title layer fades out as the toolbar collapses. */
internal class TitleGraphicsLayer(private val state: CollapsingToolbarScaffoldState) : (GraphicsLayerScope) -> Unit {
    /**
     * Full progress leaves the title fully opaque; progress 0 hides it.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = state.toolbarState.progress
    }
}

/** A welcome conversation: its title, both avatars and a share button. */
@Composable
fun TodayWelcomeCard(
    modifier: Modifier,
    cardInfo: PairedCard,
    avatarUrl: String,
    partnerAvatarUrl: String,
    maxLine: Int,
    onClick: () -> Unit,
    onShareClick: (PairedCard) -> Unit,
) {
    // Clip comes before background and clickable, so both the fill and the touch ripple keep the
    // 12dp corners; padding comes last, inside the clickable area.
    Column(modifier.clip(RoundedCornerShape(12.dp)).background(getAppColor().themeColor).clickable { onClick() }.padding(15.dp)) {
        // A null title shows as empty; longer titles stop at maxLine lines with an ellipsis.
        Text(
            text = cardInfo.titleKey ?: "",
            maxLines = maxLine,
            overflow = TextOverflow.Ellipsis,
            style = interMedium.copy(color = getAppColor().white, fontSize = 16.sp)
        )
        Row(Modifier.padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // The user's avatar comes first, then the partner's; each shows the same portrait
            // while loading or on error, and each is followed by a 4dp gap.
            listOf(avatarUrl, partnerAvatarUrl).forEach {
                AsyncImage(
                    model = it,
                    contentDescription = "",
                    placeholder = painterResource(R.drawable.me_portrait),
                    error = painterResource(R.drawable.me_portrait),
                    modifier = Modifier.size(24.dp).clip(CircleShape)
                )
                WidthSpace(4.dp)
            }
            // The weighted spacer takes the leftover width and pushes the share text to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            // The share text has its own click handler, which hands the whole card to
            // onShareClick.
            Text(
                text = stringResource(R.string.today_share),
                modifier = Modifier.clickable { onShareClick(cardInfo) },
                style = interMedium.copy(color = getAppColor().white, fontSize = 14.sp)
            )
        }
    }
}
