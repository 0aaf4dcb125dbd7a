package com.miratec.me.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.WidthSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.me.R

/**
 * Shows the own result on the left and the partner's on the right, each under a nickname title and
 * beside a coloured bar.
 */
@Composable
fun OverallResult(context: Context, meResult: Int, partnerResult: Int, partnerNickName: String, meNickName: String) {

    // A result of 0 means it is not known yet
    val myResult = if (meResult == 0) "?%" else "$meResult" + "%"
    // Any nonzero value is shown unchanged with a percent sign, so 75 gives "75%"; values are not
    // limited to 0..100.
    val partnerResultText = if (partnerResult == 0) "?%" else "$partnerResult" + "%"

    Row(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.size(10.dp, 40.dp).background(appColor.themeColor, RoundedCornerShape(5.dp)))
        WidthSpace(10.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                String.format(stringResource(id = R.string.overall_result_title2), meNickName),
                style = interMedium.copy(color = appColor.textMain, fontSize = 14.sp)
            )
            Text(
                text = myResult,
                modifier = Modifier.padding(top = 10.dp),
                style = interMedium.copy(color = appColor.themeColor, fontSize = 18.sp)
            )
        }
        // Takes all leftover width so the partner column sits against the right bar; without it
        // both columns would bunch up on the left.
        Spacer(Modifier.weight(1f))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // An empty partner nickname falls back to a generic partner label. The own nickname
            // has no such fallback and is formatted as given, even when empty.
            val name =
                if (partnerNickName.isEmpty()) context.getString(R.string.partner_name) else partnerNickName
            Text(
                String.format(stringResource(id = R.string.overall_result_title2), name),
                textAlign = TextAlign.End,
                style = interMedium.copy(color = appColor.textMain, fontSize = 14.sp)
            )
            Text(
                text = partnerResultText,
                modifier = Modifier.padding(top = 10.dp),
                style = interMedium.copy(color = appColor.gamePartnerTheme, fontSize = 18.sp)
            )
        }
        WidthSpace(10.dp)
        // Mirrors the left bar, using the partner colour that also tints the partner percentage.
        Spacer(Modifier.size(10.dp, 40.dp).background(appColor.gamePartnerTheme, RoundedCornerShape(5.dp)))
    }

}
