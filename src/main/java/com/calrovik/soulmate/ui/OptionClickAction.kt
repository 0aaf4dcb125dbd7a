/*
 * Click handler that passes its fixed option index to the shared item callback.
 */
package com.calrovik.soulmate.ui

private class OptionClickAction(private val onItemClick: (Int) -> Unit, private val optionIndex: Int) : () -> Unit {
    override fun invoke() {
        onItemClick(optionIndex)
    }
}
