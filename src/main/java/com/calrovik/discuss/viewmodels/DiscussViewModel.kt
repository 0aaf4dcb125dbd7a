/*
 * Holds the list of cards a pair has discussed, plus the actions taken on a card. Loading the list
 * also reports whether any card still has a red dot, and clearing a card's red point on the server
 * reloads the list. The other actions open a card's game, quiz or question page. The list lives in
 * conversationInfoList, a Compose state that starts as null and is replaced whole on each load.
 */
package com.calrovik.discuss.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedDiscuss
import com.alibaba.android.arouter.launcher.ARouter
import com.calrovik.discuss.network.DiscussRepository
import com.calrovik.discuss.ui.ShowDiscussRedPointEvent
import com.drake.channel.sendEvent
import com.miratec.base.user.UserRepository
import com.miratec.common.tencentim.ToolTIM
import com.miratec.util.GsonUtil
import javax.inject.Inject

class DiscussViewModel @Inject constructor(
    private val userRepo: UserRepository,
    private val discussRepo: DiscussRepository,
) : ViewModel() {
    /**
     * getAllConversations always asks for page 0 with this size and never for a later page.
     */
    val PAGE_SIZE = 400

    val conversationInfoList: MutableState<PairedDiscuss?> = mutableStateOf(null)

    /**
     * Loads the cards the pair has discussed; the main tab's red point shows while any has a red dot.
     */
    fun getAllConversations() {
        progressRequest.requestWithNoProgress(conversationInfoList) {
            conversationInfoList.value = discussRepo.getAllConversations(userRepo.userId, 0, PAGE_SIZE)
            // A null result or an empty card list yields false and hides the red point; a single
            // card with redDot set makes it true.
            sendEvent(ShowDiscussRedPointEvent(conversationInfoList.value?.pairedCards.orEmpty().any { it.redDot }))
        }
    }

    fun updateCardRedPointToServer(cardId: Int) {
        progressRequest.requestWithNoProgress(cardId) {
            discussRepo.updateCardRedPoint(userRepo.userId, cardId)
            // Reloads after the update so the list and the red point event reflect the cleared
            // card; if updateCardRedPoint throws, this line is not reached.
            getAllConversations()
        }
    }

    fun jumpToGamePage(card: PairedCard) {
        // The whole card goes to the game intro route as Gson JSON under the content key;
        // jumpToQuizPage does the same for the quiz intro route.
        ARouter.getInstance().build("/game/intro")
            .withString("content", GsonUtil.getGson().toJson(card))
            .navigation()
    }

    fun jumpToQuestionPage(card: PairedCard) {
        // Both values are passed on as non-null, so a card missing either one opens nothing.
        if (card.titleKey == null || card.imageUrl == null) {
            return
        }
        // partnerUserId falls back to 0 when there is no partner user, and tips show only when
        // finishStatus equals SelfFinish's value.
        ToolTIM.jumpToGroup(
            questionId = card.id,
            questionName = card.titleKey,
            questionImageUrl = card.imageUrl,
            userId = userRepo.userId,
            partnerUserId = userRepo.partnerUser?.id ?: 0,
            cardFinishStatus = card.finishStatus,
            cardLabel = card.labelKey,
            needShowTips = card.finishStatus == PairedCard.FinishStatus.SelfFinish.value,
        )
    }

    fun jumpToQuizPage(card: PairedCard) {
        ARouter.getInstance().build("/quiz/intro")
            .withString("content", GsonUtil.getGson().toJson(card))
            .navigation()
    }
}
