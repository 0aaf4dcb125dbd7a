/*
 * Builds the Compose pieces of an explore screen: rows of selectable label chips, a list item for
 * one paired card, avatar markers that show who has answered, and a gradient entry card.
 * LinkedScrollableTabBars owns a shared list of row widths and a derived maximum. Each
 * ExploreTabRow adds its chips' measured pixel widths into its own slot of that list, then ends
 * with a spacer as wide as the gap to the widest row. All rows share one scroll state, so they
 * scroll sideways together, and the spacer lets shorter rows scroll as far as the longest.
 * CommonExploreItem lays out its image, texts and avatar group with ConstraintLayout, and the
 * group picks which avatars to show from finishStatus.
 */
package com.telvinor.explore.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.layout.SubcomposeLayout
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedLabels
import coil.compose.AsyncImage
import com.calrovik.explore.R
import com.miratec.base.WidthSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interSemiBold
import com.miratec.common.util.gotoPrime

/**
 * One label chip. Selection only changes the background and border colours. A tap reports
 * item.label rather than a list position, so callers match chips by label. The vertical padding
 * sits before the background, so the size seen by onSizeChanged includes 5dp above and below the
 * visible chip.
 */
@Composable
fun ExploreSingleTag(
    modifier: Modifier = Modifier,
    item: PairedLabels,
    isSelected: Boolean = false,
    onTabSelected: (label: Int) -> Unit
) {
    // Serves as both the corner radius of the background and border and the text's horizontal
    // padding.
    val r = 10.dp
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .padding(vertical = 5.dp)
            .background(
                color = if (isSelected) Color(0xFFFDF7FF) else appColor.white,
                shape = RoundedCornerShape(r)
            )
            .border(
                1.dp, if (isSelected) Color(0xFF8D9BE7) else Color(0xFFE5E5E5),
                shape = RoundedCornerShape(r)
            )
            .clickable { onTabSelected(item.label) },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = item.labelKey,
            modifier = Modifier.padding(horizontal = r, vertical = 6.dp),
            style = interMedium.copy(
                color = appColor.textMain,
                fontSize = 13.sp
            )
        )
    }
}

/**
 * Draws one row of chips and records its width for the shared layout. Each row must get its own
 * rowIndex into rowWidths, the list shared by all rows. maxWidth is derived from that list, so a
 * write by any row can change the spacer of every row.
 */
@Composable
fun ExploreTabRow(
    tabItems: List<PairedLabels>,
    modifier: Modifier,
    selectLabel: Int,
    rowIndex: Int,
    rowWidths: SnapshotStateList<Float>,
    maxWidth: State<Float>,
    onTabSelected: (label: Int) -> Unit) {
    // Set once the last chip has been measured. Because widths are added rather than assigned,
    // this stops later size changes from being counted twice. It is remembered before the early
    // return so hooks stay in the same order.
    val hasMeasuredFinished = remember { mutableStateOf(false) }
    // An empty row draws nothing and never creates its entry in rowWidths.
    if (tabItems.isEmpty()) return

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        tabItems.forEach { pairedLabel ->
            val width = remember { mutableStateOf(0f) }
            // Example: chips measuring 120px and 80px move this row's entry from 0 to 120 to 200.
            // Neither the 6dp spacing, the trailing WidthSpace nor the start padding is counted.
            ExploreSingleTag(
                modifier = Modifier.onSizeChanged { size ->
                    if (!hasMeasuredFinished.value) {
                        // Rows are measured in index order. Entries are added up to this row's
                        // index, because an empty row before it never adds its own entry.
                        while (rowIndex >= rowWidths.size) {
                            // LinkedScrollableTabBars seeds the list with one 0f, so row 0 reuses
                            // it. Row 2 arriving while the size is 1 appends two zeros.
                            rowWidths.add(0f)
                        }
                        width.value = size.width.toFloat()
                        // Pixel width, not dp. Once the flag is set, a later change in chip size
                        // is not reflected in the total.
                        rowWidths[rowIndex] = rowWidths[rowIndex] + width.value
                        // indexOf returns the first equal item, so this is true only when that
                        // item sits at the last position.
                        if (tabItems.indexOf(pairedLabel) == tabItems.size - 1) {
                            hasMeasuredFinished.value = true
                        }
                    }
                },
                item = pairedLabel,
                isSelected = (selectLabel == pairedLabel.label),
                onTabSelected = { onTabSelected(it) }
            )
            // 补偿一个间距
            if (tabItems.indexOf(pairedLabel) == tabItems.size - 1) {
                WidthSpace(10.dp)
            }
        }
        // 用透明区域占位剩下的空间
        if (rowIndex < rowWidths.size) {
            // The spacer width is the widest total minus this row's total, in pixels, converted to
            // dp. Example: a max of 600px and an own total of 400px at density 2 gives 200px,
            // which is 100dp. The widest row gets 0dp. The size check skips the spacer until this
            // row's entry exists.
            Spacer(modifier = Modifier.width(with(LocalDensity.current) { (maxWidth.value - rowWidths[rowIndex]).toDp() }))
        }
    }
}

/**
 * Subcomposes a Text under the incoming constraints and stores the widest placeable's pixel width
 * in remembered state. It reports a 0×0 layout and places nothing, so the text is never drawn. The
 * state is written during layout, after this composition has already returned. The first result is
 * therefore 0f, and the measured width appears only on the recomposition that the write triggers.
 */
@Composable
fun MeasureTextWidth(text: String): Float {
    val width = remember { mutableStateOf(0f) }

    Box(contentAlignment = Alignment.TopStart) {
        SubcomposeLayout { constraints ->
            val placeable = subcompose("text") {
                Text(text = text)
            }.map { it.measure(constraints) }

            // An empty subcomposition yields 0.
            val w = placeable.maxOfOrNull { it.width } ?: 0
            width.value = w.toFloat()
            layout(0, 0) {}
        }
    }
    return width.value
}

/**
 * Stacks one ExploreTabRow per inner list, in order. The rows share one ScrollState, so scrolling
 * any row scrolls them all by the same offset.
 */
@Composable
fun LinkedScrollableTabBars(
    tabLineList: List<List<PairedLabels>>,
    selectLabel: Int,
    onTabSelected: (label: Int) -> Unit
) {
    // 存储行的宽度
    val rowWidths: SnapshotStateList<Float> = remember { mutableStateListOf(0f) }
    // Recomputed only when rowWidths changes. Example: [200, 450, 300] gives 450. An empty list
    // gives 0f.
    val maxWidth =
        remember {
            derivedStateOf { rowWidths.maxOrNull() ?: 0f }
        }

        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A row's index is looked up with indexOf on the outer list, so equal inner lists
            // resolve to the first one's index.
            tabLineList.forEach { tabItems ->
                ExploreTabRow(
                    tabItems = tabItems,
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(scrollState)
                        .padding(start = 20.dp),
                    selectLabel = selectLabel,
                    rowIndex = tabLineList.indexOf(tabItems),
                    rowWidths = rowWidths,
                    maxWidth = maxWidth,
                    onTabSelected = onTabSelected
                )

        }
    }
}


/**
 * One tappable list row for a paired card: a 70dp image, a two-line title, a category line and the
 * answer-status avatars. With 20dp margins above and below, the image alone makes the row at least
 * 110dp tall.
 */
@Composable
fun CommonExploreItem(
    item: PairedCard,
    partnerAvatarUrl: String,
    avatarUrl: String,
    isPrime: Boolean,
    onClick: () -> Unit
) {
    // item.type is compared with the raw values of PairedCard.Type. The category text checks game,
    // then question, and any other value shows the quiz string.
    val isGame = item.type == PairedCard.Type.Game.value
    val isQuestion = item.type == PairedCard.Type.Question.value
    val isQuiz = item.type == PairedCard.Type.Quiz.value

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick() }) {

        val (image, content, head, divider) = createRefs()

        // Image content
        if (!item.imageUrl.isNullOrEmpty()) {
            // A null or empty imageUrl shows the local default image. Otherwise the image loads
            // asynchronously, with the same drawable as placeholder. Both branches use the same
            // constraints, so the other children are laid out the same way either way.
            AsyncImage(
                model = item.imageUrl,
                contentDescription = "",
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .constrainAs(image) {
                        start.linkTo(parent.start, 20.dp)
                        top.linkTo(parent.top, 20.dp)
                        bottom.linkTo(parent.bottom, 20.dp)
                    },
                placeholder = painterResource(id = R.drawable.default2_img),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(R.drawable.default2_img), contentDescription = "",
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .constrainAs(image) {
                        start.linkTo(parent.start, 20.dp)
                        top.linkTo(parent.top, 20.dp)
                        bottom.linkTo(parent.bottom, 20.dp)
                    },
                contentScale = ContentScale.Crop
            )
        }
        // gotoPrime is evaluated on the card itself. The crown hangs over the image's top-start
        // corner through negative margins: 8.5dp to the left and 7.5dp above.
        if (item.gotoPrime()) {
            val crown = createRef()
            Image(
                painter = painterResource(id = R.drawable.prime_crown_ico),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .constrainAs(crown) {
                        start.linkTo(image.start, (-8.5).dp)
                        top.linkTo(image.top, (-7.5).dp)
                    })
        }

        // Text content
        Column(
            modifier = Modifier
                .constrainAs(content) {
                    // The column spans from 15dp after the image to 10dp before the avatar group.
                    // fillToConstraints makes long titles wrap and ellipsize within that span
                    // rather than pushing the avatars off.
                    start.linkTo(image.end, 15.dp)
                    top.linkTo(parent.top, 20.dp)
                    end.linkTo(head.start, 10.dp)
                    width = Dimension.fillToConstraints
                    bottom.linkTo(parent.bottom, 20.dp)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            val categoryStr =
                if (isGame) stringResource(R.string.category_game) else if (isQuestion) stringResource(
                    R.string.category_question
                ) else stringResource(
                    R.string.category_quiz
                )

            // A null titleKey shows an empty line, and longer titles are cut after two lines.
            Text(
                text = item.titleKey ?: "",
                modifier = Modifier.padding(top = 2.5.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = interSemiBold.copy(
                    color = appColor.textMain,
                    fontSize = 16.sp
                )
            )
            // Shows the category text, a middle dot, then labelKey, at half opacity on a single
            // line.
            Text(
                text = categoryStr + "·" + item.labelKey,
                modifier = Modifier
                    .alpha(0.5f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = interMedium.copy(
                    color = appColor.textMain,
                    fontSize = 13.sp
                )
            )
        }

        // Header avatar group
        Box(
            modifier = Modifier
                .constrainAs(head) {
                    // The avatar group is centred vertically on the image and pinned to the right
                    // edge.
                    top.linkTo(image.top)
                    bottom.linkTo(image.bottom)
                    end.linkTo(parent.end, 0.dp)
                },
            contentAlignment = Alignment.TopStart
        ) {
            CompleteAnswerHeadIconGroup(item.finishStatus, avatarUrl, partnerAvatarUrl)
        }

        // Divider
        Spacer(
            modifier = Modifier
                .constrainAs(divider) {
                    // The divider is pinned to the bottom edge. Its width comes from fillMaxWidth,
                    // not from constraints.
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, 0.dp)
                }
                .background(appColor.divider)
                .fillMaxWidth()
                .height(0.5.dp)
        )
    }
}

/**
 * A 28dp box holding a 25dp circular avatar at its start and a 10dp badge at the bottom-end
 * corner, overlapping the avatar. An empty URL shows the local portrait instead of loading.
 */
@Composable
private fun CompleteAnswerHeadIcon(iconUrl: String, modifier: Modifier = Modifier) {
    // Avatar content
    ConstraintLayout(modifier = modifier.size(28.dp)) {
        val (img, ico) = createRefs()
        if (iconUrl.isNotEmpty()) {
            AsyncImage(
                model = iconUrl,
                contentDescription = "",
                modifier = Modifier
                    .size(25.dp, 25.dp)
                    .clip(CircleShape)
                    .constrainAs(img) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom, 0.dp)
                    },
                placeholder = painterResource(id = R.drawable.me_portrait),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.me_portrait), contentDescription = "",
                modifier = Modifier
                    .size(25.dp, 25.dp)
                    .clip(CircleShape)
                    .constrainAs(img) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top, 0.dp)
                        bottom.linkTo(parent.bottom, 0.dp)
                    },
                contentScale = ContentScale.Crop
            )
        }
        Image(
            painter = painterResource(id = R.drawable.today_yes_icon),
            contentDescription = "",
            modifier = Modifier
                .size(10.dp)
                .constrainAs(ico) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom, 0.dp)
                }
        )
    }
}

/**
 * Maps finishStatus to avatars inside 15dp padding: SelfFinish shows the user's own avatar and
 * PartnerFinish the partner's. Every other value, including unknown ones, shows both overlapping.
 */
@Composable
private fun CompleteAnswerHeadIconGroup(
    finishStatus: Int,
    avatarUrl: String,
    partnerAvatarUrl: String
) {
    Row(
        modifier = Modifier.padding(15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 当前用户已作答
        if (finishStatus == PairedCard.FinishStatus.SelfFinish.value) {
            CompleteAnswerHeadIcon(avatarUrl)
        }
        // 对方已作答
        else if (finishStatus == PairedCard.FinishStatus.PartnerFinish.value) {
            CompleteAnswerHeadIcon(partnerAvatarUrl)
        }
        // 双方都未作答，不展示头像
        else if (finishStatus == PairedCard.FinishStatus.TwoPeopleNotFinish.value) {
        } else {
            // The current user is anchored to the end, and the partner is placed relative to it.
            ConstraintLayout(
                modifier = Modifier

            ) {
                val (current, other) = createRefs()

                // Other User
                CompleteAnswerHeadIcon(
                    partnerAvatarUrl,
                    modifier = Modifier
                        .constrainAs(other) {
                            top.linkTo(current.top)
                            bottom.linkTo(current.bottom)
                            // The negative margin moves the partner's end 5dp past the current
                            // avatar's start, so the two overlap by 5dp.
                            end.linkTo(current.start, (-5).dp)
                        }
                )

                // Current User
                CompleteAnswerHeadIcon(
                    avatarUrl,
                    modifier = Modifier
                        .constrainAs(current) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end, 0.dp)
                        }
                )
            }
        }
    }
}

/**
 * Entry card with a left-to-right gradient between the two colours, a small icon beside the title,
 * a description, and a large icon on the right. Padding comes before background and clickable, so
 * both the gradient and the tap area are inset 20dp on each side.
 */
@Composable
fun ConversationTypesCard(
    startGradient: Color,
    endGradient: Color,
    titleStr: String,
    contentStr: String,
    smallIconId: Int,
    bigIconId: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {

    ConstraintLayout(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .background(
                brush = Brush.horizontalGradient(listOf(startGradient, endGradient)),
                shape = RoundedCornerShape(12.dp)
            )
            .clickable { onClick() }
    ) {
        val (smallIcon, bigIcon, title, content) = createRefs()

        // The small icon is centred vertically on the title line.
        Image(
            painter = painterResource(id = smallIconId),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(smallIcon) {
                    start.linkTo(parent.start, 15.dp)
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                }
                .size(15.dp)
        )

        // The large icon keeps its drawable's own size. It has no bottom constraint, so it does
        // not set the card's height.
        Image(
            painter = painterResource(id = bigIconId),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(bigIcon) {
                    end.linkTo(parent.end, 20.dp)
                    top.linkTo(parent.top, 24.dp)
                }
        )

        Text(
            text = titleStr,
            modifier = Modifier.constrainAs(title) {
                start.linkTo(smallIcon.end, 4.dp)
                top.linkTo(parent.top, 15.dp)
            },
            style = interSemiBold.copy(
                color = appColor.textMain,
                fontSize = 16.sp
            )
        )

        // The description's 15dp bottom margin sets the card's height. Its width runs from the
        // left edge to 10dp before the large icon, so text wraps rather than running under the
        // icon.
        Text(
            text = contentStr,
            modifier = Modifier.constrainAs(content) {
                start.linkTo(parent.start, 15.dp)
                top.linkTo(title.bottom, 4.dp)
                end.linkTo(bigIcon.start, 10.dp)
                bottom.linkTo(parent.bottom, 15.dp)
                width = Dimension.fillToConstraints
            },
            style = interMedium.copy(
                color = appColor.textSec,
                fontSize = 14.sp
            )
        )

    }
}
