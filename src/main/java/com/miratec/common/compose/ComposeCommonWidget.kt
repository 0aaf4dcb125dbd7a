/*
 * Compose building blocks for a partner-pairing and answer-result flow. They include two clickable
 * cards that invite pairing, a header that collapses as the body scrolls, a two-tab selector with
 * an optional lock icon, a card that prompts a discussion, and a locked placeholder page. Every
 * composable here is stateless: callers own the selected tab, the collapse state and the click
 * handlers, and pass them in. In CollapseLayout, every header effect is driven by the single
 * collapse progress value of the scaffold state: fading, the title's position and size, and which
 * back button is active.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.miratec.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.miratec.base.HeightSpace
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interRegular
import com.miratec.base.theme.interSemiBold
import com.miratec.common.R
import com.miratec.widgets.compose.widget.CommonButton
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.ExperimentalToolbarApi
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

/**
 * Full-width pairing card; the card itself and its inner button both lead to the same onClick.
 */
@Composable
fun PairCard(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Padding comes first, so the 20dp side margins stay outside the clip and the click area. Clip
    // comes before clickable, so the ripple keeps the 12dp rounded corners.
    ConstraintLayout(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .wrapContentHeight()
            .clickable { onClick() }
    ) {
        val (bg, content) = createRefs()

        // Linked on all four sides with fillToConstraints, the background stretches to whatever
        // size the Column gives the card. FillBounds may distort the artwork to fit.
        Image(
            painter = painterResource(id = R.drawable.today_pairbg_img),
            contentDescription = "",
            modifier = Modifier.constrainAs(bg) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            contentScale = ContentScale.FillBounds
        )

        // The Column is linked only at top, start and end, with no bottom link, so its own content
        // height sets the card's wrapped height.
        Column(
            modifier = Modifier.constrainAs(content) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            HeightSpace(20.dp)
            Image(
                painter = painterResource(id = R.drawable.today_pair_img),
                contentDescription = ""
            )

            // The spacers and the button's 20dp vertical padding make up the card's inner top and
            // bottom spacing; there is no padding on the Column itself.
            HeightSpace(10.dp)

            Text(
                modifier = Modifier.padding(horizontal = 40.dp),
                text = stringResource(id = R.string.today_pair_desc),
                textAlign = TextAlign.Center,
                style = interMedium.copy(
                    color = appColor.textMain,
                    fontSize = 16.sp
                )
            )

            // Taps on the button run onClick, just as taps elsewhere on the card do.
            CommonButton(
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 20.dp),
                background = Modifier
                    .background(appColor.gamePartnerTheme, shape = RoundedCornerShape(50)),
                text = stringResource(id = R.string.pair_btn),
            ) { onClick.invoke() }

        }
    }
}


/**
 * Compact banner variant with text on the left, decorative artwork at the top end and a right
 * arrow; the whole card triggers onClick.
 */
@Composable
fun TodayPairCard(modifier: Modifier = Modifier, onClick: () -> Unit) {
    ConstraintLayout(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .wrapContentHeight()
            .clickable { onClick() }
    ) {
        val (bg, textBox, imgBg, arrow) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.home_partner_card_bg),
            contentDescription = "",
            modifier = Modifier.constrainAs(bg) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            contentScale = ContentScale.FillBounds,
        )

        // Pinned to top and end at its natural size, this image sets the vertical band that the
        // text column is centred against.
        Image(
            modifier = Modifier.constrainAs(imgBg) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            painter = painterResource(id = R.drawable.home_partner_card_img_bg),
            contentDescription = ""
        )

        // Top and bottom are linked to imgBg, so the text is centred against the artwork rather
        // than the whole card. The end is tied to the arrow's start with fillToConstraints, so
        // long text wraps before the arrow instead of running under it.
        Column(
            modifier = Modifier.constrainAs(textBox) {
                top.linkTo(imgBg.top)
                bottom.linkTo(imgBg.bottom)
                start.linkTo(parent.start)
                end.linkTo(arrow.start)
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(id = R.string.pair_btn),
                style = interSemiBold.copy(
                    color = appColor.white,
                    fontSize = 16.sp
                )
            )
            HeightSpace(6.dp)

            Text(
                text = stringResource(id = R.string.today_pair_desc),
                textAlign = TextAlign.Start,
                style = interRegular.copy(
                    color = appColor.white,
                    fontSize = 12.sp
                )
            )
        }

        // The arrow is centred vertically in the whole card at the end edge. It is declared after
        // imgBg, so it draws on top where the two overlap.
        Image(
            painter = painterResource(id = R.drawable.today_arrow_right),
            contentDescription = "",
            modifier = Modifier.constrainAs(arrow) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            },
        )

    }
}


/**
 * Scaffold with a collapsing image header; the caller supplies the scrollable body and may hoist
 * toolBarState to read or drive the collapse. With ExitUntilCollapsed, scrolling the body shrinks
 * the toolbar towards its collapsed form. Progress, where 1 is expanded and 0 is collapsed, is
 * re-read inside graphicsLayer and padding, so the header animates as the user scrolls.
 */
@OptIn(ExperimentalToolbarApi::class)
@Composable
fun CollapseLayout(
    backGroundUrl: String,
    title: String,
    labelKey: String,
    onFinish: () -> Unit,
    toolBarState: CollapsingToolbarScaffoldState = rememberCollapsingToolbarScaffoldState(),
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) {
    CollapsingToolbarScaffold(
        modifier = Modifier.fillMaxSize(),
        state = toolBarState,
        scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
        toolbar = {
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(5f / 3f)
                    .parallax(0.5f)
                    .graphicsLayer { alpha = toolBarState.toolbarState.progress },
                model = backGroundUrl,
                contentDescription = "background",
                contentScale = ContentScale.Crop
            )
            //导航栏
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                    .graphicsLayer { alpha = 1 - toolBarState.toolbarState.progress }
                    .background(color = appColor.whiteBackgroundColor),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The clickable sits between two paddings. The outer padding moves the arrow below
                // the status bar, and the inner 10dp enlarges the touch target around the icon.
                Image(
                    painter = painterResource(id = R.drawable.ic_back_left_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = 6.dp,
                            top = WindowInsets.statusBars.asPaddingValues()
                                .calculateTopPadding()
                        )
                        .clickable {
                            // Only react while the toolbar is collapsed and the bar is visible
                            if (toolBarState.toolbarState.progress == 0f) {
                                // A graphicsLayer alpha of 0 does not stop input, so without the
                                // guard an invisible arrow could still navigate back while the
                                // header is expanded.
                                onFinish()
                            }
                        }
                        .padding(10.dp),
                )
            }
            if (toolBarState.toolbarState.progress != 0f) {
                // This icon is composed only while progress is non-zero, and the nav-bar arrow
                // acts only at progress 0, so at any moment exactly one back control responds to
                // taps.
                Image(
                    painter = painterResource(id = R.drawable.nav_back2_icon),
                    contentDescription = "close",
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = 10.dp + WindowInsets.statusBars.asPaddingValues()
                                .calculateTopPadding()
                        )
                        .size(40.dp)
                        .graphicsLayer { alpha = toolBarState.toolbarState.progress }
                        .clickable { onFinish() }
                )
            }
            // 标题
            Row(
                modifier = Modifier
                    .road(Alignment.Center, Alignment.BottomStart)
                    .padding(
                        start = 20.dp * toolBarState.toolbarState.progress,
                        top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                        bottom = 15.dp * toolBarState.toolbarState.progress
                    )
                    .widthIn(max = 250.dp)
                    .heightIn(min = 44.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Worked values: at progress 1 the title is 21sp, white, at bottom-start with 20dp
                // start and 15dp bottom padding. At 0 it is 18sp in textMain, centred, with no
                // start or bottom padding. At 0.5 it is 19.5sp, and each colour channel is the
                // average of white and textMain.
                Text(
                    text = title,
                    style = interBold.copy(
                        // Blend from textMain (collapsed) to white (expanded)
                        color = Color(
                            red = appColor.white.red * toolBarState.toolbarState.progress +
                                    appColor.textMain.red * (1 - toolBarState.toolbarState.progress),
                            green = appColor.white.green * toolBarState.toolbarState.progress +
                                    appColor.textMain.green * (1 - toolBarState.toolbarState.progress),
                            blue = appColor.white.blue * toolBarState.toolbarState.progress +
                                    appColor.textMain.blue * (1 - toolBarState.toolbarState.progress),
                            alpha = 1f
                        ),
                        fontSize = (18 + 3 * toolBarState.toolbarState.progress).sp,
                    ),
                )
            }

            // 子标题
            Column(
                modifier = Modifier
                    .road(Alignment.BottomStart, Alignment.BottomStart)
                    .padding(start = 20.dp, bottom = 70.dp)
                    .graphicsLayer { alpha = toolBarState.toolbarState.progress },
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // road uses BottomStart for both states, so the subtitle never moves and only
                // fades with progress. The 70dp bottom padding keeps it above the expanded title.
                Text(
                    text = labelKey,
                    style = interMedium.copy(
                        color = appColor.white.copy(alpha = 0.8f),
                        fontSize = 14.sp,
                    ),
                )
            }
        },
        body = body
    )
}

/**
 * Two fixed tabs: index 0 is the answer tab and index 1 is the discussion tab. A tap reports the
 * tapped index even if that tab is already selected, and the lock icon does not stop the callback.
 * If selectedTabIndex is outside 0..1, no tab is styled as selected and no indicator is shown.
 */
@Composable
fun TopSelectTab(
    selectedTabIndex: Int,
    needShowLock: Boolean,
    onTabSelected: (Int) -> Unit,
) {
    val tabTitles = listOf(
        stringResource(id = R.string.resultpage_answer_tab),
        stringResource(id = R.string.resultpage_discuss_tab)
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = appColor.white),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) on each column splits the row evenly, and the whole column, not just the
        // text, receives the tap.
        tabTitles.forEachIndexed { index, title ->
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 10.dp)
                    .nonInteractClick { onTabSelected.invoke(index) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The lock is drawn only on the discussion tab; needShowLock has no effect on
                    // the answer tab.
                    if (index == 1 && needShowLock) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_discuss_lock),
                            contentDescription = null
                        )
                    }
                    // The 6dp start padding applies whether or not a lock icon precedes the text,
                    // so both titles shift by the same offset.
                    androidx.compose.material3.Text(
                        text = title,
                        modifier = Modifier.padding(start = 6.dp),
                        textAlign = TextAlign.Center,
                        style = if (index == selectedTabIndex) {
                            interSemiBold.copy(
                                color = appColor.textSec,
                                fontSize = 16.sp
                            )
                        } else {
                            interMedium.copy(
                                color = Color(0xCC3D3D3D),
                                fontSize = 16.sp
                            )
                        })
                }
                // The 30x4dp indicator is added only under the selected tab. Unselected columns
                // are 4dp shorter, which does not matter here because the row aligns children to
                // the top.
                if (index == selectedTabIndex) {
                    Spacer(
                        modifier = Modifier
                            .size(width = 30.dp, height = 4.dp)
                            .background(
                                color = Color(0xFF8D9BE7),
                                shape = RoundedCornerShape(50.dp)
                            )
                    )
                }
            }
        }
    }
}

/**
 * 150dp card that invites the user to discuss the answer with their partner; the button forwards
 * taps to onClick.
 */
@Composable
fun DiscussAnswerCard(partnerNickName: String, onClick: () -> Unit) {
    // ifEmpty is inline, so the composable stringResource call is allowed inside its lambda. It
    // runs only for an empty nickname, so an empty name becomes the generic partner name. A
    // nickname that is only spaces is kept as given.
    val name = partnerNickName.ifEmpty { stringResource(id = R.string.partner_name) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop fills the fixed 150dp box without distortion, trimming whatever overflows.
        Image(
            painter = painterResource(id = R.drawable.connent_partner_card_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.resultpage_answer_discussguide_desc),
                style = interSemiBold.copy(
                    color = Color(0xFF44247B),
                    fontSize = 16.sp
                )
            )
            HeightSpace(20.dp)
            // The name is inserted into the button label with String.format; with an empty
            // nickname the fallback partner name is substituted.
            CommonButton(
                modifier = Modifier.padding(horizontal = 35.dp),
                text = String.format(stringResource(id = R.string.resultpage_answer_discussguide_btn), name)
            ) {
                onClick.invoke()
            }
        }
    }
}

/**
 * Placeholder shown where the discussion content is not available.
 */
@Composable
fun DiscussLockPage() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Center arrangement centres the whole group, including this 50dp spacer, so the image and
        // text appear 25dp below the true centre.
        HeightSpace(50.dp)
        Image(
            painter = painterResource(id = R.drawable.empty_completed),
            contentDescription = "empty",
            contentScale = ContentScale.Crop
        )
        HeightSpace(10.dp)
        androidx.compose.material3.Text(
            modifier = Modifier.padding(horizontal = 25.dp),
            text = stringResource(id = R.string.resultpage_discuss_nonavilable_desc),
            textAlign = TextAlign.Center,
            style = interSemiBold.copy(
                color = appColor.textMain,
                fontSize = 18.sp
            )
        )
    }
}
