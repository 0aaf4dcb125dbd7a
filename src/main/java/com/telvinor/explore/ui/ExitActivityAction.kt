/*
 * Closes the list screen by finishing the activity when invoked.
 */
package com.telvinor.explore.ui

internal class LabelAllClickAction(
    private val activity: ExploreListActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
