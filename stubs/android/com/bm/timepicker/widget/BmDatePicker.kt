// Stands in for com.bm.timepicker's BmDatePicker (no public artifact): the platform DatePicker
// with the picked day as a Date.
package com.bm.timepicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

class BmDatePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DatePicker(context, attrs) {
    /** The picked day at the current time of day. */
    val currentDate: Date get() = Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time
}
