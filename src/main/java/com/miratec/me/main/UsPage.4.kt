package com.miratec.me.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.belvatix.be.model.paired.PairCodeInfo

import com.miratec.base.HeightSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interSemiBold
import com.miratec.me.R

/**
 * Card showing how many of the four profile tasks are done; both info rows share
 * onCoupleInfoClick, passing true for couple info and false for personal info.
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
        // Derived only from profileInfo.profileFinished; it shows "0/4" on the first frame until
        // the effect below has run.
        mutableStateOf(0)
    }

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
        // The effect reruns for each new profileInfo, so the count restarts here; without it the
        // increments would add up past 4.
        profileFinishCount.value = 0

        // Comparing the masked result with the whole value requires every bit of that flag to be
        // set. For example, if only the photo and anniversary bits are set, the count ends at 2
        // and the header reads "2/4".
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

    // The first padding sits outside the tinted background, giving a 20dp margin; the later
    // horizontal padding insets the content inside the card.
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

            // The fixed denominator matches the four flag checks above.
            Text(
                text = profileFinishCount.value.toString() +"/4",
                style = interSemiBold.copy(color = appColor.themeColor, fontSize = 18.sp)
            )
        }

        HeightSpace(20.dp)

        ProfileSingleTask(title = stringResource(R.string.us_task_profile_photo), finished = photoTaskFinished.value, onClick = onPhotoClick)

        ProfileSingleTask(title = stringResource(id = R.string.us_task_add_anniversary), finished = anniversaryTaskFinished.value, onClick = onAnniversaryClick)

        ProfileSingleTask(title = stringResource(id = R.string.us_task_couple_info), finished = coupleInfoTaskFinished.value, onClick = { onCoupleInfoClick(true) })

        ProfileSingleTask(title = stringResource(id = R.string.us_task_personal_info), finished = personalInfoTaskFinished.value, onClick = { onCoupleInfoClick(false) })

    }

}
