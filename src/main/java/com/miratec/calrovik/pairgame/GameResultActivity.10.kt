package com.miratec.calrovik.pairgame

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.miratec.base.WidthSpace
import com.miratec.base.theme.interMedium
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GameResultActivity : AppCompatActivity() {

    // Row with a small round avatar followed by the correct answer text.
    @Composable
    private fun AnswerInCorrectAnswerView(
        modifier: Modifier,
        isSelf: Boolean,
        correctAnswer: String,
        avatarUrl: String,
        partnerAvatarUrl: String
    ) {
        // fillMaxWidth lets Arrangement.Center centre the avatar and text across the full width.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 5.dp, end = 5.dp, top = 0.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When isSelf is true this shows partnerAvatarUrl, otherwise avatarUrl. The null
            // contentDescription marks the image as decorative, so accessibility services skip it.
            AsyncImage(
                model = if (isSelf)
                    partnerAvatarUrl else avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .clip(CircleShape)
            )
            WidthSpace(6.dp)
            // The colour depends on the same isSelf flag as the avatar, so the two always switch
            // together. A long answer is held to one line and cut with an ellipsis instead of
            // wrapping.
            Text(
                text = correctAnswer,
                style = interMedium.copy(
                    color = if (isSelf)
                        Color(0xFFFA7E6B) else Color(0xFF788BF5),
                    fontSize = 11.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

        }

    }


}
