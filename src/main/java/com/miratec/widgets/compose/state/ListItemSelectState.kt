/*
 * Keeps a selection of items in a snapshot state list, so composables that read it recompose when
 * it changes. In single-select mode each new selection replaces the previous one.
 */
package com.miratec.widgets.compose.state

import androidx.compose.runtime.mutableStateListOf

class ListItemSelectState<T>(val isMultiSelect: Boolean) {
    private val selectList = mutableStateListOf<T>()

    constructor(
        isMultiSelect: Boolean,
        selectItem: List<T>
    ) : this(isMultiSelect) {
        selectList.addAll(selectItem)
    }

    val selectState: List<T>
        get() = ArrayList(selectList.toList())

    fun select(item: T) {
        if (!selectList.contains(item)) {
            // Single-select mode clears before adding, so a new pick replaces the old one;
            // selecting an item that is already selected changes nothing.
            if (!isMultiSelect) {
                selectList.clear()
            }
            selectList.add(item)
        }
    }

    fun unselect(item: T) {
        if (selectList.contains(item)) {
            selectList.remove(item)
        }
    }

    fun isSelect(item: T): Boolean {
        return selectList.contains(item)
    }

    fun toggleSelect(item: T) {
        if (selectList.contains(item)) {
            selectList.remove(item)
        } else {
            if (!isMultiSelect) {
                selectList.clear()
            }
            selectList.add(item)
        }
    }

    fun isEmpty(): Boolean {
        return selectList.isEmpty()
    }
}
