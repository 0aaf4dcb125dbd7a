/*
 * Lets the user pick and save a together-since date for the record loaded by AnniversaryViewModel.
 * initData starts getAnniversary, and registerObserver caches each loaded PairCodeInfo in a field
 * and closes the screen when updateSuccess emits. The composable content observes the same
 * LiveData to seed the picker and keeps the chosen day in Compose state. The save button writes
 * that day into the cached record and calls updateAnniversary. DatePicker wraps
 * AnniversaryDatePicker in an AndroidView and reports each change through a callback.
 */
package com.calrovik.anniversary.ui

import android.content.Context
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import cn.belvatix.be.model.paired.PairCodeInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.calrovik.anniversary.R
import com.calrovik.anniversary.viewmodel.AnniversaryViewModel
import com.miratec.base.LottieFromAssert
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.user.UserRepository
import com.miratec.util.time.TimeUtil
import com.miratec.widgets.compose.widget.CommonButton
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@Route(path = "/anniversary/SetAnniversaryActivity")
@AndroidEntryPoint
class SetAnniversaryActivity : Hilt_SetAnniversaryActivity() {

    private val viewModel: AnniversaryViewModel by viewModels()
    /**
     * Cached copy of the loaded record, set only by the observer in registerObserver; it stays
     * null until getAnniversary delivers a value, so a save tap before then does nothing.
     */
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

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun LoadPageContent() {
        // selectDate is the day that save will write, while dDate only seeds the picker; both
        // start at the current time, so a record with no stored date shows today.
        var selectDate by remember { mutableStateOf(System.currentTimeMillis()) }
        var dDate by remember {
            mutableStateOf(System.currentTimeMillis())
        }
        // Read as Compose state so the content recomposes when getAnniversary posts a value; the
        // picker is not shown while the value is null.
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
                data.value?.let {
                    // A zero start time is treated as unset and leaves the current-time defaults
                    // in place.
                    if (it.startTimeTogether !=0)
                    {
                        // The stored value is treated as seconds, e.g. 1700000000 becomes
                        // 1700000000000 ms; selectDate is set as well, so saving without touching
                        // the picker saves the loaded day.
                        dDate = data.value?.startTimeTogether!! * 1000L
                        selectDate = TimeUtil.getDateBeginTimeInMillis(dDate)
                    }
                    DatePicker(
                        Modifier.padding(start = 20.dp, top = 75.dp, end = 20.dp),
                        dDate,
                        selectTimeMills = {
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
                background = Modifier.background(
                    color = appColor.gamePartnerTheme, shape = RoundedCornerShape(50)
                ), clickCallback = {
                    anniversaryInfo?.let { info ->
                        info.startTimeTogether = TimeUtil.getTimestamp(selectDate)
                        // info is the same object the LiveData holds, so this change is also
                        // visible through viewModel.anniversaryInfo before the update request
                        // runs.
                        viewModel.updateAnniversary(info)
                    }

                })
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.getAnniversary()
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        super.registerObserver(savedInstanceState)
        viewModel.anniversaryInfo.observe(this) {
            anniversaryInfo = it
        }
        // Any emitted value closes the screen; the ViewModel sets true only after its update calls
        // complete.
        viewModel.updateSuccess.observe(this) {
            finish()
        }
    }
}

@Composable
fun DatePicker(modifier: Modifier, defaultTimeMills: Long, selectTimeMills: (Long) -> Unit) {
    // The factory lambda is remembered per defaultTimeMills and callback, and it builds an
    // AnniversaryDatePicker whose inner datePicker starts on the given day.
    AndroidView(factory = remember(defaultTimeMills, selectTimeMills) {{ context: Context ->
        AnniversaryDatePicker(context).apply {
            // DatePicker组件+默认时间
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = defaultTimeMills
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null)
            // 日期限制 1900-01-01 到今天
            val td = Calendar.getInstance()
            // Only the date fields are overwritten, so minDate is 1900-01-01 at the current time
            // of day; maxDate is the current instant, which blocks future dates.
            td[Calendar.YEAR] = 1900
            td[Calendar.MONTH] = 0
            td[Calendar.DAY_OF_MONTH] = 1
            datePicker.minDate = td.timeInMillis
            datePicker.maxDate = System.currentTimeMillis()
            // The listener ignores its year, month and day arguments and instead reports the
            // millisecond time of datePicker.currentDate.
            datePicker.setOnDateChangedListener { _, _, _, _ ->
                val date = datePicker.currentDate
                selectTimeMills.invoke(date.time)
            }
        }
    }}, modifier = modifier.fillMaxWidth())
}
