package com.miratec.common.ui

/**
 * A main-screen tab told by MainActivity when it is selected.
 */
interface FragmentSelectStateListener {
    fun onSelect() {}

    /**
     * Shows the tab's discussion page and starts a new post there.
     */
    fun goToDiscussPageAndNewPost() {}
}
