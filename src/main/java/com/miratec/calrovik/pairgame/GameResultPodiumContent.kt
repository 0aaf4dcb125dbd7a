/*
 * Draws the game-result podium inside a ConstraintLayout scope: a cropped, rounded background
 * image stretched over the parent's height, a title line, and a podium view chosen by state. The
 * title and the podium both read the same state value. 0 gives a tie or no-partner-answer headline
 * with EvenView, 1 gives the player's win, and 2 gives the partner's win. Any other value gets the
 * partner-won title with EvenView. Scores, answer lists, names and avatars are only passed on to
 * the activity's podium extensions. Each run resets the scope before creating references and
 * reports helper changes at the end.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold

internal class GameResultPodiumContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val state: Int,
    private val partnerHasResult: Boolean,
    private val activity: GameResultActivity,
    private val meCorrectCount: Int,
    private val meResult: List<Boolean>,
    private val partnerCorrectCount: Int,
    private val partnerResult: List<Boolean>,
    private val nickname: String,
    private val partnerNickname: String,
    private val avatarUrl: String,
    private val partnerAvatarUrl: String,
) : @Composable () -> Unit{
    
    @Composable
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override operator fun invoke() {
      contentTracker.value = Unit
        // The helper hash is read before reset() clears the scope's references and helpers. The
        // check at the end can then tell whether this run built a different set of helpers, such
        // as the guideline.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
          val image = createRef()
          // The image fills the width and its height stretches between the parent's top and
          // bottom. Crop fills those bounds without distortion, and the 12 dp rounded clip is
          // applied after constraining.
          Image(painter = painterResource(id = R.drawable.gamesresult_bg), contentDescription = null, modifier = Modifier
            .fillMaxWidth()
            .constrainAs(image){
            top.linkTo(parent.top, margin = 0.dp)
            bottom.linkTo(parent.bottom, margin = 0.dp)
              height = Dimension.fillToConstraints
          }
            .clip(RoundedCornerShape(12.dp)), contentScale = ContentScale.Crop)
            val title = createRef()
            // With no winner, the headline depends only on whether the partner has a result.
            if (state==0){
                val title_str = if (partnerHasResult) stringResource(id = R.string.game_result_even) else stringResource(
                    id = R.string.game_result_no_partner_answer
                )
                Text(text = title_str, style = interBold.copy(color = appColor.textMain, fontSize = 20.sp), modifier = Modifier.constrainAs(title){
                    top.linkTo(parent.top, margin = 15.dp)
                    start.linkTo(parent.start, margin = 10.dp)
                    end.linkTo(parent.end, margin = 10.dp)
                })
            }else{
                // The winner's name is drawn in its own colour, followed by a space and the
                // localised won text. State 1 picks nickname and gameMe; any other non-zero state
                // picks partnerNickname and gamePartner.
                val title_str = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = if (state == 1) appColor.gameMe else appColor.gamePartner
                        )
                    ) {
                        append(if (state == 1) nickname else partnerNickname)
                    }
                    append(" ")
                    append(stringResource(id = R.string.game_result_won))
                }
                Text(text = title_str, style = interBold.copy(color = appColor.textMain, fontSize = 20.sp), modifier = Modifier.constrainAs(title){
                    top.linkTo(parent.top, margin = 15.dp)
                    start.linkTo(parent.start, margin = 10.dp)
                    end.linkTo(parent.end, margin = 10.dp)
                })
            }

            // One createRefs() call supplies four references, the two podium blocks and the two
            // score labels, which are handed to whichever podium view is chosen below.
            val (meBlockRef, partnerBlockRef, meScoreRef, partnerScoreRef) = createRefs()
            // A vertical guideline at 50% of the width from the start edge, passed to the podium
            // view together with the title reference.
            val centerGuideline = createGuidelineFromStart(0.5f)

          // The podium views are ConstraintLayoutScope extensions declared on the activity
          with(activity) {
              // Only 1 and 2 select the win views; 0 and every other value fall through to
              // EvenView.
              when(state){
                  1->MeWinView(meBlockRef, centerGuideline, partnerBlockRef, meScoreRef, partnerScoreRef, title, meCorrectCount = meCorrectCount, meResult = meResult, partnerCorrectCount = partnerCorrectCount, partnerResult = partnerResult, nickname = nickname, partnerNickName = partnerNickname, avatarUrl = avatarUrl, partnerAvatarUrl = partnerAvatarUrl)
                  2->PartnerWinView(meBlockRef, centerGuideline, partnerBlockRef, meScoreRef, partnerScoreRef, title, meCorrectCount = meCorrectCount, meResult = meResult, partnerCorrectCount = partnerCorrectCount, partnerResult = partnerResult, nickname = nickname, partnerNickName = partnerNickname, avatarUrl = avatarUrl, partnerAvatarUrl = partnerAvatarUrl)
                  else->EvenView(meBlockRef, centerGuideline, partnerBlockRef, meScoreRef, partnerScoreRef, title, meCorrectCount = meCorrectCount, meResult = meResult, partnerCorrectCount = partnerCorrectCount, partnerResult = partnerResult, nickname = nickname, partnerNickName = partnerNickname, avatarUrl = avatarUrl, partnerAvatarUrl = partnerAvatarUrl)
              }
          }
    }
        // When creating the refs or the guideline changed the helper hash, onHelpersChanged runs
        // as a SideEffect after this composition is applied, not during it.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
