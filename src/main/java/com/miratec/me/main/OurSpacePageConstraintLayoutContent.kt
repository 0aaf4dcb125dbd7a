/*
 * Draws the top of a page inside a ConstraintLayout scope: a stretched background image, a title
 * row with a profile icon, and one of two header groups chosen by whether a partner exists. Each
 * call writes the tracker state, reads the scope's helpers hash, resets the scope, lays out the
 * children, then compares the hash again. If the hash changed, onHelpersChanged is scheduled to
 * run after composition. The file-level suppression lets the code reach scope members that are not
 * otherwise visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.me.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.me.R

class OurSpacePageConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val statusBarTopPadding: Dp,
    private val hasPartner: Boolean,
    private val userNickName: String,
    private val avatar: String,
    private val partnerNickName: String,
    private val partnerAvatar: String,
    private val fragment: UsFragment,
) {
    @Composable
    operator fun invoke() {
        // Marks the content as recomposed and remembers the helpers state to detect changes afterwards
        contentTracker.value = Unit
        val helpersHashCode = scope.helpersHashCode
        // The old hash must be read before this reset, because the comparison at the end needs the
        // value from before this layout pass.
        scope.reset()
        with(scope) {
            // The background and the title row are both linked to the parent top, so the title row
            // is drawn over the image.
            val (topBg, titleRow, userInfo) = createRefs()
            Image(
                painter = painterResource(R.drawable.us_top_bg),
                contentDescription = null,
                modifier = Modifier.constrainAs(topBg) { top.linkTo(parent.top) },
                contentScale = ContentScale.FillBounds,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = statusBarTopPadding, end = 20.dp, bottom = 0.dp)
                    .constrainAs(titleRow) { top.linkTo(parent.top) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(text = stringResource(R.string.our_space_title), style = interBold.copy(
                    color = appColor.textMain,
                    fontSize = 32.sp,
                ))
                // A weight of 1 makes the spacer take up all the leftover width, which pushes the
                // profile icon to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.profile_ico),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = OpenProfileAction),
                )
            }
            // In both branches the header is linked to the bottom of the title row; only the
            // no-partner group gets an action tied to the fragment.
            if (!hasPartner) {
                HeadHasNoPartnerGroup(
                    Modifier.constrainAs(userInfo) { top.linkTo(titleRow.bottom) },
                    userNickName,
                    avatar,
                    OpenSetNickName(fragment)
                )
            } else {
                HeadHasPartnerGroup(
                    Modifier.constrainAs(userInfo) { top.linkTo(titleRow.bottom) },
                    userNickName,
                    partnerNickName,
                    avatar,
                    partnerAvatar
                )
            }
        }
        // A changed hash means the constraint helpers differ from the previous pass, so the
        // callback runs once this composition has been applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
