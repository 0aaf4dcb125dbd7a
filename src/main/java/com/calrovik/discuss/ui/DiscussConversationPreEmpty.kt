/*
 * Callback that does nothing when invoked, for places needing a no-argument action.
 */
package com.calrovik.discuss.ui

private object DiscussConversationPreEmpty : () -> Unit {
    override fun invoke() {
    }
}
