package com.miratec.me.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentManager
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interRegular
import com.miratec.base.theme.interSemiBold
import com.miratec.me.R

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
    // The context is read during composition so the click handler can load strings, because
    // stringResource can only be called inside a composable.
    val context = LocalContext.current
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
    ) {
        // The background has no constraints and is drawn first, so the texts and icon are drawn
        // over it.
        Image(
            painter = painterResource(R.drawable.us_satis_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        val (title, percent, ico, inviteDesc, desc) = createRefs()
        Text(
            text = stringResource(R.string.relationship_index_title),
            modifier = Modifier.constrainAs(title) {
                // Linking both sides to the parent with wrapContent width centres the title
                // horizontally.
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

        // A count of zero or below shows "?%"; for example 0 gives "?%" and 72 gives "72%". The
        // figure uses the highlight color only when there is a partner.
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

        Image(
            modifier = Modifier
                .size(12.dp)
                .constrainAs(ico) {
                    // The help icon is anchored to the end of the figure and aligned to its top,
                    // so it moves as the figure's width changes.
                    start.linkTo(percent.end, 12.dp)
                    top.linkTo(percent.top)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .clickable(
                    onClick = {
                        RelationshipIndexDialog(
                            RelationshipIndexDescription(
                                title = context.getString(R.string.relationship_index_title),
                                description = context.getString(R.string.relationship_index_detail)
                            )
                        ).show(
                            fragmentManager,
                            "relationship_index_dialog"
                        )
                    }),
            painter = painterResource(R.drawable.question_marl_ico),
            contentDescription = null,
        )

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
        // The invite tip appears only when all three hold: the tip is requested, this is the first
        // entry and there is no partner.
        if (needShowInviteTip && isFirstEnter && !hasPartner) {
            InvitePartnerTip(
                text = stringResource(R.string.relationship_index_invite),
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(inviteDesc) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(percent.bottom, 10.dp)
                        // Linking the tip to the parent bottom with 35dp means that, when it is
                        // shown, it also sets the card's bottom edge.
                        bottom.linkTo(parent.bottom, 35.dp)
                        width = Dimension.wrapContent
                    },
            )
        }
    }
}
