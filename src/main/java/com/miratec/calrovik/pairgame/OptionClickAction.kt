/*
 * Binds a fixed option index to an item-click callback so it can be used as a no-argument action.
 */
package com.miratec.calrovik.pairgame

@Suppress("FunctionName")
class OptionClickAction(private val onItemClick: (Int) -> Unit, private val optionIndex: Int) : () -> Unit {
    override fun invoke() {
        onItemClick(optionIndex)
    }
}
