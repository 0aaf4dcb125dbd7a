/*
 * Builds the Compose pieces of the Today page: a section header with an optional "see more" link
 * and subtitle, a clickable card for a PairedCard, a question-count label and a row of
 * answered-status avatars. TodayCommonCard sorts the card into game, question or quiz by comparing
 * info.type with PairedCard.Type values. It hands those flags, the avatars and the callbacks to
 * TodayCommonCardConstraintContent, which is measured by a ConstraintLayout measure policy built
 * from remembered state. CompleteAnswerHeadIconGroup picks which avatars to show from a finish
 * status and draws each one with CompleteAnswerHeadIcon. The file-level Suppress lets the code
 * reach library declarations that are not normally visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION")

package com.miratec.calrovik.today

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.core.widgets.Optimizer

import cn.belvatix.be.model.paired.PairedCard

import coil.compose.AsyncImage

import com.miratec.base.HeightSpace
import com.miratec.base.WidthSpace
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.interMedium
import com.miratec.calrovik.R

/**
 * Header for a Today section. The title is set at 21sp. When showSeeMore is true, a clickable
 * label and arrow sit at the end of the row. A non-null subTitle adds a 4dp gap and a dimmed line
 * below.
 */
@Composable
fun TodayCardTitle(
  title: String,
  subTitle: String? = null,
  showSeeMore: Boolean = false,
  onClick: () -> Unit = {}
) {
  Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
      Text(
        text = title,
        style = interMedium.copy(
          color = getAppColor().textMain,
          fontSize = 21.sp
        ),
      )
      if (showSeeMore) {
        // The weight 1f spacer takes all the leftover width, which pushes the link flush to the
        // right edge. Without showSeeMore the row holds only the title, at the start.
        Spacer(modifier = Modifier.weight(1f))
        Row(
          modifier = Modifier.clickable {
            onClick()
          },
          verticalAlignment = Alignment.CenterVertically
        ) {
          Text(
            text = stringResource(R.string.see_more_btn),
            style = interMedium.copy(
              fontSize = 14.sp,
              color = Color(0xFF788BF5)
            )
          )
          Image(
            painter = painterResource(R.drawable.triangle_see_more),
            contentDescription = null,
            modifier = Modifier.padding(start = 6.dp).size(width = 6.dp, height = 10.dp)
          )
        }
      }
    }

    // Only null hides this part. An empty string still adds the 4dp gap and an empty text line.
    subTitle?.let {
      HeightSpace(4.dp)
      Text(
        text = it,
        modifier = Modifier.alpha(.8f),
        style = interMedium.copy(
          color = getAppColor().textMain,
          fontSize = 14.sp
        )
      )
    }
  }
}

@Composable
fun TodayCommonCard(
  modifier: Modifier = Modifier,
  info: PairedCard?,

  avatarUrl: String,
  partnerAvatarUrl: String,
  showPrime: Boolean,

  answerNum: Int = 0,
  btnRes: String? = null,
  onClick: () -> Unit
) {
  // A null info leaves all three flags false.
  val isGame = info != null && info.type == PairedCard.Type.Game.value
  val isQuestion = info != null && info.type == PairedCard.Type.Question.value
  val isQuiz = info != null && info.type == PairedCard.Type.Quiz.value

  Card(
    modifier,
    shape = RoundedCornerShape(12.dp),
    elevation = 1.dp
  ) {
    // Only the top corners are rounded here, so the bottom edge stays square inside the card's own
    // rounded shape. The layout is ConstraintLayout in the expanded form of its pieces beside this
    // file, drawing TodayCommonCardConstraintContent.
    val density = LocalDensity.current
    // These objects are remembered so that the content and the measure policy below share the same
    // instances across recompositions.
    val measurer = remember { Measurer(density) }
    val scope = remember { ConstraintLayoutScope() }
    val remeasureRequester = remember { mutableStateOf(false) }
    val constraintSet = remember { ConstraintSetForInlineDsl(scope) }
    // With neverEqualPolicy, every write of Unit counts as a change even though the value never
    // differs, so a write can still signal readers.
    val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    MultiMeasureLayout(
      Modifier.fillMaxWidth().clip(
        RoundedCornerShape(
          topStart = 12.dp,
          topEnd = 12.dp,
          bottomStart = 0.dp,
          bottomEnd = 0.dp
        )
      ).wrapContentHeight()
        .clickable {
          onClick()
        }.semantics(properties = DesignInfoSemantics(measurer)),
      TodayCommonCardConstraintContent(contentTracker, scope, RemeasureRequester(remeasureRequester, constraintSet), info, isQuestion,
        showPrime, isGame, isQuiz, avatarUrl, partnerAvatarUrl, 0, btnRes, onClick, answerNum, 0).let { content -> @Composable { content() } },
      ConstraintLayoutMeasurePolicy(contentTracker, measurer, constraintSet, Optimizer.OPTIMIZATION_STANDARD, remeasureRequester)
    )
  }
}

/**
 * An icon followed by a dimmed count. The resource string is used as a format pattern with
 * questionNum as its only argument, so a value of 6 fills the placeholder with 6, as in the
 * preview.
 */
@Composable
fun CardQuestionsDes(questionNum: Int) {
  Row(
    Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Image(
      painter = painterResource(R.drawable.today_games_icon),
      contentDescription = "",
    )
    WidthSpace(6.dp)
    Text(
      text = stringResource(R.string.guestion_counts).format(questionNum),
      modifier = Modifier.alpha(.8f),
      style = interMedium.copy(
        fontSize = 12.sp,
        color = getAppColor().white
      )
    )
  }
}

@Composable
private fun CompleteAnswerHeadIcon(iconUrl: String, modifier: Modifier = Modifier) {
  // Inside this 21dp box, the 18dp avatar is pinned top-start and the 7.5dp badge bottom-end. The
  // badge spans 13.5dp to 21dp on each axis and the avatar spans 0 to 18dp, so they overlap by
  // 4.5dp both ways.
  ConstraintLayout(modifier = modifier.size(21.dp)) {
    val (headIcon, yesIcon) = createRefs()
    if (!iconUrl.isNullOrEmpty()) {
      // Coil shows the me_portrait placeholder while the URL loads. Only this remote-image branch
      // gets the white border.
      AsyncImage(
        model = iconUrl,
        contentDescription = "",
        placeholder = painterResource(R.drawable.me_portrait),
        modifier = Modifier.size(18.dp, 18.dp).clip(CircleShape)
          .border(1.dp, getAppColor().white, CircleShape)
          .constrainAs(headIcon) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
          },
        contentScale = ContentScale.Crop
      )
    } else {
      // no avatar url: fall back to the default portrait
      Image(
        painter = painterResource(R.drawable.me_portrait),
        contentDescription = "",
        modifier = Modifier.size(18.dp, 18.dp).clip(CircleShape)
          .constrainAs(headIcon) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
          },
        contentScale = ContentScale.Crop
      )
    }
    Image(
      painter = painterResource(R.drawable.today_yes_icon),
      contentDescription = "",
      modifier = Modifier.size(7.5.dp).constrainAs(yesIcon) {
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
      }
    )
  }
}

@Composable
internal fun CompleteAnswerHeadIconGroup(finishStatus: Int, avatarUrl: String, partnerAvatarUrl: String) {
  Row(
    verticalAlignment = Alignment.CenterVertically,
    modifier = Modifier.padding(start = 15.dp, bottom = 10.dp)
  ) {
    // SelfFinish shows only the user's avatar and PartnerFinish only the partner's. Every other
    // value, including ones that match no FinishStatus, falls to the two-avatar branch.
    when (finishStatus) {
      PairedCard.FinishStatus.SelfFinish.value -> {
        CompleteAnswerHeadIcon(avatarUrl)
      }

      PairedCard.FinishStatus.PartnerFinish.value -> {
        CompleteAnswerHeadIcon(partnerAvatarUrl)
      }

      else -> {
        // both have answered: show both heads, the partner's placed relative to the user's
        ConstraintLayout(Modifier) {
          val (avatarRef, partnerRef) = createRefs()
          // The partner's icon starts 12dp after the user's start, so two 21dp icons overlap by
          // 9dp. It is emitted first, so the user's icon, emitted later, draws over it.
          CompleteAnswerHeadIcon(
            partnerAvatarUrl,
            modifier = Modifier.constrainAs(partnerRef) {
              start.linkTo(avatarRef.start, 12.dp)
            }
          )
          CompleteAnswerHeadIcon(
            avatarUrl,
            modifier = Modifier.constrainAs(avatarRef) {
              start.linkTo(parent.start)
            }
          )
        }
      }
    }

    WidthSpace(6.dp)

    // The answered label appears in every branch, whatever the finish status.
    Text(
      text = stringResource(R.string.answered_status),
      modifier = Modifier.alpha(.8f),
      style = interMedium.copy(
        fontSize = 12.sp,
        color = getAppColor().white
      )
    )
  }
}

@Preview
@Composable
private fun CompleteAnswerHeadIcon_Pre() {
  // An empty URL sends this preview down the fallback branch, so it renders the local portrait
  // with the badge.
  CompleteAnswerHeadIcon(
    iconUrl = "",
  )
}

@Preview
@Composable
private fun GameCardQuestionsDes_Pre() {
  // Renders the count label with 6 as the format argument.
  CardQuestionsDes(6)
}
