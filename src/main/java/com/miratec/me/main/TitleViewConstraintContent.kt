/*
 * Lays out the profile header inside a ConstraintLayoutScope supplied by the caller: an avatar,
 * the nickname below it, and, for guests only, a link-account button below that. Content marks
 * contentTracker, resets the scope and creates refs, then constrains each child relative to the
 * parent or the child above it. It compares helpersHashCode before and after these steps to decide
 * whether to schedule onHelpersChanged. Taps are routed back to ProfileActivity for photo choice,
 * nickname editing and account linking. GetHeadImageView draws the round avatar with a fallback
 * drawable and an edit badge.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.me.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import coil.compose.AsyncImage

import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.me.R
import com.miratec.widgets.compose.widget.CommonButton

class TitleViewConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isGuest: Boolean,
    private val activity: ProfileActivity,
    private val avatar: String?,
    private val nickName: String,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        // Signals the layout that its content has been recomposed
        contentTracker.value = Unit
        with(scope) {
            // The hash is read before reset so the check at the end can tell whether this pass
            // changed the scope's helpers.
            val helpersHashCode = scope.helpersHashCode
            // Clears the scope's state from the previous composition before refs are created again
            // in this pass.
            scope.reset()
            // All three refs are created on every pass, even though guestRef is attached to
            // nothing when the user is not a guest.
            val (avatarRef, nickRef, guestRef) = createRefs()
            Box(
                modifier = Modifier
                    .constrainAs(ref = avatarRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        // The fixed 80dp square matches the size that GetHeadImageView draws, so
                        // the clickable area covers exactly the image.
                        width = Dimension.value(80.dp)
                        height = Dimension.value(80.dp)
                    }
                    .clickable(onClick = { activity.showChoosePhoto() }),
                contentAlignment = Alignment.TopStart
            ) {
                GetHeadImageView(avatar)
            }
            Box(
                modifier = Modifier
                    .constrainAs(nickRef) {
                        // With fillToConstraints the box spans the parent minus 10dp on each side,
                        // and the Text's own 10dp padding takes off 20dp more; a 360dp parent
                        // gives a 340dp box and 320dp for the name.
                        linkTo(parent.start, parent.end, startMargin = 10.dp, endMargin = 10.dp)
                        top.linkTo(avatarRef.bottom, 15.dp)
                        width = Dimension.fillToConstraints
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = nickName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .clickable(onClick = { activity.showNicknameEditedDialog() }),
                    style = interMedium.copy(color = appColor.textMain, fontSize = 18.sp),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // Only guests get the link button; for other users the header ends at the nickname.
            if (isGuest) {
                CommonButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(guestRef) {
                            top.linkTo(nickRef.bottom, 15.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .defaultMinSize(minWidth = 100.dp),
                    minHeight = 40.dp,
                    text = stringResource(id = R.string.link_account_btn),
                    clickCallback = TitleViewLinkAccountAction(activity)
                )
            }
            // A change in helpers means the constraints differ from the last pass, so
            // onHelpersChanged runs as a SideEffect after the composition is applied, not during
            // composition.
            if (scope.helpersHashCode != helpersHashCode) {
                SideEffect(onHelpersChanged)
            }
        }
    }

}

/**
 * The 80dp round avatar with its edit badge.
 */
@Composable
fun GetHeadImageView(avatar: String?) {
    Box(Modifier.size(80.dp)) {
        // A null URL and an empty URL are treated the same and show the bundled portrait without
        // starting a load.
        if (avatar.isNullOrEmpty()) {
            Image(
                painter = painterResource(id = R.drawable.me_portrait),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
            )
        } else {
            // A failed load falls back to the same portrait drawable; the 1.5dp white ring is
            // drawn only on this branch.
            AsyncImage(
                model = avatar,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .border(1.5.dp, color = appColor.white, shape = CircleShape),
                error = painterResource(id = R.drawable.me_portrait)
            )
        }
        // The badge is drawn after the avatar so it sits on top, pinned to the bottom-right corner
        // of the 80dp box.
        Image(
            painter = painterResource(id = R.drawable.us_edit_profile_ico),
            contentDescription = "",
            modifier = Modifier.align(Alignment.BottomEnd)
        )
    }
}
