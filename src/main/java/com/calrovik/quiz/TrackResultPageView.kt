/*
 * Reports a screen view, using the first screen name when a user is given and the second when the
 * user is null.
 */
package com.calrovik.quiz

import cn.belvatix.be.model.User

internal fun trackResultPageView(activity: QuizResultActivity, user: User?) {
    if (user != null) activity.trackViewScreen("CR_Quiz结果页_partner未完成")
    else activity.trackViewScreen("CR_未配对Conversation结果页")
}
