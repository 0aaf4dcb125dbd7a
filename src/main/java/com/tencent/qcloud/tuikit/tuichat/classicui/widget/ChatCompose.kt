/*
 * Draws the empty-state placeholder for the question chat. An icon sits above a centered message
 * at half opacity, and both come from the module's resources.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.HeightSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.tencent.qcloud.tuikit.tuichat.R

@Composable
fun EmptyQuestionContent() {
    // The 58dp horizontal padding narrows the column so the message wraps inside it. The vertical
    // centering only takes effect when the parent gives the column more height than its content
    // needs.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 58.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.question_not_icon),
            contentDescription = ""
        )
        HeightSpace(height = 15.dp)
        // The text uses the app's main text color at 16sp. The alpha modifier then draws it at
        // half opacity, on top of that color's own alpha.
        Text(
            text = stringResource(id = R.string.discuss_conversation_empty),
            style = interMedium.copy(
                color = appColor.textMain,
                fontSize = 16.sp
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.alpha(0.5f)
        )
    }
}
