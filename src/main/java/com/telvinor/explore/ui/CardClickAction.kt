/*
 * Handles a tap on an explore card by choosing at most one destination and then always logging the
 * click to analytics.
 */
package com.telvinor.explore.ui

import cn.belvatix.be.model.paired.PairedCard
import com.telvinor.explore.ExploreHelper
import com.miratec.common.util.go
import com.miratec.common.util.gotoPrime
import com.miratec.sensor.SensorsUtil

internal class ExploreCardClickAction(
    private val item: PairedCard,
    private val activity: ExploreListActivity,
    private val isGame: Boolean,
    private val isQuestion: Boolean,
    private val isQuiz: Boolean
) : () -> Unit {
    override fun invoke() {
        // The prime check takes precedence over the type flags, which are tried in the order game,
        // question, quiz; if none holds, nothing opens, but the click is still logged.
        if (gotoPrime(item)) {
            go(activity, "/prime/PrimeSignUpActivity", PrimeSourceExtras)
        } else if (isGame) {
            activity.viewModel.jumpToGamePage(item)
        } else if (isQuestion) {
            activity.viewModel.jumpToQuestionPage(item)
        } else if (isQuiz) {
            activity.viewModel.jumpToQuizPage(item)
        }

        // Type 0 names the analytics list after the selected label, and any other type after the
        // type itself, each with "List" appended; the last argument reports whether a partner user
        // exists.
        if (activity.selectedType == 0) {
            SensorsUtil.sensorClickConversationCard(
                item,
                ExploreHelper.getTabSensorNameByLabel(activity.selectedLabel) + "List",
                activity.userRepository.partnerUser != null
            )
        } else {
            SensorsUtil.sensorClickConversationCard(
                item,
                ExploreHelper.getTabSensorNameByType(activity.selectedType) + "List",
                activity.userRepository.partnerUser != null
            )
        }
    }
}
