/*
 * Event carrying whether the discussion red point should be shown.
 */
package com.calrovik.discuss.ui

data class ShowDiscussRedPointEvent(
    val needShow: Boolean
)
