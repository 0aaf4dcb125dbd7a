/*
 * Click handler that invites or pushes to the partner for this card, passing whether the
 * repository currently holds a partner user.
 */
package com.miratec.calrovik.pairgame

import cn.belvatix.be.model.paired.PairedCardProgress

internal class AnswerCompletePageInviteOrSend(
    val activity: GameResultActivity,
    val gameResult: PairedCardProgress,
) : () -> Unit {
    override operator fun invoke() {
        activity.inviterOrSendPushToPartner(activity.userRepository.partnerUser != null, gameResult.cardId)
    }
}
