package com.miratec.calrovik.pairgame

import cn.belvatix.be.model.User

/** Tracks the result screen view, depending on whether there is a partner. */
internal class GetBackgroundTracker(
    private val partner: User?,
    private val activity: GameResultActivity,
) {
    /** Sends the screen event that matches whether a partner is present. */
    fun trackScreen() {
        // A null partner sends the second event name; either way exactly one event is sent per
        // call.
        if (partner != null) {
            activity.trackViewScreen("CR_Game结果页_partner未完成")
        } else {
            activity.trackViewScreen("CR_未配对Conversation结果页")
        }
    }
}
