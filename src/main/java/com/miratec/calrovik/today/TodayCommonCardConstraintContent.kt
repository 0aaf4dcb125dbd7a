/*
 * Draws one today card into a ConstraintLayout scope that it receives from outside, as a
 * composable function object. The card has a 160dp background image, a dark overlay on question
 * cards only, a text column pinned to the image's top, a bottom row with the answer count and an
 * action button, and an optional crown badge. Each run first writes the shared tracker state and
 * resets the scope, and only then creates its references. At the end it compares the scope's
 * helper hash with the value taken before the reset, and if the hash differs it hands
 * onHelpersChanged to a SideEffect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.calrovik.today

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import cn.belvatix.be.model.paired.PairedCard
import coil.compose.AsyncImage
import com.miratec.base.HeightSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.calrovik.R
import com.miratec.util.buildBmstyleAnnotated
import com.miratec.widgets.compose.widget.CommonButton

/**
 * info may be null, and the image, texts and button each fall back to a default when it is.
 */
internal class TodayCommonCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val info: PairedCard?,
    private val isQuestion: Boolean,
    private val showPrime: Boolean,
    private val isGame: Boolean,
    private val isQuiz: Boolean,
    private val avatarUrl: String,
    private val partnerAvatarUrl: String,
    private val dirty: Int,
    private val btnRes: String?,
    private val onClick: () -> Unit,
    private val answerNum: Int,
    private val changedFlags: Int,
) : @Composable () -> Unit {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // Writes the shared tracker state at the start of every run of this content.
        contentTracker.value = Unit
        // Taken before the reset so that the check after the layout code can tell whether this run
        // changed the helpers.
        val changedHelpersHashCode = scope.helpersHashCode
        // Clears the references and helpers made by the previous run, so that the createRefs calls
        // below start from an empty scope.
        scope.reset()
        with(scope) {
            // imageRef is the anchor that the column, the bottom row and the overlay are all laid
            // out against.
            val (imageRef, bottomGuideRef, textGuideRef, botTextGuide) = createRefs()
            // With a card present, the remote background loads with the default drawable as its
            // placeholder. Without one, that drawable is drawn directly. Both cases use the same
            // height and crop.
            if (null != info) {
                AsyncImage(
                    model = info.backgroundUrl,
                    contentDescription = "",
                    placeholder = painterResource(R.drawable.default1_img),
                    modifier = Modifier
                        .height(160.dp)
                        .constrainAs(imageRef, TodayCommonCardFillFirst),
                    contentScale = ContentScale.Crop
                )
            } else {
                Image(
                    painterResource(R.drawable.default1_img),
                    "",
                    modifier = Modifier
                        .height(160.dp)
                        .constrainAs(imageRef, TodayCommonCardFillSecond),
                    contentScale = ContentScale.Crop
                )
            }
            // This 35% black layer matches the image's 160dp height and is added only when
            // isQuestion is true.
            if (isQuestion)
                Spacer(
                    modifier = Modifier
                        .background(appColor.blackTransparent35)
                        .height(160.dp)
                        .constrainAs(bottomGuideRef, TodayCommonCardFillThird)
                )
            Column(
                modifier = Modifier.constrainAs(textGuideRef) {
                    // A bias of 0 between the image's top and bottom keeps the column at the
                    // image's top edge.
                    linkTo(imageRef.top, imageRef.bottom, bias = 0f)
                    // Together with the link above, this makes the column exactly as tall as the
                    // image, which the weighted spacer depends on.
                    height = Dimension.fillToConstraints
                }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                HeightSpace(height = 12.dp)
                Text(
                    text = (when {
                        isGame -> stringResource(R.string.category_game)
                        isQuestion -> stringResource(R.string.category_question)
                        else -> stringResource(R.string.category_quiz)
                    }) + '·' + info?.labelKey,
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .alpha(0.8f), textAlign = TextAlign.Center, style = interMedium.copy(
                        color = appColor.white, fontSize = 14.sp
                    )
                )
                HeightSpace(height = 12.dp)
                // Game and quiz titles are capped at 200dp wide, while other titles use the full
                // width. In both cases the title wraps to at most three lines.
                Text(
                    text = info?.titleKey ?: "", modifier = (if (isGame || isQuiz) Modifier.width(
                        200.dp
                    ) else Modifier.fillMaxWidth())
                        .padding(horizontal = 15.dp), textAlign = TextAlign.Start, maxLines = 3,
                    style = interBold.copy(
                        color = appColor.white, fontSize = 19.sp
                    )
                )
                // Takes the column's remaining height, which pushes the status content below it to
                // the bottom of the image area.
                Spacer(modifier = Modifier.weight(1f))
                // When neither person has finished, game and quiz cards show the question count
                // and question cards show nothing here. In any other case, including a null info,
                // the avatar group is shown, with finishStatus 0 when info is null.
                if (info?.finishStatus == PairedCard.FinishStatus.TwoPeopleNotFinish.value) {
                    if (isGame || isQuiz) {
                        CardQuestionsDes(
                            questionNum = info.questionCount)
                    }
                } else CompleteAnswerHeadIconGroup(
                    finishStatus = info?.finishStatus ?: 0,
                    avatarUrl = avatarUrl,
                    partnerAvatarUrl = partnerAvatarUrl)
            }
            Row(
                modifier = Modifier
                    .constrainAs(botTextGuide) {
                        start.linkTo(imageRef.start)
                        end.linkTo(imageRef.end)
                        // The row is pinned to the image's bottom edge and spans its full width,
                        // so it sits on top of the column's lower part.
                        bottom.linkTo(imageRef.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }
                    .padding(horizontal = 15.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted box fills the width that the button leaves over.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    // A count of 0 hides the line. A count of 3 passes 3 into the format string.
                    answerNum.takeIf { i -> i != 0 }?.let {
                        Text(
                            buildBmstyleAnnotated(
                                textArg = stringResource(R.string.answer_couple_counts_today, it)
                            ), overflow = TextOverflow.Ellipsis, maxLines = 1
                        )
                    }
                }
                CommonButton(
                    modifier = Modifier.height(40.dp),
                    background = Modifier.background(
                        Color(0xFF8D9BE7).copy(alpha = 0.1f),
                        RoundedCornerShape(20.dp)
                    ),
                    text = (btnRes ?: (if (info?.finishStatus == PairedCard.FinishStatus.TwoPeopleNotFinish.value)
                        stringResource(R.string.answer_btn)
                    else
                        stringResource(R.string.check_btn))),
                    textColor = Color(0xFF8D9BE7),
                    textSize = 14.sp,
                    clickCallback = onClick
                )
            }
            // The crown gets a new reference on each run, made after the reset.
            if (showPrime) {
                Image(
                    painterResource(R.drawable.prime_crown_ico),
                    null, modifier = Modifier.constrainAs(createRef(), TopEndConstraints)
                )
            }
        }
        if (changedHelpersHashCode != scope.helpersHashCode) {
            // recompose with new valid layout description
            SideEffect(onHelpersChanged)
        }
    }
}
