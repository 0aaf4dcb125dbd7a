/*
 * Composables that draw a paired-user summary: a two-sided satisfaction comparison, an overlapping
 * pair of avatars with both nicknames, a two-tab section for profile tasks and activity counts, an
 * overall result row and a small highlighted tip. ProfilesAndActivityGroup picks its body by tab
 * index, showing either CompleteProfileContent, which builds one ProfileSingleTask row per task,
 * or YourActivityContent, which builds one SingleActivityContent row per metric. The caller holds
 * all data, the selected tab and every click action, and passes them in as parameters and
 * callbacks. The only local state is measured box sizes in SatisfyGroup and the task flags that
 * CompleteProfileContent derives from a bit mask.
 */
package com.miratec.me.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.miratec.base.HeightSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.Visibility
import cn.belvatix.be.model.paired.PairCodeInfo
import cn.belvatix.be.model.paired.PairedActivityInfo
import coil.compose.AsyncImage
import com.miratec.base.LottieFromAssert
import com.miratec.base.WidthSpace
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.AppColor
import com.miratec.base.theme.interSemiBold
import com.miratec.me.R

/**
 * Shows a label above a row with the user's percentage in a left pill, the partner's percentage in
 * a right pill and an emoji between them. Each pill has a darker fill bar whose width is the given
 * percentage of the pill's measured width. A count of 0 is treated as unknown: no bar is drawn and
 * "?%" is shown.
 */
@Composable
fun SatisfyGroup(labelKey: String, satisfactionCount: Int, partnerSatisfactionCount: Int, emojiId: Int) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "- $labelKey -", fontSize = 14.sp,
            style = interMedium.copy(color = appColor.textMain.copy(0.5f))
        )

        HeightSpace(10.dp)

        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // Three references: the left pill, the centred emoji and the right pill. Both pills
            // take their vertical bounds from the emoji.
            val (leftSatisfaction, emoji, rightSatisfaction) = createRefs()

            // With start and end linked to the parent using equal 13dp margins, and top and bottom
            // linked to the parent, the emoji sits in the centre. Its own size sets the row
            // height.
            Image(
                painter = painterResource(id = emojiId), contentDescription = null,
                modifier = Modifier.constrainAs(emoji) {
                    start.linkTo(parent.start, 13.dp)
                    end.linkTo(parent.end, 13.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            )

            // Pixel sizes of each pill, written by onSizeChanged. They start at 0, so the first
            // frame draws an empty bar; the size callback then updates this state and a
            // recomposition gives the bar its width.
            var leftParentWidth by remember { mutableStateOf(0) }
            var leftParentHeight by remember { mutableStateOf(0) }

            var rightParentWidth by remember { mutableStateOf(0) }
            var rightParentHeight by remember { mutableStateOf(0) }

            // Pixels per dp, used to turn the measured pixel sizes back into Dp for the fill bar.
            val localDensity = LocalDensity.current.density


            // The left pill runs from the parent start to 20dp past the emoji's start edge,
            // because the end margin is negative, so the pill reaches under the emoji. Its height
            // fills the space between the emoji's top and bottom.
            Box(
                Modifier.onSizeChanged { size -> leftParentWidth = size.width; leftParentHeight = size.height }
                    .background(Color(0xFF8D9BE7).copy(0.10f), RoundedCornerShape(20.dp))
                    .constrainAs(leftSatisfaction) {
                        start.linkTo(parent.start); width = Dimension.fillToConstraints
                        end.linkTo(emoji.start, -(20.dp))
                        top.linkTo(emoji.top); bottom.linkTo(emoji.bottom); height = Dimension.fillToConstraints
                    },
                contentAlignment = Alignment.CenterStart
            ) {

                // Fill bar covering the given percentage of the measured box width
                if (satisfactionCount != 0) Box(
                    Modifier.width(Dp(leftParentWidth.toFloat() / localDensity * satisfactionCount / 100))
                        .height(Dp(leftParentHeight.toFloat() / localDensity))
                        .background(Color(0xFF8D9BE7).copy(0.20f), RoundedCornerShape(20.dp))
                )

                // takeIf turns 0 into null, and the elvis operator then shows "?", so a count of 0
                // reads "?%". Any other value, for example 40, reads "40%".
                Text(
                    text = "${satisfactionCount.takeIf { it != 0 } ?: "?"}%",
                    style = interBold.copy(color = appColor.textMain, fontSize = 14.sp),
                    modifier = Modifier.padding(horizontal = 13.dp, vertical = 7.dp)
                )

            }

            // Mirror of the left pill: it starts 20dp before the emoji's end edge and runs to the
            // parent end. Its content is aligned to the end, so the fill bar grows from the right.
            Box(
                Modifier.onSizeChanged { size -> rightParentWidth = size.width; rightParentHeight = size.height }
                    .background(Color(0xFFFB9788).copy(0.1f), RoundedCornerShape(20.dp))
                    .constrainAs(rightSatisfaction) {
                        start.linkTo(emoji.end, -(20.dp)); width = Dimension.fillToConstraints
                        end.linkTo(parent.end)
                        top.linkTo(emoji.top); bottom.linkTo(emoji.bottom); height = Dimension.fillToConstraints
                    },
                contentAlignment = Alignment.CenterEnd
            ) {

                // Bar width is measured pixels / density * count / 100. For example, a 300px pill
                // at density 2 is 150dp wide, and a count of 40 gives a 60dp bar. Only positive
                // counts draw a bar here.
                if (partnerSatisfactionCount > 0) Box(
                    Modifier.width(Dp(rightParentWidth.toFloat() / localDensity * partnerSatisfactionCount / 100))
                        .height(Dp(rightParentHeight.toFloat() / localDensity))
                        .background(Color(0xFFFB9788).copy(0.2f), RoundedCornerShape(20.dp))
                )


                // The text is drawn after the bar inside the same Box, so it sits on top of the
                // bar.
                Text(
                    text = "${partnerSatisfactionCount.takeIf { it != 0 } ?: "?"}%",
                    style = interBold.copy(color = appColor.textMain, fontSize = 14.sp),
                    modifier = Modifier.padding(horizontal = 13.dp, vertical = 7.dp)
                )
            }
        }


    }
}

// Header with the user's and the partner's avatars, overlapping, and both nicknames below.
@Composable
fun HeadHasPartnerGroup(
    modifier: Modifier,
    userNickName: String,
    partnerNickName: String,
    avatar: String?,
    partnerAvatar: String?,
) {
    // The user's avatar and the partner's avatar are stacked in one Box, with the single nickname
    // line below them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The Box wraps its content, so its width is the partner avatar plus its 65dp start
            // padding. That is 145dp for two 80dp avatars, which overlap by 15dp.
            Box(
                modifier = Modifier.wrapContentWidth(),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The partner avatar is pushed 65dp from the start. It is declared first, so the
                // user's avatar, drawn later, covers the overlapping 15dp.
                Box(
                    modifier = Modifier.padding(start = 65.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null or empty partner avatar shows a fixed drawable. If a URL fails to
                    // load, the error painter shows the portrait drawable instead.
                    if (partnerAvatar.isNullOrEmpty()) {
                        Image(
                            painter = painterResource(id = R.drawable.today_pair_img),
                            contentDescription = "",
                            modifier = Modifier
                                .size(80.dp)
                                .clip(CircleShape),
                        )
                    } else {
                        AsyncImage(
                            model = partnerAvatar,
                            contentDescription = "",
                            modifier = Modifier
                                .size(80.dp)
                                .clip(CircleShape)
                                .border(1.5.dp, appColor.white, CircleShape),
                            error = painterResource(id = R.drawable.me_portrait),
                        )
                    }
                }
                // The user avatar sits at the Box start. A null or empty value shows the portrait
                // drawable, and that same drawable is the fallback when loading fails. Its border
                // is 3dp, against 1.5dp for the partner.
                if (avatar.isNullOrEmpty()) {
                    Image(
                        painter = painterResource(id = R.drawable.me_portrait),
                        contentDescription = "",
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape),
                    )
                } else {
                    AsyncImage(
                        model = avatar,
                        contentDescription = "",
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape)
                            .border(3.dp, appColor.white, CircleShape),
                        error = painterResource(id = R.drawable.me_portrait),
                    )
                }
            }
        }
        // Both nicknames are joined with " & " on one centred line, and an ellipsis cuts off text
        // that is too long.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 13.dp),
            textAlign = TextAlign.Center,
            text = userNickName + " & " + partnerNickName,
            style = interMedium.copy(
                color = appColor.textMain,
                fontSize = 18.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

// Tab row switching between the profile and activity sections, with a prime
// promotion banner shown to users who are not prime yet.
@Composable
fun ProfilesAndActivityGroup(
    profileInfo: PairCodeInfo,
    activityInfo: PairedActivityInfo,
    isPrime: Boolean,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    onPhotoClick: () -> Unit,
    onAnniversaryClick: () -> Unit,
    onCoupleInfoClick: (Boolean) -> Unit
) {
    // List order sets the tab index: 0 is the profile tab and 1 is the activity tab.
    // selectedTabIndex is compared with these indices, and onTabSelected receives them.
    val tabTitles = listOf(
        stringResource(R.string.us_profile_title),
        stringResource(R.string.us_activity_title)
    )
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The divider, tab row, prime banner and content are placed with constraints. The content
        // is linked below the banner, which in turn is linked below the tab row.
        val (tabRow,divider,content,getPrime) = createRefs()

        // The divider's top is linked to the tab row's top. Its height is given as 2dp, while the
        // line itself is 1dp thick.
        Divider(
            modifier = Modifier.fillMaxWidth()
                .constrainAs(divider) {
                    top.linkTo(tabRow.top)
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(2.dp)
                },
            color = appColor.textMain.copy(alpha = 0.1f),
            thickness = 1.dp
        )

        // A fixed 48dp row in which each title takes an equal share of the width through
        // weight(1f).
        Row(
            modifier = Modifier.fillMaxWidth()
                .constrainAs(tabRow) {
                    start.linkTo(parent.start)
                    height = Dimension.value(48.dp)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The selected style is chosen only by comparing indices; this composable keeps no
            // selection of its own. A click reports the index through onTabSelected, and the
            // highlight moves only after the caller passes the new selectedTabIndex back in.
            tabTitles.forEachIndexed { index, title ->
                val isSelected = selectedTabIndex == index
                Column(
                    modifier = Modifier.weight(1f)
                        .padding(top = 10.dp)
                        .clickable{ onTabSelected(index) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Both styles use 8.sp.times(2), which is 16sp. Only the font weight and the
                    // colour change with selection.
                    Text(
                        text = title,
                        modifier = Modifier.padding(bottom = 6.dp),
                        textAlign = TextAlign.Center,
                        style = if(isSelected)
                            interSemiBold.copy(
                                color = appColor.textSec,
                                fontSize = 8.sp.times(2)
                            )
                        else
                            interMedium.copy(
                                color = Color(0xCC3D3D3D),
                                fontSize = 8.sp.times(2)
                            )

                    )

                        // 底部横向下划线
                    if (isSelected) {
                        // A 100dp by 4dp spacer, drawn only under the selected title. Its 50dp
                        // corner radius is more than half its height, which gives it fully rounded
                        // ends.
                        Spacer(
                            modifier = Modifier
                                .size(width = 100.dp, height = 4.dp) // 下划线粗细
                                .background(
                                    color = Color(0xFF8D9BE7),
                                    shape = RoundedCornerShape(50.dp)
                                )
                        )
                    }
                }
            }
        }

        // 普通用户引导点击获得高级会员
        // 获取普通用户的传递动效
        Column(
            modifier = Modifier.fillMaxWidth()
                .constrainAs(getPrime) {
                    // When isPrime is true this column is Gone, so the content linked to its
                    // bottom moves up to sit right under the tab row. When isPrime is false it
                    // adds 90dp.
                    top.linkTo(tabRow.bottom)
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                    visibility = if (isPrime) Visibility.Gone else Visibility.Visible
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The children are skipped as well when isPrime is true, so a prime user gets neither
            // the animation nor the click target.
            if(!isPrime){
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(90.dp)
                        .nonInteractClick(ProfilesAndActivityGroupOpenPrimeSignUp),
                    contentAlignment = Alignment.Center
                ){

                    // The animation from the named asset fills the 90dp box. The label declared
                    // after it is centred on top of it.
                    LottieFromAssert(
                        "get_prime_button_an.json",
                        modifier = Modifier.fillMaxWidth().height(90.dp)
                    )
                    androidx.compose.material.Text(
                        text = stringResource(R.string.claim_prime_btn_desc),
                        style = interBold.copy(
                            color = Color(0xFF755116),
                            fontSize = 9.sp.times(2)
                        )
                    )
                }

            }
        }


        // Index 0 shows the profile tasks. Every other value, not just 1, shows the activity
        // counts.
        if (selectedTabIndex == 0) {
            CompleteProfileContent(
                modifier = Modifier.constrainAs(content) {
                    top.linkTo(getPrime.bottom)  // 放在获得高级功能之下,需要绑定上面之上的元件
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                },
                profileInfo,
                onPhotoClick = onPhotoClick,
                onAnniversaryClick = onAnniversaryClick,
                onCoupleInfoClick = onCoupleInfoClick
            )
        } else {
            // Linked to the banner's bottom in the same way as the profile branch, so both
            // branches sit at the same place whether the banner is shown or not.
            YourActivityContent(
                activityInfo = activityInfo,
                modifier = Modifier.constrainAs(content) {
                    top.linkTo(getPrime.bottom)
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                },
            )
        }

    }
}

/**
 * Shows a progress header "n/4" and four task rows. n and the finished state of each row come from
 * the profileFinished bit mask of profileInfo. The photo and anniversary rows call their own
 * callbacks. The couple-info row calls onCoupleInfoClick(true), and the personal-info row calls
 * onCoupleInfoClick(false).
 */
@Composable
fun CompleteProfileContent(
    modifier: Modifier,
    profileInfo: PairCodeInfo,
    onPhotoClick:()->Unit,
    onAnniversaryClick:()->Unit,
    onCoupleInfoClick:(keyIsBoth:Boolean)->Unit
) {

    //0: not complete  1: 1/4  2: 2/4 3: 3/4  4: 4/4
    val profileFinishCount = remember {
        mutableStateOf(0)
    }

    // One flag per task, read by the matching ProfileSingleTask row. They stay false until the
    // effect below sets them.
    val photoTaskFinished = remember {
        mutableStateOf(false)
    }
    val anniversaryTaskFinished = remember {
        mutableStateOf(false)
    }
    val coupleInfoTaskFinished = remember {
        mutableStateOf(false)
    }
    val personalInfoTaskFinished = remember {
        mutableStateOf(false)
    }

    // profileFinished is a bit mask of the finished ProfileFinished tasks
    LaunchedEffect(profileInfo) {
        // The effect runs again whenever a profileInfo that differs from the last one is passed.
        // It restarts the count at 0 before adding one per set bit, so running it again never
        // counts a task twice.
        profileFinishCount.value = 0

        // (mask and bit) == bit is true only when every bit of that task's value is set in the
        // mask. For example, if only the photo bit and the anniversary bit are set, the count ends
        // at 2 and the header reads "2/4".
        if ((profileInfo.profileFinished and PairCodeInfo.ProfileFinished.ProFilePhoto.value) == PairCodeInfo.ProfileFinished.ProFilePhoto.value) {
            profileFinishCount.value += 1
            photoTaskFinished.value = true
        }

        if ((profileInfo.profileFinished and PairCodeInfo.ProfileFinished.Anniversary.value) == PairCodeInfo.ProfileFinished.Anniversary.value) {
            profileFinishCount.value += 1
            anniversaryTaskFinished.value = true

        }

        if ((profileInfo.profileFinished and PairCodeInfo.ProfileFinished.CoupleInformation.value) == PairCodeInfo.ProfileFinished.CoupleInformation.value) {
            profileFinishCount.value += 1
            coupleInfoTaskFinished.value = true

        }

        if ((profileInfo.profileFinished and PairCodeInfo.ProfileFinished.PersonalInformation.value) == PairCodeInfo.ProfileFinished.PersonalInformation.value) {
            profileFinishCount.value += 1
            personalInfoTaskFinished.value = true
        }

    }

    // The outer padding is applied before the background, so the tinted card is inset 20dp from
    // the edges. The second padding keeps the rows 10dp inside the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding( 20.dp)
            .background(Color(0x1A8D9BE7), RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top=20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.us_profile_taskcompleteprogress_title),
                modifier = Modifier.weight(1f),
                style = interSemiBold.copy(color = appColor.textMain, fontSize = 18.sp)
            )

            // The header shows the count over a fixed total of four tasks, matching the four
            // checks above.
            Text(
                text = profileFinishCount.value.toString() +"/4",
                style = interSemiBold.copy(color = appColor.themeColor, fontSize = 18.sp)
            )
        }

        HeightSpace(20.dp)

        ProfileSingleTask(title = stringResource(R.string.us_task_profile_photo), isFinish = photoTaskFinished.value, onClick = onPhotoClick)

        ProfileSingleTask(title = stringResource(id = R.string.us_task_add_anniversary), isFinish = anniversaryTaskFinished.value, onClick = onAnniversaryClick)

        // The couple-info row and the personal-info row share one callback. The Boolean argument
        // tells them apart.
        ProfileSingleTask(title = stringResource(id = R.string.us_task_couple_info), isFinish = coupleInfoTaskFinished.value, onClick = { onCoupleInfoClick(true) })

        ProfileSingleTask(title = stringResource(id = R.string.us_task_personal_info), isFinish = personalInfoTaskFinished.value, onClick = { onCoupleInfoClick(false) })

    }

}

/**
 * Shows one task row. An unfinished row calls onClick when clicked. A finished row ignores clicks,
 * dims its title to half alpha, strikes it through and shows the finished icon.
 */
@Composable
fun ProfileSingleTask(title: String, isFinish: Boolean = false, onClick: () -> Unit) {
    // The bottom padding comes before the click handler and the background. The 12dp gap under
    // each row is therefore neither clickable nor white, and serves as spacing between the rows.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .nonInteractClick {
                // The isFinish check runs at click time, inside the handler. A finished task's row
                // stays in place but does nothing when clicked.
                if (!isFinish) {
                    onClick()
                }
            }
            .background(color = appColor.white, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            modifier = Modifier.padding(end = 20.dp),
            style = interMedium.copy(
                color = if (isFinish) appColor.textMain.copy(alpha = 0.5f) else appColor.textMain,
                fontSize = 14.sp,
                textDecoration = if (isFinish) TextDecoration.LineThrough else TextDecoration.None
            )
        )
        // The weighted spacer takes the remaining width, which pushes the status icon to the row
        // end.
        Spacer(Modifier.weight(1f))
        Image(
            painter = if (isFinish) painterResource(id = R.drawable.icon_profile_finish)
            else painterResource(
                id = R.drawable.icon_profile_unfinish
            ),
            contentDescription = null
        )
    }
}

/**
 * Shows a title and then three comparison rows: conversations answered, current streak and games
 * won. Each row takes the user's value from activityInfo and the partner's value from its paired
 * field.
 */
@Composable
fun YourActivityContent(activityInfo: PairedActivityInfo, modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            stringResource(R.string.us_activity_youractivity_title), style = interSemiBold.copy(
                color = appColor.textMain,
                fontSize = 18.sp
            )
        )
        SingleActivityContent(
            stringResource(R.string.us_activity_convanswered),
            R.drawable.gamesresult_yes_icon,
            activityInfo.conversationCount,
            activityInfo.pairedConversationCount
        )
        SingleActivityContent(
            stringResource(R.string.us_activity_currentstreak),
            R.drawable.streak_flame_highlight_ico,
            activityInfo.streak,
            activityInfo.pairedStreak
        )
        SingleActivityContent(
            stringResource(R.string.us_activity_gamewon), R.drawable.winner_ico,
            activityInfo.gameWon,
            activityInfo.pairedGameWon
        )
    }
}

// Lays out a titled header line, two count badges and a round icon centered over them.
@Composable
fun SingleActivityContent(
    title: String,
    @DrawableRes iconId: Int,
    meCount: Int,
    partnerCount: Int
) {
    // Shows a dimmed "- title -" label above a comparison row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "- $title -",
            style = interMedium.copy(
                color = appColor.textMain.copy(0.5f)
            ),
            fontSize = 14.sp
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The two count pills each take half of the row through equal weights. The user count
            // is aligned to the start of the left pill, and the partner count to the end of the
            // right pill.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(appColor.themeColor.copy(alpha = 0.1f), RoundedCornerShape(50)),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = meCount.toString(),
                        modifier = Modifier.padding(start = 10.dp, top = 8.dp, bottom = 8.dp),
                        style = interBold.copy(
                            color = appColor.textMain,
                            fontSize = 14.sp
                        )
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(Color(0xFFFB9788).copy(alpha = 0.1f), RoundedCornerShape(50)),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Text(
                        text = partnerCount.toString(),
                        modifier = Modifier.padding(top = 8.dp, end = 10.dp, bottom = 8.dp),
                        style = interBold.copy(
                            color = appColor.textMain,
                            fontSize = 14.sp
                        )
                    )
                }
            }
            // Declared after the Row inside a centred Box, so the round icon badge is drawn on top
            // of the point where the two pills meet.
            Box(
                modifier = Modifier
                    .background(appColor.white, CircleShape)
                    .border(1.dp, Color(0xFFD8D8D8), CircleShape)
                    .padding(6.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = iconId),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Shows the user's and the partner's results side by side, each with a nickname caption and a
 * coloured end bar. The user's side uses the theme colour and the partner's side uses the partner
 * colour.
 */
@Composable
fun OverallResult(context: Context, meResult: Int, partnerResult: Int, partnerNickName: String, meNickName: String) {

    // A result of 0 means it is not known yet
    val myResult = if (meResult == 0) "?%" else "$meResult" + "%"
    // The same rule applies to the partner: 0 shows "?%", and a value such as 75 shows "75%".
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
            // The nickname is put into the same format string resource on both sides. An empty
            // user nickname is passed in as it is.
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
        // The weighted spacer pushes the partner's column and bar to the right edge.
        Spacer(Modifier.weight(1f))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // An empty partner nickname is replaced by the partner_name string resource before it
            // is put into the caption.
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
        Spacer(Modifier.size(10.dp, 40.dp).background(appColor.gamePartnerTheme, RoundedCornerShape(5.dp)))
    }

}

// A small highlighted tip with centred text and a canvas mark at its top centre.
@Composable
fun InvitePartnerTip(
    text: String,
    modifier: Modifier = Modifier
) {
    // The horizontal padding is applied before the background, so the highlight is inset 20dp on
    // each side. The 30dp height includes the canvas mark.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(30.dp)
            .padding(horizontal = 20.dp)
            .background(appColor.highlight, RoundedCornerShape(11.dp))
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            style = interMedium.copy(
                color = appColor.white,
                fontSize = 12.sp
            )
        )
        // The path is a white triangle with its 22px base along the bottom of the canvas and its
        // apex 1px below the top, centred on the canvas. The offsets are in pixels, not dp. For
        // example, at density 3 the 22dp canvas is 66px wide: the base runs from x=22 to x=44 and
        // the apex is at (33, 1).
        Canvas(
            modifier = Modifier
                .size(22.dp)
                .padding(top = 0.dp)
                .align(Alignment.TopCenter),
            onDraw = {
                val p = Path()
                p.moveTo(size.width / 2 - 11f, size.height)
                p.lineTo(size.width / 2 + 11f, size.height)
                p.lineTo(size.width / 2, 1f)
                drawPath(p, Color.White)
            }
        )
    }
}
