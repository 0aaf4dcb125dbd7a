/*
 * Lays out the Today screen's collapsing toolbar: a background bar with a divider, an empty sizing
 * box, the title and a streak counter. Paddings and the title's font size scale with
 * state.toolbarState.progress, which is 0 when collapsed and 1 when expanded, so they shift
 * together as the toolbar scrolls. road places the title and the counter, taking the collapsed
 * alignment first and the expanded one second. streakNotLight picks the counter's icon and colour.
 */
package com.miratec.calrovik.today

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.miratec.base.nonInteractClick
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.interBold
import com.miratec.calrovik.R

import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.CollapsingToolbarScope

/**
 * Must run inside a CollapsingToolbarScope, which supplies road. statusBarTopPadding is added to
 * each top offset and to the bar height, so 24dp gives a 68dp bar and the content clears the
 * status bar.
 */
@Composable
internal fun CollapsingToolbarScope.ToolbarScaffoldContent(
    statusBarTopPadding: Dp,
    state: CollapsingToolbarScaffoldState,
    fragment: TodayFragment,
    streakNotLight: Boolean,
    count: Int
) {
    // Toolbar background with a thin divider line at its bottom
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp.plus(statusBarTopPadding))
            .graphicsLayer(remember(state) { TopBarGraphicsLayer(state) })
            .background(getAppColor().whiteBackgroundColor),
        verticalAlignment = Alignment.Bottom
    ) {
        // The Row's bottom alignment keeps this 0.5dp line on the bar's lower edge whatever the
        // status bar height.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(Color(0xffe5e5e5))
        )
    }


    // Draws nothing itself, but 5dp of padding plus the 70dp spacer make it taller than the 44dp
    // bar. Its layer block is remembered per state, so one instance survives recompositions.
    Box(
        modifier = Modifier
            .padding(
                start = 25.dp,
                top = statusBarTopPadding
                    .plus(5f.dp),
            )
            .graphicsLayer(remember(state) { TitleGraphicsLayer(state) })
    ) {
        Spacer(modifier = Modifier.height(70.dp))
    }

    // Title sits top-start when expanded and moves to top-center when collapsed
    Row(
        modifier = Modifier
            .road(Alignment.TopCenter, Alignment.TopStart)
            .padding(
                start = 20f.dp
                    .times(state.toolbarState.progress),
                top = statusBarTopPadding,
                bottom = 25.dp
                    .times(state.toolbarState.progress)
            )
            .height(44.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Font size is 18sp collapsed and 32sp expanded; for example, progress 0.5 gives 14*0.5+18
        // = 25sp. The start and bottom paddings above shrink to 0 in the same way.
        Text(
            stringResource(id = R.string.today_title),
            style = interBold.copy(
                color = getAppColor().textMain,
                fontSize = (14f.times(state.toolbarState.progress)
                    .plus(18f)).sp
            )
        )
    }

    // Top padding gains up to 5dp as the toolbar expands. Taps go through nonInteractClick with a
    // StreakIconClick built from the fragment and the same flag.
    ConstraintLayout(
        modifier = Modifier
            .road(Alignment.TopEnd, Alignment.TopEnd)
            .padding(
                top = statusBarTopPadding.plus(5f.dp.times(state.toolbarState.progress)),
                bottom = 2.dp,
            )
            .nonInteractClick(StreakIconClick(fragment, streakNotLight))
    ) {
        val (icon, text) = createRefs()

        // streakNotLight true shows ic_home_lightning with a textMain count; false shows
        // ic_home_lightning_light with a highlight count.
        Image(
            painter = painterResource(id = if (streakNotLight) R.drawable.ic_home_lightning else R.drawable.ic_home_lightning_light),
            contentDescription = "streak",
            modifier = Modifier
                .size(12.dp)
                .constrainAs(icon) {
                    // Icon end to text start and text start to icon end form a chain, so both stay
                    // vertically centred with 4dp between them.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(text.start)
                }
        )

        // The count is printed as is via toString, and the chain keeps it beside the icon as its
        // width grows.
        Text(
            text = count.toString(),
            style = JetBrainsMonoMediumStyle.copy(
                color = if (streakNotLight) getAppColor().textMain else getAppColor().highlight,
                fontSize = 13.sp
            ),
            modifier = Modifier.constrainAs(text) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(icon.end, 4.dp)
                end.linkTo(parent.end)
            }
        )
    }
}
