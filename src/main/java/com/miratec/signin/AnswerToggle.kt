/*
 * On invoke, toggles the selection of one fixed index in a shared selection state.
 */
package com.miratec.signin

import com.miratec.widgets.compose.state.ListItemSelectState

class AnswerToggle(
    private val select: ListItemSelectState<Int>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        select.toggleSelect(index)
    }
}
