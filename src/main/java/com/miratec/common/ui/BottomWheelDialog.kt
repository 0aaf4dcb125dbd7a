/*
 * Shows a bottom sheet with a vertical wheel that lets the user pick one entry from a string list
 * and returns the chosen index as an Int. The list comes from the "content" argument in
 * initArgument, and loadPageContent renders it as a 200dp panel holding Cancel and Done actions
 * above the wheel. The wheel state feeds a remembered index through a snapshot flow, and Done
 * hands that index to the callback before dismissing. setDialogLayoutParams makes the window full
 * width and anchors it to the bottom of the screen.
 */
package com.miratec.common.ui

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interSemiBold
import com.miratec.common.R
import com.miratec.common.dialog.ComposeBaseDialogFragment
import com.sd.lib.compose.wheel_picker.FVerticalWheelPicker
import com.sd.lib.compose.wheel_picker.rememberFWheelPickerState
import kotlinx.coroutines.launch

class BottomWheelDialog : ComposeBaseDialogFragment<Int>() {
    /**
     * Feeds both the wheel's item count and each item's text, so it must be filled before the
     * content is composed.
     */
    var displayList: List<String> = arrayListOf()

    override fun initArgument(arguments: Bundle?) {
        super.initArgument(arguments)
        // A missing bundle or a missing "content" key gives an empty list, which means a wheel
        // with zero items.
        displayList = arguments?.getStringArrayList("content") ?: arrayListOf()
    }


    @Composable
    override fun loadPageContent(bundle: Bundle?, callback: (Int) -> Unit) {
        // Starts at 0 to match the wheel's initial index, so Done reports 0 if the wheel is never
        // moved, even when the list is empty.
        val currentSelectedIndex = remember { mutableStateOf(0) }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Takes up all the height the panel does not use, so the panel sits at the bottom of
            // the full-size column.
            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(appColor.white),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp, 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.cancel_btn),
                        modifier = Modifier.nonInteractClick {
                           // Closes without calling the callback, so the caller gets no index on
                           // cancel.
                           dismiss()
                        },
                        style = interSemiBold.copy(
                            color = Color(0xFF3D3D3D).copy(alpha = 0.5f),
                            fontSize = 12.sp
                        )
                    )
                    // Takes the free width in the row, pushing Done to the right edge opposite
                    // Cancel.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = stringResource(R.string.done_btn),
                        modifier = Modifier.nonInteractClick {
                            // Reads the index that the snapshot flow wrote last, so the reported
                            // value is wherever the wheel has settled.
                            callback(currentSelectedIndex.value)
                            dismiss()
                        },
                        style = interSemiBold.copy(
                            color = Color(0xFF8D9BE7),
                            fontSize = 12.sp
                        )
                    )
                }

                // Starting at 0 keeps the wheel in line with the initial value of
                // currentSelectedIndex.
                val wheelState = rememberFWheelPickerState(0)
                val scope = rememberCoroutineScope()
                // Keep the selected index in sync with the wheel position
                LaunchedEffect(wheelState) {
                    // snapshotFlow emits each time currentIndex changes, and the effect restarts
                    // only if a different state object replaces wheelState.
                    snapshotFlow { wheelState.currentIndex }
                        .collect { index ->
                            currentSelectedIndex.value = index
                        }
                }
                FVerticalWheelPicker(
                    count = displayList.size,
                    state = wheelState,
                    modifier = Modifier.fillMaxWidth(),
                    itemHeight = 50.dp,
                    focus = { FWheelPickerFocusVertical() },
                    content = { index ->
                        Text(
                            text = displayList[index],
                            modifier = Modifier
                                .nonInteractClick {
                                    // animateScrollToIndex suspends, so it runs in the
                                    // composition's scope; the selection then updates through the
                                    // flow above, not here.
                                    scope.launch {
                                        wheelState.animateScrollToIndex(index)
                                    }

                                }
                                .padding(0.dp, 15.dp)
                        )
                    }
                )
            }

        }
    }

    override fun setDialogLayoutParams(params: WindowManager.LayoutParams) {
        // Matching the parent width lets the white panel span the screen edge to edge.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
    }

    /**
     * Drawn by the picker as the focus band behind the centred item: a tinted rounded box, inset
     * 20dp on each side, with no content.
     */
    @Composable
    fun FWheelPickerFocusVertical() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .background(
                    color = Color(0xFF8D9BE7).copy(alpha = 0.1f),
                    shape = RoundedCornerShape(10.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {

        }

    }

}
