package com.miratec.calrovik.pairgame

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import cn.belvatix.be.model.paired.PairedGameQuestion
import com.miratec.base.HeightSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GameResultActivity : BeAppCompatActivity() {

    /**
     * Shows one question with both players' answers; below it, a card for each answer
     * that the other player guessed wrong.
     */
    @Composable
    private fun AnswerCompareView(
        questionIndex: Int,
        question: PairedGameQuestion,
        selfAnswer: Int,
        selfPairAnswer: Int,
        partnerSelfAnswer: Int,
        partnerPairAnswer: Int,
        partnerNickName: String,
        avatarUrl: String,
        partnerAvatarUrl: String,
    ) {
        // The outer padding insets the border 20dp from the sides. The padding after the border
        // keeps content 15dp inside it.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .border(
                    1.dp,
                    color = Color(0xFF8D9BE7).copy(alpha = 0.25f),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // questionIndex is zero-based, so index 0 shows as "1.".
            Text(
                text = "${questionIndex + 1}.${question.questionKey}",
                style = interMedium.copy(color = appColor.textMain, fontSize = 14.sp)
            )
            HeightSpace(15.dp)
            ConstraintLayout(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                val (userContent, partnerContent) = createRefs()
                // getOrNull turns a negative or out-of-range index into an empty text instead of
                // throwing.
                Text(
                    text = question.options.getOrNull(selfAnswer) ?: "",
                    style = interMedium.copy(
                        color = appColor.textMain,
                        fontSize = 12.sp
                    ),
                    modifier = Modifier.constrainAs(userContent) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        // Linking the two texts to each other with fillToConstraints makes a chain
                        // that splits the row width between them.
                        end.linkTo(partnerContent.start, 12.dp)
                        width = Dimension.fillToConstraints
                    }
                )
                Text(
                    text = "$partnerNickName: ${question.options.getOrNull(partnerSelfAnswer) ?: ""}",
                    style = interMedium.copy(
                        color = appColor.textMain,
                        fontSize = 12.sp
                    ),
                    modifier = Modifier.constrainAs(partnerContent) {
                        start.linkTo(userContent.end, 12.dp)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                )
            }
            // The own guess is right when it equals the partner's own answer.
            val isSelfPairCorrect = selfPairAnswer == partnerSelfAnswer
            // The partner's guess is right when it equals the own answer.
            val isPartnerPairCorrect = selfAnswer == partnerPairAnswer
            // Cards appear only when at least one guess missed. A negative partnerPairAnswer hides
            // every card, even if the own guess was wrong.
            if ((!isSelfPairCorrect || !isPartnerPairCorrect) && (partnerPairAnswer >= 0)) {
                HeightSpace(10.dp)
                Row(
                    Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The left card is for the own wrong guess, so it shows the partner's real
                    // answer.
                    if (!isSelfPairCorrect) {
                        AnswerInCorrectAnswerView(
                            Modifier
                                .weight(1f),
                            true,
                            question.options.getOrNull(partnerSelfAnswer) ?: "",
                            avatarUrl,
                            partnerAvatarUrl
                        )
                    } else {
                        // The spacer takes the missing card's half of the row, so the other card
                        // keeps its column and width.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // The right card is for the partner's wrong guess, so it shows the own answer.
                    if (!isPartnerPairCorrect) {
                        AnswerInCorrectAnswerView(
                            Modifier
                                .weight(1f),
                            false,
                            question.options.getOrNull(selfAnswer) ?: "",
                            avatarUrl,
                            partnerAvatarUrl
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
