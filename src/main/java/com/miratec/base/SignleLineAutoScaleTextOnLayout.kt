/*
 * Adjusts a single-line text's font size after each layout. While the text reaches the measured
 * max width, it shrinks the size by 10%; otherwise it grows the size back toward the original. The
 * sizes live in the caller's MutableStates, so the size settles over successive layout callbacks.
 */
package com.miratec.base

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit

//单行字号自适应，onLayout回调
internal class SignleLineAutoScaleTextOnLayout(
    private val minFontSize: TextUnit,
    private val textMaxWidthState: MutableState<Int>,
    private val lastTimeTextExceedWidthState: MutableState<Boolean>,
    private val displayFontSizeState: MutableState<TextUnit>,
    private val originalFontSizeState: MutableState<TextUnit>
) : Function1<TextLayoutResult, Unit> {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        //maxWidth已测得且当前内容宽度>=maxWidth的话则缩小字号
        if (textLayoutResult.size.width >= textMaxWidthState.value && textMaxWidthState.value > 0) {
            lastTimeTextExceedWidthState.value = true
            //根据缩放比例计算新的字符串大小
            val newDisplayFontSize = displayFontSizeState.value * 0.9
            displayFontSizeState.value =
                if (newDisplayFontSize.value >= minFontSize.value) newDisplayFontSize else minFontSize
        } else if (lastTimeTextExceedWidthState.value) {
            // The text has just stopped overflowing, so this pass only clears the flag and the
            // size does not grow straight back.
            lastTimeTextExceedWidthState.value = false
        } else if (displayFontSizeState.value.value < originalFontSizeState.value.value) {
            val newDisplayFontSize =
                displayFontSizeState.value / 0.9
            displayFontSizeState.value =
                if (newDisplayFontSize.value >= originalFontSizeState.value.value) originalFontSizeState.value else newDisplayFontSize
        }

    }
}
