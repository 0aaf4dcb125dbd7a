package com.calrovik.anniversary.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import java.util.Calendar

@Composable
fun DatePicker(modifier: Modifier, defaultTimeMills: Long, selectTimeMills: (Long) -> Unit) {
    // The factory lambda is rebuilt only when the default time or the callback changes.
    AndroidView(factory = remember(defaultTimeMills, selectTimeMills) {{ context: Context ->
        AnniversaryDatePicker(context).apply {
            // DatePicker组件+默认时间
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = defaultTimeMills
            // Calendar months are zero-based. The listener is null here, so setting the initial
            // date does not call selectTimeMills.
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null)
            // 日期限制 1900-01-01 到今天
            val td = Calendar.getInstance()
            // Month 0 is January. Hour and minute keep the current time of day.
            td[Calendar.YEAR] = 1900
            td[Calendar.MONTH] = 0
            td[Calendar.DAY_OF_MONTH] = 1
            datePicker.minDate = td.timeInMillis
            // The upper limit is read once, when the view is created.
            datePicker.maxDate = System.currentTimeMillis()
            datePicker.setOnDateChangedListener { _, _, _, _ ->
                val date = datePicker.currentDate
                selectTimeMills.invoke(date.time)
            }
        }
    }}, modifier = modifier.fillMaxWidth())
}
