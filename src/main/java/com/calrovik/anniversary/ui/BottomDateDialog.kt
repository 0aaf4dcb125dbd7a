/*
 * A full-width dialog docked at the bottom of the screen that lets the user pick a date and hands
 * the result to the callback given to loadPageContent. The starting date comes from the "content"
 * argument when that is nonzero, otherwise from twenty years before the current time. The Compose
 * content keeps the current choice in remembered state, and the picker's selectTimeMills lambda
 * updates that state after normalizing each value through TimeUtil.getDateBeginTimeInMillis. Done
 * passes the stored value to the callback and then closes the dialog, while Cancel closes it
 * without calling back.
 */
package com.calrovik.anniversary.ui

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interSemiBold
import com.miratec.common.dialog.ComposeBaseDialogFragment
import com.miratec.util.time.TimeUtil
import java.util.Calendar

class BottomDateDialog: ComposeBaseDialogFragment<Long>() {

    /**
     * Starts as the moment twenty years before the dialog object is created, and initArgument may
     * replace it before the content is composed.
     */
    private var mDefaultTimeStamp = getTimestamp20YearsAgo(System.currentTimeMillis())

    override fun initArgument(arguments: Bundle?) {
        super.initArgument(arguments)
        // getLong returns 0 for a missing key, so both a missing key and an explicit 0 leave the
        // twenty-year default in place.
        if (arguments != null && arguments.getLong("content") != 0L) {
            this.mDefaultTimeStamp = arguments.getLong("content")
        }
    }
    @Composable
    override fun loadPageContent(bundle: Bundle?, callback: (Long) -> Unit) {
        Column(modifier = Modifier.fillMaxSize()){
            // remember keeps this state across recompositions, and it starts as the raw default
            // before any normalization.
            val mCurrentTime = remember {
                mutableStateOf(mDefaultTimeStamp)
            }

            // This weighted spacer takes up all free height, which pushes the 400dp panel to the
            // bottom of the full-size column.
            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .background(appColor.white),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start){

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top){
                    Text(
                        text = stringResource(id = com.miratec.common.R.string.cancel_btn),
                        modifier = Modifier
                            .nonInteractClick {
                                dismiss()
                            },
                        style = interSemiBold.copy(
                            color = Color(0xFF3D3D3D).copy(alpha = 0.5f),
                            fontSize = 12.sp
                        )
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = stringResource(id = com.miratec.common.R.string.done_btn),
                        modifier = Modifier
                            .nonInteractClick {
                                // The latest stored selection is delivered before dismissing, so
                                // the callback sees the value the picker last reported.
                                callback(mCurrentTime.value)
                                dismiss()
                            },
                        style = interSemiBold.copy(
                            color = Color(0xFF8D9BE7),
                            fontSize = 12.sp
                        )
                    )
                }

                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ){

                    // This runs each time the Box content composes and sets the state to the
                    // normalized default. If the user taps Done without touching the picker, that
                    // normalized default is what gets returned.
                    mCurrentTime.value = TimeUtil.getDateBeginTimeInMillis(mDefaultTimeStamp)

                    // The picker is seeded with the stored default as it is, not normalized, and
                    // every value it reports is normalized before being stored.
                    DatePicker(
                        modifier = Modifier
                            .padding(
                                start = 20.dp,
                                end = 20.dp
                            ),
                        defaultTimeMills = mDefaultTimeStamp,
                        selectTimeMills = {
                            mCurrentTime.value = TimeUtil.getDateBeginTimeInMillis(it)
                        }
                    )
                }
            }
        }
    }

    /**
     * Stretches the dialog window to the full screen width and anchors it to the bottom edge.
     */
    override fun setDialogLayoutParams(params: WindowManager.LayoutParams) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
    }

    /**
     * Calendar uses the default time zone and keeps the time of day. When the same day does not
     * exist in the target year, add pins it to the last valid day of that month.
     */
    private fun getTimestamp20YearsAgo(currentTimestamp: Long): Long {
        // 创建一个Calendar实例
        val calendar = Calendar.getInstance()
        // 将当前的时间戳设置到Calendar中
        calendar.timeInMillis = currentTimestamp
        // 将年份减去20
        calendar.add(Calendar.YEAR, -20)
        // 返回修改后的时间戳
        return calendar.timeInMillis
    }
}
