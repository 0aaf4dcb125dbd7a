/*
 * Draws the two soul mate test cards for a screen: one that invites the user to start the test,
 * and one that shows a stored result picked by its resultType. Both cards use a ConstraintLayout.
 * An image is centred vertically against the right edge, and the texts are stacked down the left
 * edge. Every tap, on the card or on its button, goes to the single onClick callback that the
 * caller passes in. The two preview functions render each card with an empty callback.
 */
package com.calrovik.soulmate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import cn.belvatix.be.model.business.NewQuestionnaireResult

import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interRegular
import com.miratec.common.R
import com.miratec.widgets.compose.widget.CommonButton

@Preview(showBackground = true)
@Composable
fun Pre_DefaultSoulMateCard() {
    DefaultSoulMateCard {

    }
}

@Preview(showBackground = true)
@Composable
fun Pre_SoulMateResultCard() {
    // The preview sets resultType to the HarmoniousConnection value, so it shows the
    // harmonious_connections_desc2 title and soulmate_result_card_img_2.
    val result = NewQuestionnaireResult().apply {
        resultType = NewQuestionnaireResult.ResultType.HarmoniousConnection.value
    }
    SoulMateResultCard(result) {

    }
}

/**
 * Entry card for a user without a result. Tapping anywhere on the card or on its Start button
 * calls the same onClick, so the caller gets one route for both.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DefaultSoulMateCard(onClick:()->Unit) {
    // The padding comes before clip, background and clickable. This keeps the 20dp side margin
    // outside the tinted rounded area and outside the tap target.
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .wrapContentHeight()
            .background(Color(0xffF7F3FE))
            .clickable { onClick() }
    ) {
        // Each reference names one child, so that the children can be linked to each other and not
        // only to the parent.
        val (welcome, title, button, image) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.home_soulmate_img),
            contentDescription = "",
            modifier = Modifier.constrainAs(image) {
                // The image is only centred vertically. It has no top or bottom link, so the
                // card's height comes from the left-hand column.
                centerVerticallyTo(parent)
                end.linkTo(parent.end, margin = 15.dp)
            }
        )
        Text(
            modifier = Modifier.constrainAs(welcome) {
                top.linkTo(parent.top, margin = 15.dp)
                start.linkTo(parent.start, margin = 10.dp)
            },
            text = stringResource(id = R.string.welcome_engaging_test),
            style = interRegular.copy(
                color = appColor.textMain, fontSize = 12.sp
            )
        )

        Text(
            modifier = Modifier.constrainAs(title) {
                // Hanging each text off the bottom of the one above it keeps them in a fixed
                // order. The spacing holds even if the font or the string length changes.
                top.linkTo(welcome.bottom, margin = 10.dp)
                start.linkTo(parent.start, margin = 10.dp)
            },
            textAlign = TextAlign.Start,

            text = stringResource(id = R.string.soul_mate_test_title),
            style = interBold.copy(
                color = appColor.textMain, fontSize = 18.sp
            )
        )

        CommonButton(
            modifier = Modifier.constrainAs(button) {
                // The button is the only child linked to the parent's bottom. That closes the
                // top-to-bottom chain, and the chain sets the wrapped height of the card.
                top.linkTo(title.bottom, margin = 15.dp)
                start.linkTo(parent.start, margin = 10.dp)
                bottom.linkTo(parent.bottom, margin = 10.dp)
            },
            minHeight = 28.dp,
            text = stringResource(id = R.string.start_btn),
            textHorizonMargin = 25.dp,
            clickCallback = {
                onClick()
            }
        )
    }
}

/**
 * Result card. Its title and its image are both chosen from info.resultType.
 */
@Composable
fun SoulMateResultCard(info: NewQuestionnaireResult, onClick:()->Unit) {
    // Any resultType that matches none of the three named values falls to the else branch,
    // including unknown values. For example, JointEfforts or an unexpected number shows
    // joint_efforts_desc2.
    val resultTitle = when (info.resultType) {
        NewQuestionnaireResult.ResultType.PerfectMatch.value -> {
            stringResource(id = R.string.perfect_match_desc2)
        }
        NewQuestionnaireResult.ResultType.HarmoniousConnection.value-> {
            stringResource(id = R.string.harmonious_connections_desc2)

        }
        NewQuestionnaireResult.ResultType.ExplorativeGrowth.value-> {
            stringResource(id = R.string.explorative_growth_desc2)

        }
        else -> {
            stringResource(id = R.string.joint_efforts_desc2)

        }
    }
    // This has to stay in step with the title mapping above. The same resultType picks image 1, 2
    // or 3, and the else branch picks image 4.
    val resultImage = when (info.resultType) {
        NewQuestionnaireResult.ResultType.PerfectMatch.value -> {
            painterResource(id = R.drawable.soulmate_result_card_img_1)
        }
        NewQuestionnaireResult.ResultType.HarmoniousConnection.value-> {
            painterResource(id = R.drawable.soulmate_result_card_img_2)
        }
        NewQuestionnaireResult.ResultType.ExplorativeGrowth.value-> {
            painterResource(id = R.drawable.soulmate_result_card_img_3)
        }
        else -> {
            painterResource(id = R.drawable.soulmate_result_card_img_4)
        }
    }
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .wrapContentHeight()
            .background(Color(0xffFFF6F7))
            .clickable { onClick() }
    ) {
        // This card has no button, so here the title is the child that anchors to the parent's
        // bottom.
        val (welcome, title, image) = createRefs()
        Image(
            painter = resultImage,
            contentDescription = "",
            modifier = Modifier.constrainAs(image) {
                centerVerticallyTo(parent)
                end.linkTo(parent.end, margin = 15.dp)
            }
        )
        Text(
            modifier = Modifier.constrainAs(welcome) {
                top.linkTo(parent.top, margin = 15.dp)
                start.linkTo(parent.start, margin = 10.dp)
            },
            text = stringResource(id = R.string.soulmate_test_result_title),
            style = interRegular.copy(
                color = appColor.textMain, fontSize = 12.sp
            )
        )

        // requiredWidth fixes the title at 230dp whatever the incoming constraints are. A long
        // result string wraps onto more lines and makes the card taller.
        Text(
            modifier = Modifier
                .requiredWidth(230.dp)
                .constrainAs(title) {
                    top.linkTo(welcome.bottom, margin = 10.dp)
                    start.linkTo(parent.start, margin = 10.dp)
                    // The 24dp bottom margin, with the links above it, sets the card's height from
                    // the title's wrapped height.
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                },
            textAlign = TextAlign.Start,
            text = resultTitle,
            style = interBold.copy(
                color = appColor.textMain, fontSize = 18.sp
            )
        )

    }
}
