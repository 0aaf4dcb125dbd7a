package com.miratec.me.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import cn.belvatix.be.model.paired.PairCodeInfo
import cn.belvatix.be.model.paired.PairedActivityInfo
import com.miratec.base.LottieFromAssert
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.AppColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interSemiBold
import com.miratec.me.R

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
    // The list order sets each tab's index: 0 is the profile tab and 1 is the activity tab, which
    // the content switch below relies on.
    val tabTitles = listOf(
        stringResource(R.string.us_profile_title),
        stringResource(R.string.us_activity_title)
    )
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        val (tabRow,divider,content,getPrime) = createRefs()

        Divider(
            modifier = Modifier.fillMaxWidth()
                .constrainAs(divider) {
                    // The divider's top is tied to the tab row's top, so it lies along the upper
                    // edge of the 48dp tab row.
                    top.linkTo(tabRow.top)
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(2.dp)
                },
            color = AppColor.textMain.copy(alpha = 0.1f),
            thickness = 1.dp
        )

        // The tab row has no top constraint, so it stays at the parent's top.
        Row(
            modifier = Modifier.fillMaxWidth()
                .constrainAs(tabRow) {
                    start.linkTo(parent.start)
                    height = Dimension.value(48.dp)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            tabTitles.forEachIndexed { index, title ->
                val isSelected = selectedTabIndex == index
                // Each tab gets weight 1f, so the tabs split the row width equally and the whole
                // column is the click target.
                Column(
                    modifier = Modifier.weight(1f)
                        .padding(top = 10.dp)
                        .clickable{ onTabSelected(index) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(bottom = 6.dp),
                        textAlign = TextAlign.Center,
                        style = if(isSelected)
                            interSemiBold.copy(
                                color = AppColor.textSec,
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
                    top.linkTo(tabRow.bottom)
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                    // When the user is prime the banner is Gone, which collapses it so that
                    // content anchored to its bottom moves up to sit right under the tab row.
                    visibility = if (isPrime) Visibility.Gone else Visibility.Visible
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Gone only affects the layout, so this check keeps the banner content from being
            // composed at all for prime users.
            if(!isPrime){
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(90.dp)
                        .nonInteractClick {  } ,
                    contentAlignment = Alignment.Center
                ){

                    LottieFromAssert(
                        "get_prime_button_an.json",
                        modifier = Modifier.fillMaxWidth().height(90.dp)
                    )
                    // Declared after the animation inside a centred Box, so the label draws on top
                    // of it at 9.sp times 2, which is 18sp.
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


        // Only index 0 shows the profile; every other index, including out-of-range values, falls
        // through to the activity content.
        if (selectedTabIndex == 0) {
            CompleteProfileContent(
                modifier = Modifier.constrainAs(content) {
                    // The content hangs from the banner's bottom rather than the tab row's, so it
                    // clears the 90dp banner when it is shown and follows the tab row when the
                    // banner is Gone.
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
