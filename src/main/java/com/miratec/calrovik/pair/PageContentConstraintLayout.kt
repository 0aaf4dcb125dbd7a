/*
 * Lays out a pairing result inside an existing ConstraintLayout scope: two 75 dp circular avatars
 * set against guidelines at half the width and a third of the height, a centered title, and either
 * a cropped full-size background (isPrime) or two badge icons. PageContentConstraints builds the
 * class with a freshly remembered state and an empty callback, then invokes it at once, since the
 * class is itself a composable function value. Each invocation resets the scope, declares its
 * references, then compares helper hash codes to decide whether to fire the callback.
 */
package com.miratec.calrovik.pair

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interRegular
import com.miratec.calrovik.pairpartner.R
import cn.belvatix.be.model.User

/**
 * Draws the content below in the enclosing ConstraintLayout's scope.
 */
@Composable
internal fun ConstraintLayoutScope.PageContentConstraints(isPrime: Boolean, partner: User, user: User) =
    PageContentConstraintLayout(remember { mutableStateOf(Unit) }, this, {}, isPrime, partner, user)()

internal class PageContentConstraintLayout(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isPrime: Boolean,
    private val partner: User,
    private val userInfo: User,
) : @Composable () -> Unit {
    @Composable
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun invoke() {
        // Writing the state on each invocation invalidates anything that reads contentTracker
        // whenever this content recomposes.
        contentTracker.value = Unit

        // Captured before reset so it can be compared with the value the scope holds once the
        // guidelines below are created again.
        val helpersHashCode = scope.helpersHashCode
        // Starts the scope over so this pass declares its guidelines and references from scratch.
        scope.reset()
        with(scope) {
            // Prime gets the cropped background here; non-prime gets the badge icons further down
            // instead.
            if (isPrime) {
                Image(
                    painter = painterResource(id = R.drawable.partnerpairing_bg_img),
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
            // Both guidelines are the keys of the remembered constraint objects below, so new
            // guideline references produce new constraint objects.
            val anchor = scope.createGuidelineFromAbsoluteLeft(0.5f)
            val anchor1 = scope.createGuidelineFromTop(0.33f)
            // user here is the reference for the user's avatar, not the User passed in as
            // userInfo.
            val (partnerRef, user, title) = scope.createRefs()
            val avatarSize = 75.dp
            AsyncImage(
                model = partner.avatarAddress,
                modifier = Modifier
                    .size(avatarSize)
                    .clip(CircleShape)
                    .constrainAs(partnerRef, remember(anchor, anchor1) { StartGuidelineConstraints(anchor, anchor1) }),
                contentDescription = null,
            )
            AsyncImage(
                model = userInfo.avatarAddress,
                modifier = Modifier
                    .size(avatarSize)
                    .clip(CircleShape)
                    .constrainAs(user, remember(anchor, anchor1) { EndGuidelineConstraints(anchor, anchor1) }),
                contentDescription = null,
            )
            // The title is placed relative to the user avatar reference, and its string differs
            // between prime and non-prime.
            Text(
                text = stringResource(
                    if (isPrime) R.string.pair_success_prime else R.string.pair_success_nonprime
                ),
                modifier = Modifier.constrainAs(
                    title,
                    remember(user) { MeAvatarConstraints(user) }
                ),
                textAlign = TextAlign.Center,
                style = interRegular.copy(color = appColor.textMain, fontSize = 18.sp)
            )
            if (!isPrime) {
                //加上图标
                val (left, right) = scope.createRefs()

                // The left badge is attached through the user avatar reference, the right one
                // through the partner avatar reference.
                Image(painter = painterResource(
                    id = R.drawable.pair_primesuccessleft_icon
                ),
                    modifier = Modifier.constrainAs(left, remember(user) { MeAvatarBadgeConstraints(user) }),
                    contentDescription = null,
                )

                Image(painter = painterResource(
                    id = R.drawable.pair_primesuccessright_icon
                ),
                    modifier = Modifier.constrainAs(right, remember(partnerRef) { PartnerAvatarConstraints(partnerRef) }),
                    contentDescription = null
                )

            }
        }
        //if we changed the layout of our scope we need to recompose...
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback after the composition is applied; through
            // PageContentConstraints the callback is empty, so nothing follows.
            SideEffect(onHelpersChanged)
        }
    }
}
