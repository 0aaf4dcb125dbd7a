/*
 * Shows an editable profile screen in one of two modes, chosen by a boolean intent extra: a couple
 * mode with three paired-relationship choices, or an individual mode with birthday and gender.
 * initArgument reads the flag and logs a screen view, initData asks the view model to load the
 * paired-user info, and LoadPageContent observes the view model's LiveData and redraws. Each row
 * is drawn by CommonSelectItem and opens a bottom dialog whose callback sends the new choice back
 * through the view model. Stored choices are 1-based, with 0 meaning unset, while dialog indexes
 * are 0-based.
 */
package com.miratec.me.coupleinfo

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvatix.be.model.paired.PairedUserInfo
import com.calrovik.anniversary.ui.BottomDateDialog
import com.miratec.base.HeightSpace
import com.miratec.base.WidthSpace
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.base.user.UserRepository
import com.miratec.common.ui.BottomWheelDialog
import com.miratec.me.R
import com.miratec.util.time.TimeUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 描述：Profile界面，个人信息展示界面
 */
@AndroidEntryPoint
class CoupleInfoActivity : Hilt_CoupleInfoActivity() {
    /**
     * Obtained lazily through the activity's ViewModel store, so the same instance and its
     * LiveData persist across configuration changes.
     */
    val viewModel: CoupleInfoViewModel by viewModels()

    /**
     * Injected by Hilt, so it is only usable after injection. Individual mode reads its birthday
     * and gender as fallbacks when the view model holds 0.
     */
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * 获取Router参数
     */
    private var isRelationShip: Boolean = false
    /**
     * Reads the mode flag, which defaults to individual mode when the intent or the extra is
     * missing, then records the matching screen name. The flag must be set here before
     * LoadPageContent runs, because every branch of the content reads it.
     */
    override fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean {
        intent?.apply {
            isRelationShip = getBooleanExtra("bundle_key_boolean", false)
        }
        if(isRelationShip){
            trackViewScreen("CR_CoupleInfo设置页")
        }else{
            trackViewScreen("CR_PersonalInfo设置页")
        }
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Starts the paired-info load. The couple rows stay hidden until pairedUserInfo emits a
        // non-null value.
        viewModel.getPairUserInfo()
    }

    /**
     * 页面的背景内容，需要自己全屏
     */
    @Composable
    override fun GetBackground() {
        // Fills the whole window with a flat light colour behind the content.
        Box(modifier = Modifier.fillMaxSize().background(Color(0xFFF2F6FF)))
    }

    /**
     * 内容区域
     */
    @Composable
    override fun LoadPageContent() {
        // Each State holds null until its LiveData first emits, and a new emission triggers
        // recomposition of this content.
        val pairedUserInfo = viewModel.pairedUserInfo.observeAsState()
        val birthdayInfo = viewModel.birthdayInfo.observeAsState()
        val genderInfo = viewModel.genderInfo.observeAsState()
        // Option lists are rebuilt on each composition. Their order defines the meaning of each
        // stored value: position i holds the label for value i + 1.
        val datesItemScr = arrayListOf(
            getString(R.string.questionnaire01_button_yes), getString(R.string.singup_question4_choice1),
            getString(R.string.singup_question4_choice2), getString(R.string.questionnaire01_button_no)
        )
        val statusItemScr = arrayListOf(
            getString(R.string.singup_question3_choice1), getString(R.string.singup_question3_choice2),
            getString(R.string.singup_question3_choice3), getString(R.string.singup_question3_choice4),
            getString(R.string.singup_question3_choice5)
        )
        val kidsItemScr = arrayListOf(
            getString(R.string.questionnaire01_button_no), getString(R.string.questionnaire01_button_yes)
        )
        val genderItemScr = arrayListOf(
            getString(R.string.coupleinfo_detail_havekids_option1), getString(R.string.coupleinfo_detail_havekids_option2),
            getString(R.string.coupleinfo_detail_havekids_option3), getString(R.string.coupleinfo_detail_havekids_option4)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
           // The same mode flag that picks this title also decides which set of rows follows.
           val profileInfoTitle = if(isRelationShip){
                stringResource(R.string.coupleinfo_detail_title)
            }else{
                stringResource(R.string.personalinfo_detail_title)
            }
            Text(
                text = profileInfoTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                style = interBold.copy(color = appColor.textMain, fontSize = 24.sp)
            )
            // In couple mode, nothing below the title is drawn while pairedUserInfo is null.
            if (isRelationShip) {
                //Couple模式
                pairedUserInfo.value?.let {
                    // A value of 0 or less shows the placeholder, and any other value is used as a
                    // 1-based index, so it must stay within 1..4. For example, liveTogether = 2
                    // shows datesItemScr[1], and choosing wheel row 0 uploads value 1.
                    CommonSelectItem(iconId = R.drawable.love_house_ico,
                        title = stringResource(R.string.coupleinfo_detail_livewithpartner),
                        subTitle = if (it.liveTogether > 0) datesItemScr[it.liveTogether - 1] else
                            stringResource(R.string.coupleinfo_detail_select_placeholder), onClick = {
                            BottomWheelDialog().withArgs {
                                putStringArrayList("content", datesItemScr)
                            }.withCallback { index ->
                                viewModel.uploadPairUserInfo(liveTogether = PairedUserInfo.LiveTogether.fromValue(index + 1))
                            }.show(supportFragmentManager)
                        })
                    // Follows the same mapping over the five status labels, so valid stored values
                    // are 1..5. This call passes its argument by position rather than by name.
                    CommonSelectItem(iconId = R.drawable.relationship_ico,
                        title = stringResource(R.string.coupleinfo_detail_relationshipstatus),
                        subTitle = if (it.currentRelationship > 0) statusItemScr[it.currentRelationship - 1] else
                            stringResource(
                                R.string.coupleinfo_detail_select_placeholder
                            ), onClick = {
                            BottomWheelDialog().withArgs {
                                putStringArrayList("content", statusItemScr)
                            }.withCallback { index ->
                                viewModel.uploadPairUserInfo(PairedUserInfo.CurrentRelationship.fromValue(index + 1))
                            }.show(supportFragmentManager)
                        })
                    // Kids uses two labels, so valid stored values are 1..2. Wheel index 1 uploads
                    // value 2.
                    CommonSelectItem(iconId = R.drawable.kids_ico,
                        title = stringResource(R.string.coupleinfo_detail_havekids),
                        subTitle = if (it.child > 0) kidsItemScr[it.child - 1] else stringResource(
                            R.string.coupleinfo_detail_select_placeholder
                        ), onClick = {
                            BottomWheelDialog().withArgs {
                                putStringArrayList("content", kidsItemScr)
                            }.withCallback { index ->
                                viewModel.uploadPairUserInfo(hasChild = PairedUserInfo.Child.fromValue(index + 1))
                            }.show(supportFragmentManager)
                        })
                }
            } else {
                //Individual模式
                val birthday = if (birthdayInfo.value == 0L) userRepository.birthday * 1000L else (birthdayInfo.value?:0L)
                // Like birthday above, a value of exactly 0 falls back to the repository. A null
                // value, before the first emission, becomes 0 without consulting the repository
                // and shows the placeholder.
                val gender = if (genderInfo.value == 0) userRepository.gender else (genderInfo.value?:0)
                CommonSelectItem(iconId = R.drawable.birth_date_ico,
                    title = stringResource(R.string.personalinfo_detail_birthday),
                    subTitle = if (birthday != 0L) {
                         // A non-zero birthday, whether from the view model or the scaled
                         // repository value, is formatted as a date. 0 shows the placeholder.
                         TimeUtil.getYearMonthDay2(birthday)
                    } else {
                        stringResource(
                            R.string.personalinfo_detail_birthday_placeholder
                        )
                    }, onClick = {
                        // 年/月/日类型
                        BottomDateDialog().withArgs {
                            // The dialog opens on the current birthday, which may be 0 when
                            // nothing is set.
                            putLong("content", birthday)
                        }.withCallback { date ->
                            viewModel.updateUserInfo(TimeUtil.getTimestamp(date), gender)
                        }.show(supportFragmentManager)
                    })
                // updateUserInfo takes birthday and gender together, so each dialog sends its new
                // value along with the other field's current value. For example, picking gender
                // row 2 sends gender 3 together with the converted current birthday.
                CommonSelectItem(iconId = R.drawable.gender_ico,
                    title = stringResource(R.string.personalinfo_detail_gender),
                    subTitle = if (gender > 0) genderItemScr[gender - 1] else stringResource(
                        R.string.personalinfo_detail_gender_placeholder
                    ), onClick = {
                        BottomWheelDialog().withArgs {
                            putStringArrayList("content", genderItemScr)
                        }.withCallback { index ->
                            viewModel.updateUserInfo(TimeUtil.getTimestamp(birthday), index + 1)
                        }.show(supportFragmentManager)
                    })
            }
        }
    }

    /**
     * 带图标、标题和副标题的可点击选项行
     */
    @Composable
    fun CommonSelectItem(iconId: Int, title: String, subTitle: String, onClick: () -> Unit) {
        // Modifier order matters here. The click handler is applied first, so its area includes
        // the 20 dp outer margin. The first padding sits outside the white rounded background and
        // spaces the cards apart, and the second padding insets the content inside the card.
        Row(
            modifier = Modifier
                .nonInteractClick { onClick() }
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 20.dp)
                .background(appColor.white, shape = RoundedCornerShape(12.dp))
                .padding(start = 16.dp, end = 10.dp, top = 20.dp, bottom = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The icon has no content description, so accessibility services rely on the title
            // text.
            Image(
                painter = painterResource(iconId),
                contentDescription = null
            )
            WidthSpace(width = 12.dp)
            // Weight 1 lets the text column take all the width left between the icon and the
            // trailing edit image, which pushes that image to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = interMedium.copy(color = appColor.textMain, fontSize = 16.sp)
                )
                HeightSpace(height = 13.dp)
                // The subtitle uses the main text colour at half alpha, so the placeholder and the
                // chosen value look the same.
                Text(
                    text = subTitle,
                    style = interMedium.copy(color = appColor.textMain.copy(alpha = 0.5f), fontSize = 14.sp)
                )
            }
            Image(painter = painterResource(R.drawable.icon_profile_edit), contentDescription = null)
        }
    }
}
