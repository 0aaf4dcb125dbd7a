/*
 * Creates an Int selection state that survives recreation by saving its multi-select flag and
 * selected items as a two-element list and restoring them in that order.
 */
package com.miratec.widgets.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberIntListSelectState(isMultiSelect: Boolean = false): ListItemSelectState<Int> {
    val saver = listSaver<ListItemSelectState<Int>, Any>(save = {
        listOf(it.isMultiSelect, it.selectState)
    }, restore = {
        return@listSaver ListItemSelectState(
            isMultiSelect = it[0] as Boolean, selectItem = it[1] as List<Int>
        )
    })

    return rememberSaveable(saver = saver) {
        ListItemSelectState(isMultiSelect)
    }
}
