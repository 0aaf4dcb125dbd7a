/*
 * Holds three fixed composable blocks of text for the game result screen, each made of a headline,
 * an 8 dp spacer and a subline. Every headline is 26 sp black-weight text in the theme's primary
 * color, and every subline is 18 sp black-weight text in inverseSurface, so the colors follow
 * whichever MaterialTheme is active when the block is composed. The blocks emit sibling nodes with
 * no container of their own, so the caller's layout decides how they are arranged. The spacer's
 * height only separates them vertically inside a column-like parent.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Title and subtitle contents shown on the game result screen.
internal object ComposableSingletonsGameResultActivity {

    /**
     * The headline asks who is waiting, and the subline tells the player to tap the picture to
     * continue the game.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "誰在等我🥰",
            style = TextStyle(
                color = MaterialTheme.colorScheme.primary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Black
            )
        )
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        Text(
            text = "點選圖片繼續遊戲",
            style = TextStyle(
                color = MaterialTheme.colorScheme.inverseSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Black
            )
        )
    }

    /**
     * Announces that matching with a partner is starting, framed by heart emoji.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = "💖!?💖",
            style = TextStyle(
                color = MaterialTheme.colorScheme.primary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Black
            )
        )
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        Text(
            text = "開始匹配對象",
            style = TextStyle(
                color = MaterialTheme.colorScheme.inverseSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Black
            )
        )
    }

    /**
     * Reports a failed pairing and encourages the player that clearing the game is within reach.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Text(
            text = "💔配對失敗💔",
            style = TextStyle(
                color = MaterialTheme.colorScheme.primary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Black
            )
        )
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        Text(
            text = "有望通關，繼續努力💪🏻💪🏻",
            style = TextStyle(
                color = MaterialTheme.colorScheme.inverseSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Black
            )
        )
    }
}
