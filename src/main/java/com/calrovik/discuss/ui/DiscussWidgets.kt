/*
 * Compose pieces of the discussion list: an empty-state text and two clickable rows, one for a
 * paired card's conversation and one for the general chat group, both laid out with
 * ConstraintLayout and sharing the private Avatar and RedDot helpers. Click actions and toolbar
 * fades are classes that implement function types and hold a DiscussFragment or a
 * CollapsingToolbarScaffoldState, so they can be passed where a lambda is expected and read that
 * state each time they are invoked. The two layer classes read the same toolbar progress and set
 * alphas that add up to 1.
 */
package com.calrovik.discuss.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import cn.belvatix.be.model.paired.PairedCard
import coil.compose.AsyncImage
import com.calrovik.discuss.R
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interRegular
import com.miratec.common.util.go
import me.onebone.toolbar.CollapsingToolbarScaffoldState

@Composable
fun EmptyConversations() {
    Text(
        modifier = Modifier.fillMaxWidth().padding(40.dp),
        text = stringResource(R.string.discuss_empty),
        style = interRegular.copy(color = appColor.textMain, fontSize = 15.sp)
    )
}

@Composable
private fun Avatar(url: String, modifier: Modifier) {
    // The caller's modifier comes first, so a size it already set wins over the 48dp here, and the
    // conversation row's 20dp head stays 20dp. The empty string is the content description.
    AsyncImage(url, "", modifier.size(48.dp).clip(CircleShape).background(appColor.divider))
}

@Composable
private fun RedDot(modifier: Modifier) {
    // Anything the caller put earlier in the modifier, such as padding, surrounds this 8dp circle
    // rather than shrinking it.
    Box(modifier.size(8.dp).clip(CircleShape).background(Color(0xFFFF3B30)))
}

@Composable
fun CommonConversationItem(
    paired: PairedCard, partnerAvatarUrl: String, avatarUrl: String, partnerNickName: String,
    time: String, redPoint: Boolean, onClick: () -> Unit
) {
    ConstraintLayout(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        // All five references are created up front, so content and time can be linked to each
        // other whichever is composed first; dot goes unused when there is no red point.
        val (cardImage, head, dot, content, timeRef) = createRefs()
        AsyncImage(paired.imageUrl, "", Modifier.constrainAs(cardImage, CommonConversationItemCardImageConstraints).size(56.dp).clip(RoundedCornerShape(8.dp)).background(appColor.divider))
        Avatar(partnerAvatarUrl, Modifier.constrainAs(head, CommonConversationItemHeadConstraints(cardImage)).size(20.dp))
        Column(Modifier.constrainAs(content, CommonConversationItemContentConstraints(cardImage, timeRef))) {
            // A missing title shows as empty text, at most two lines and then an ellipsis.
            Text(paired.titleKey ?: "", maxLines = 2, overflow = TextOverflow.Ellipsis, style = interMedium.copy(color = appColor.textMain, fontSize = 15.sp))
            Text(paired.labelKey ?: "", maxLines = 1, style = interRegular.copy(color = appColor.textMain, fontSize = 12.sp))
        }
        Text(time, Modifier.constrainAs(timeRef, CommonConversationItemTimeConstraints(content)), style = interRegular.copy(color = appColor.textMain, fontSize = 12.sp))
        // The padding comes before the dot's own size, so its laid-out box is 28dp wide and 23dp
        // tall (8+20, 8+15), with the dot at the top start.
        if (redPoint) RedDot(Modifier.constrainAs(dot, CommonConversationItemRedDotConstraints).padding(end = 20.dp, bottom = 15.dp))
    }
}

@Composable
fun GeneralChatGroup(avatarUrl: String, tip: String, time: String, hasRead: Boolean, showRedPoint: Boolean, onClick: () -> Unit) {
    // Padding comes before clickable, so the 20dp side margins fall outside the tap area.
    ConstraintLayout(Modifier.fillMaxWidth().padding(horizontal = 20.dp).clickable(onClick = onClick)) {
        val (headIcon, dot, title, body, timeRef) = createRefs()
        Avatar(avatarUrl, Modifier.constrainAs(headIcon, GeneralChatFillConstraints))
        if (showRedPoint) RedDot(Modifier.constrainAs(dot, GeneralChatHeadIconInsetConstraints(headIcon)))
        Text(stringResource(R.string.discuss_chat_desc), Modifier.constrainAs(title, GeneralChatTextBesideHeadIconConstraints(headIcon)), style = interMedium.copy(color = appColor.textMain, fontSize = 16.sp))
        Text(time, Modifier.constrainAs(timeRef, GeneralChatTimeConstraints(title)), style = interRegular.copy(color = appColor.textMain, fontSize = 12.sp))
        // An unread tip (hasRead false) uses the medium weight to stand out; it shows one line,
        // then an ellipsis.
        Text(tip, Modifier.constrainAs(body, GeneralChatBodyConstraints(headIcon, title, timeRef)), maxLines = 1, overflow = TextOverflow.Ellipsis,
            style = (if (hasRead) interRegular else interMedium).copy(color = appColor.textMain, fontSize = 13.sp))
    }
}

/** Opens the partner chat. */
class ChatGroupClickHandler(private val fragment: DiscussFragment) : () -> Unit {
    override fun invoke() = fragment.openPartnerChat()
}

/** Opens the pair page. */
class TodayPairClickHandler(private val fragment: DiscussFragment) : () -> Unit {
    override fun invoke() = fragment.go("/pairPartner/UniversalLinkPairActivity")
}

/** The toolbar's white background shows as it collapses. */
class ToolbarBackgroundLayer(private val state: CollapsingToolbarScaffoldState) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Example: progress 0.25 gives this background alpha 0.75, while the title layer gets
        // 0.25.
        scope.alpha = 1 - state.toolbarState.progress
    }
}

/** The header fades out as the toolbar collapses. */
class ToolbarTitleLayer(private val state: CollapsingToolbarScaffoldState) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // The progress is used unchanged, so at progress 1 the header is fully visible and the
        // background layer fully transparent.
        scope.alpha = state.toolbarState.progress
    }
}
