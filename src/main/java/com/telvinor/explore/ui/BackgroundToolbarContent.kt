/*
 * Draws the collapsing header of the explore list as an extension on CollapsingToolbarScope, so it
 * sits inside the scaffold's toolbar. Three layers are stacked: a compact title bar, a round close
 * icon, and a large centred card with icon, title and description. The toolbar state's progress
 * sets the opacity of each layer, so the compact bar fades in as the close icon and card fade out.
 * Tapping either back control finishes the given activity.
 */
package com.telvinor.explore.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import cn.belvatix.be.model.paired.PairedCategory
import cn.belvatix.be.model.paired.PairedLabels
import com.calrovik.explore.R
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interRegular
import kotlin.math.max
import kotlin.math.min
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.CollapsingToolbarScope

/**
 * The category supplies the large card's icon and description, while title appears in both the
 * compact bar and the large card.
 */
@Composable
internal operator fun CollapsingToolbarScope.invoke(
    labelCardInfo: PairedCategory,
    state: CollapsingToolbarScaffoldState,
    title: String,
    activity: ExploreListActivity
) {
    // The "All" label with type 0 has no header
    if (labelCardInfo.label != PairedLabels.Label.All.value || labelCardInfo.type != 0) {
        // The bar is 44 dp tall plus the status bar inset, and its children add that inset as top
        // padding so their content sits below the status bar; its opacity equals progress, so 0
        // hides it and 0.5 shows it half visible.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .graphicsLayer {
                    alpha = state.toolbarState.progress
                }
                .background(getAppColor().whiteBackgroundColor),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first padding lies outside the clickable area, while the inner 10 dp padding
            // after clickable widens the touch target around the arrow.
            Image(
                painter = painterResource(id = R.drawable.ic_back_left_arrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = 6.dp,
                        top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                    )
                    .clickable {
                        // Taps finish the activity only while progress is non-zero, which is when
                        // the bar has any opacity; at 0 the invisible arrow ignores clicks.
                        if (state.toolbarState.progress != 0f) {
                            activity.finish()
                        }
                    }
                    .padding(10.dp)
            )

            // weight(1f) gives the title all the width left after the arrow, and the title is
            // centred in that space.
            Text(
                text = title,
                style = interBold.copy(fontSize = 18.sp, color = getAppColor().textMain),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                    )
            )
        }

        // The close icon is composed only while progress is non-zero, and its opacity is 1 minus
        // progress clamped to 0..1; at progress 0.25 it shows at 0.75, and at 1 it is fully
        // transparent.
        if (state.toolbarState.progress != 0f) {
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
                    .graphicsLayer {
                        alpha = max(
                            0f,
                            min(
                                1f,
                                1 - state.toolbarState.progress
                            )
                        )
                    }
                    .clickable { activity.finish() }
            )
        }

        // The card's opacity is 0.7 minus progress, capped at 1: progress 0 gives 0.7, 0.4 gives
        // 0.3, and from 0.7 upward the value is 0 or below, so the card never shows fully opaque.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 30.dp,
                    end = 20.dp,
                    bottom = 20.dp
                )
                .graphicsLayer {
                    alpha = min(
                        1f,
                        1 - (state.toolbarState.progress + 0.3f)
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null or empty icon shows the bundled drawable; otherwise Coil loads
            // labelCardInfo.icon, shows the same drawable as a placeholder and clips the result to
            // a circle.
            if (labelCardInfo.icon.isNullOrEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.communication_icon),
                    contentDescription = "",
                    modifier = Modifier.size(60.dp),
                    contentScale = ContentScale.Crop
                )
            } else {
                AsyncImage(
                    model = labelCardInfo.icon,
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.communication_icon),
                    contentScale = ContentScale.Crop
                )
            }
            Text(
                text = title,
                modifier = Modifier
                    .padding(top = 12.dp),
                style = interBold.copy(
                    fontSize = 22.sp,
                    color = getAppColor().textMain
                )
            )

            // The description comes from contentKey and is centred, drawn at 0.8 opacity on top of
            // the card's own fade.
            Text(
                text = labelCardInfo.contentKey,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .alpha(0.8f),
                style = interRegular.copy(
                    fontSize = 13.sp,
                    color = getAppColor().textMain
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}
