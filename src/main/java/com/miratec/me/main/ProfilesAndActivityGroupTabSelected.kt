/*
 * Binds one tab index to the selection callback and reports that index when invoked.
 */
package com.miratec.me.main

internal class ProfilesAndActivityGroupTabSelected(
    private val onTabSelected: (index: Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onTabSelected(index)
    }
}
