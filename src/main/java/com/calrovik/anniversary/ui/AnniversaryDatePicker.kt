/*
 * A ConstraintLayout that inflates the date_picker layout into itself and exposes the BmDatePicker
 * found there as datePicker.
 */
package com.calrovik.anniversary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calrovik.anniversary.R
import com.bm.timepicker.widget.BmDatePicker

class AnniversaryDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {

    val datePicker: BmDatePicker

    init {
        View.inflate(context, R.layout.date_picker, this)
        // The lookup must follow the inflate call, and the non-null assertion throws during
        // construction if the inflated layout has no view with id date_picker.
        datePicker = findViewById<BmDatePicker>(R.id.date_picker)!!
    }

}
