/*
 * Reusable Compose pieces for pill buttons, a centred retry screen and a card of tappable rows,
 * all coloured from the shared appColor theme. CommonButton builds one modifier chain from
 * optional margin, minimum height and background, then stacks text, a dimming overlay and an
 * optional foreground in a ConstraintLayout. RefreshPage shows an image, optional description and
 * a reload pill. CommonItemScope gives a rounded white card that CommonItemView rows can fill.
 */
package com.miratec.widgets.compose.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.miratec.base.HeightSpace
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interRegular
import com.miratec.base.theme.interSemiBold
import com.miratec.widgets.R

/**
 * Any of margin, minHeight or background may be null to skip that step of the chain, and enabled
 * controls both tap handling and the dimming overlay.
 */
@ExperimentalMaterial3Api
@Composable
fun CommonButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    margin: Modifier? = Modifier.padding(horizontal = 0.dp),
    minHeight: Dp? = 50.dp,
    enabled: Boolean = true,
    background: Modifier? = Modifier.background(appColor.themeColor, RoundedCornerShape(50)),
    foreground: (@Composable () -> Unit)? = null,
    text: String,
    textColor: Color = Color.White,
    textHorizonMargin: Dp = 0.dp,
    textSize: TextUnit = 16.sp,
    clickCallback: () -> Unit
) {
    // Order matters: the margin is added before the background, so padding sits outside the
    // painted pill, and clip comes before clickable, so the press ripple stays inside the rounded
    // shape; with background = null the button is transparent but still clipped and clickable.
    val modifier1 = modifier.run {
        if (margin != null) then(margin) else this
    }.run {
        // defaultMinSize is only a floor: with the default 50.dp a taller text or foreground still
        // grows the button.
        if (minHeight != null) defaultMinSize(minHeight = minHeight) else this
    }.run {
        if (background != null) then(background) else this
    }.clip(RoundedCornerShape(50)).clickable(
        enabled = enabled,
        onClick = { clickCallback() }
    )
    ConstraintLayout(
        modifier = modifier1) {

        val (txt, back) = createRefs()
        Text(
            modifier = Modifier
                .constrainAs(txt) {
                    // Centres the text between the parent edges, with textHorizonMargin applied as
                    // the same inset on both the start and end sides.
                    linkTo(start = parent.start, end = parent.end, startMargin = textHorizonMargin, endMargin = textHorizonMargin)
                    centerVerticallyTo(parent)
                },
            text = text,
            style = interSemiBold.copy(
                color = textColor,
                fontSize = textSize,
                fontWeight = FontWeight.SemiBold
            )
        )
        // Translucent overlay that dims the button while it is disabled
        if (!enabled) {
            // Placed after the text so it draws on top; fillToConstraints against a parent-centred
            // reference makes it cover the whole button. The clickable above is already disabled,
            // so this overlay only changes the look.
            Box(
                modifier = Modifier
                    .background(
                        appColor.whiteBackgroundColor.copy(alpha = 0.4f),
                        RoundedCornerShape(50)
                    )
                    .constrainAs(back) {
                        centerTo(parent)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
            )
        }
        // The foreground is drawn last, above the text and the overlay, and its reference is only
        // created when a foreground is passed.
        foreground?.let {
            val ref = createRef()
            Box(modifier = Modifier.constrainAs(ref) {
                centerTo(parent)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }) {
                it()
            }
        }
    }
}

@ExperimentalMaterial3Api
@Composable
fun RefreshPage(
    image: (@Composable ColumnScope.() -> Unit)? = null,
    desc: String? = null,
    buttonText: String? = null,
    onRefresh: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F6FF)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null image falls back to the bundled 180.dp illustration; a supplied lambda runs in
        // the Column scope and sizes itself.
        if (image == null) {
            Image(
                painter = painterResource(R.drawable.nonetwork_img),
                contentDescription = "",
                modifier = Modifier.size(180.dp)
            )
        } else {
            image()
        }
        // Both null and "" skip the 15.dp gap and the text, so the button spacing stays the same
        // without a description.
        if (!desc.isNullOrEmpty()) {
            HeightSpace(15.dp)
            Text(
                text = desc,
                color = appColor.textMain,
                fontSize = 14.sp,
            )
        }
        HeightSpace(height = 40.dp)
        // Padding comes after clickable, so the whole pill, at least 200.dp by 50.dp, responds to
        // taps, not just the text area.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(appColor.themeColor, RoundedCornerShape(50))
                .defaultMinSize(minWidth = 200.dp, minHeight = 50.dp)
                .clickable { onRefresh() }
                .padding(14.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Only a null buttonText uses the common_reload string; an empty string is shown as
            // is.
            Text(
                text = buttonText ?: stringResource(id = R.string.common_reload),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun CommonItemScope(content: @Composable ColumnScope.() -> Unit) {
    // Clipping before the background rounds the card's corners and keeps ripples of the rows
    // inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(appColor.whiteBackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

@Composable
fun CommonItemView(
    name: String,
    onClick: () -> Unit
) {
    // clickable comes before the horizontal padding, so the full 64.dp row, edges included, reacts
    // to presses.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .clickable(onClick = { onClick() })
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) lets the name take all width left after the arrow, pushing the arrow to the
        // row's end.
        androidx.compose.material3.Text(
            text = name,
            modifier = Modifier.weight(1f),
            style = interRegular.copy(fontSize = 16.sp, color = appColor.textMain)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_theme_right_arrow_20dp),
            contentDescription = "",
            colorFilter = ColorFilter.tint(color = appColor.textMain)
        )
    }
}

@ExperimentalMaterial3Api
@Preview(showBackground = true)
@Composable
private fun PrevContent() {
    // The preview only applies AppTheme(true) around empty content.
    AppTheme(true) {
    }
}
