/*
 * Draws two stateless Jetpack Compose sections whose output depends only on their parameters: a
 * header for a user without a partner, and a relationship-index card. Both use ConstraintLayout
 * and take colours from the app theme through getAppColor() and appColor. User actions leave
 * through a caller-supplied onClick lambda in the header and through a FragmentManager-based click
 * handler in the card.
 */
package com.miratec.me.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.miratec.base.LottieFromAssert
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.interMedium
import com.miratec.me.R
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentManager
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interRegular
import com.miratec.base.theme.interSemiBold

// Header shown when the user has no partner: a Lottie animation with the pair
// image next to the user's avatar, and the user's nickname below.
@Composable
fun HeadHasNoPartnerGroup(modifier: Modifier, userNickName: String, avatar: String?, onClick: () -> Unit) {
    // Only the Column inside is constrained, so this layout's size is the Column's size plus 30.dp
    // of bottom padding.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
    ) {
        // The single reference pins the whole Column to the parent's top edge and centres it
        // horizontally.
        val (txtRef) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(txtRef) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Both children start at the CenterStart corner and overlap. The pair image box is
                // shifted 45.dp from the start, and the avatar is drawn later, so it sits on top
                // of the left part of that box.
                Box(
                    modifier = Modifier
                        .wrapContentWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Only this box has the clickable modifier, so onClick belongs to the
                    // animation and pair image, not to the avatar or the nickname.
                    Box(
                        modifier = Modifier
                            .padding(start = 45.dp)
                            .clickable { onClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        // The animation comes first and the 80.dp pair image second, so the image
                        // is drawn centred over the animation.
                        LottieFromAssert(
                            assertRes = "us_unparied_loop.json",
                            modifier = Modifier.wrapContentSize()
                        )
                        Image(
                            modifier = Modifier
                                .size(80.dp)
                                .clip(CircleShape),
                            painter = painterResource(R.drawable.today_pair_img),
                            contentDescription = "",
                        )
                    }

                    // A null or empty avatar shows the bundled portrait without a border. Any
                    // other string is loaded remotely.
                    if (avatar == null || avatar.isEmpty()) {
                        Image(
                            modifier = Modifier
                                .size(80.dp)
                                .clip(CircleShape),
                            painter = painterResource(R.drawable.me_portrait),
                            contentDescription = "",
                        )
                    } else {
                        // The string is passed to Coil as the model. If the load fails, the same
                        // portrait drawable appears through the error painter. Only this branch
                        // draws the 3.dp white circular border.
                        AsyncImage(
                            model = avatar,
                            contentDescription = "",
                            modifier = Modifier
                                .size(80.dp)
                                .clip(CircleShape)
                                .border(3.dp, getAppColor().white, CircleShape),
                            error = painterResource(R.drawable.me_portrait)
                        )
                    }
                }
            }

            // The nickname is limited to one line and ends with an ellipsis when too long, with
            // 20.dp of padding on each side.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 10.dp),
                text = userNickName,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = interMedium.copy(
                    color = getAppColor().textMain,
                    fontSize = 18.sp
                )
            )
        }

    }
}

/**
 * Relationship index card: the header, the percentage figure, the help icon,
 * the description and the optional invite tip, laid out with a constraint layout.
 */
@Composable
fun RelationshipIndex(
    modifier: Modifier,
    hasPartner: Boolean,
    fragmentManager: FragmentManager,
    isFirstEnter: Boolean,
    needShowInviteTip: Boolean,
    relationShipCount: Int
) {
    // The current Context is read here because the help icon's click handler below needs it along
    // with the FragmentManager.
    val context = LocalContext.current
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
    ) {
        // The background is given no constraints, so it sits at the parent's top-start corner. It
        // is emitted first, so every later element is drawn above it.
        Image(
            painter = painterResource(R.drawable.us_satis_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        // inviteDesc is only attached to a composable when the tip condition below holds.
        // Otherwise that reference stays unused.
        val (title, percent, ico, inviteDesc, desc) = createRefs()
        Text(
            text = stringResource(R.string.relationship_index_title),
            modifier = Modifier.constrainAs(title) {
                linkTo(parent.start, parent.end)
                top.linkTo(parent.top, 25.dp)
                width = Dimension.wrapContent
            },
            textAlign = TextAlign.Center,
            style = interSemiBold.copy(
                color = appColor.textMain,
                fontSize = 18.sp,
            )
        )

        // A positive count is shown as a percentage, so 72 becomes "72%". Zero or a negative count
        // shows "?%". The figure uses the highlight colour only when hasPartner is true.
        Text(
            text = if (relationShipCount > 0) "$relationShipCount%" else "?%",
            modifier = Modifier.constrainAs(percent) {
                linkTo(parent.start, parent.end)
                top.linkTo(title.bottom, 6.dp)
                width = Dimension.wrapContent
            },
            textAlign = TextAlign.Center,
            style = interBold.copy(
                color = if (!hasPartner) appColor.textMain else appColor.highlight,
                fontSize = 36.sp,
            )
        )

        // The percent text is centred in the parent, and this 12.dp icon hangs 12.dp past its end
        // edge, aligned with its top. This keeps the number centred on its own.
        Image(
            modifier = Modifier
                .size(12.dp)
                .constrainAs(ico) {
                    start.linkTo(percent.end, 12.dp)
                    top.linkTo(percent.top)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .clickable(
                    onClick = ShowCommonMessageAction(fragmentManager, context)),
            painter = painterResource(R.drawable.question_marl_ico),
            contentDescription = null,
        )

        // The description is centred under the percent figure with a 1.5.dp gap and 10.dp margins
        // on each side.
        Text(
            text = stringResource(R.string.us_relationship_index_desc),
            modifier = Modifier.constrainAs(desc) {
                linkTo(parent.start, parent.end, 10.dp, 10.dp)
                top.linkTo(percent.bottom, 1.5.dp)
                width = Dimension.wrapContent
            },
            textAlign = TextAlign.Center,
            style = interRegular.copy(
                color = appColor.textMain.copy(alpha = 0.8f),
                fontSize = 14.sp,
            )
        )
        // The tip appears only when all three hold at once: needShowInviteTip is true,
        // isFirstEnter is true, and hasPartner is false. Its top also links to the percent
        // figure's bottom, 10.dp below, which is the same anchor the description uses. Its bottom
        // link keeps 35.dp above the parent's bottom edge.
        if (needShowInviteTip && isFirstEnter && !hasPartner) {
            InvitePartnerTip(
                text = stringResource(R.string.relationship_index_invite),
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(inviteDesc) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(percent.bottom, 10.dp)
                        bottom.linkTo(parent.bottom, 35.dp)
                        width = Dimension.wrapContent
                    },
            )
        }
    }
}
