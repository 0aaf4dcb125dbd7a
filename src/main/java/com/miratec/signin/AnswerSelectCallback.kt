/*
 * On invoke, passes the selection state's currently selected indices to onSelect.
 */
package com.miratec.signin

import com.miratec.widgets.compose.state.ListItemSelectState

class AnswerSelectCallback(
    private val onSelect: (List<Int>) -> Unit,
    private val select: ListItemSelectState<Int>
) : () -> Unit {
    override fun invoke() {
        onSelect(select.selectState)
    }
}
