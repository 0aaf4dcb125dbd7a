/*
 * Switches the explore list tab: the old and new indices are reported before the state changes,
 * then data loads for tabIndex plus one, so tab 0 loads 1.
 */
package com.telvinor.explore.ui

internal class ExploreTabSelectAction(
    private val activity: ExploreListActivity
) : (Int) -> Unit {
    override fun invoke(tabIndex: Int) {
        activity.sensorSwitchCompletionStatusTab(
            activity.selectedTabIndex.value,
            tabIndex
        )
        activity.selectedTabIndex.value = tabIndex
        activity.loadData(tabIndex + 1)
    }
}
