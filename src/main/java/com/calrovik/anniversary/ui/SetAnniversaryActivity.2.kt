package com.calrovik.anniversary.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvatix.be.model.paired.PairCodeInfo
import com.calrovik.anniversary.R
import com.calrovik.anniversary.viewmodel.AnniversaryViewModel
import com.miratec.base.LottieFromAssert
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.user.UserRepository
import com.miratec.util.time.TimeUtil
import com.miratec.widgets.compose.widget.CommonButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SetAnniversaryActivity : BaseActivity() {

    private val viewModel: AnniversaryViewModel by viewModels()
    private var anniversaryInfo: PairCodeInfo? = null

    @Inject
    lateinit var userRepository: UserRepository

    @Composable
    override fun GetBackground() {
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(id = R.drawable.page_img),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            LottieFromAssert("hearts.json", modifier = Modifier.fillMaxWidth())
        }
    }

    @Composable
    override fun LoadPageContent() {
        // Only a picked or stored day is cut to the start of that day; this first value keeps the
        // current time.
        var selectDate by remember { mutableStateOf(System.currentTimeMillis()) }
        var dDate by remember {
            mutableStateOf(System.currentTimeMillis())
        }
        val data = viewModel.anniversaryInfo.observeAsState()

        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                Text(
                    text = stringResource(R.string.since_when_title),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    style = interBold.copy(
                        color = appColor.textMain, fontSize = 24.sp
                    ),
                )
                // The picker appears only after the fetch has delivered a value, so nothing is
                // picked before the stored date is known.
                data.value?.let {
                    // Zero means no date is stored yet, so the picker keeps today as its start and
                    // Save writes today's time unless the user picks a day.
                    if (it.startTimeTogether !=0)
                    {
                        // The stored value is in seconds and the picker takes milliseconds, so
                        // 1,700,000,000 becomes 1,700,000,000,000.
                        dDate = data.value?.startTimeTogether!! * 1000L
                        selectDate = TimeUtil.getDateBeginTimeInMillis(dDate)
                    }
                    DatePicker(
                        Modifier.padding(start = 20.dp, top = 75.dp, end = 20.dp),
                        dDate,
                        lastDateClick = {
                            selectDate = TimeUtil.getDateBeginTimeInMillis(it)
                        }
                    )
                }
            }

            CommonButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(20.dp),
                text = stringResource(R.string.common_button_save),
                modifier1 = Modifier.background(
                    color = appColor.gamePartnerTheme, shape = RoundedCornerShape(50)
                ), onClick = {
                    anniversaryInfo?.let { info ->
                        info.startTimeTogether = TimeUtil.getTimestamp(selectDate)
                        // Save does nothing until the field observer has stored a value, and it
                        // changes that same object before passing it on.
                        viewModel.updateAnniversary(info)
                    }

                })
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // One fetch feeds both the picker state and the field that Save uses.
        viewModel.getAnniversary()
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        super.registerObserver(savedInstanceState)
        viewModel.anniversaryInfo.observe(this) {
            anniversaryInfo = it
        }
        // The page closes only once the update reports success.
        viewModel.updateSuccess.observe(this) {
            finish()
        }
    }
}
