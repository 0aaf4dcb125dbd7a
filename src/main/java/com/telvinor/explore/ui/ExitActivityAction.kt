package com.telvinor.explore.ui

/**
 * Wraps finish so it can be passed where a () -> Unit callback is expected.
 */
private class ExitActivityAction(
    private val activity: ExploreListActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
