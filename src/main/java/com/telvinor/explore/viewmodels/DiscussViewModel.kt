/*
 * Backs a screen of paired cards: it loads the user's tags and one page of cards, filtered either
 * by tag or by type, into Compose state, then hands a chosen card to a game, quiz or chat-group
 * page. Each load runs inside progressRequest.requestWithProgress, which is given the state it
 * fills. Both card loaders write to the same labelCardInfo, so whichever request finishes last
 * sets what the screen shows.
 */
package com.telvinor.explore.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCategory
import cn.belvatix.be.model.paired.PairedLabels
import com.alibaba.android.arouter.launcher.ARouter
import com.telvinor.explore.network.ExploreRepository
import com.miratec.base.user.UserRepository
import com.miratec.common.tencentim.ToolTIM
import com.miratec.util.GsonUtil
import javax.inject.Inject

class DiscussViewModel @Inject constructor(
    private val userRepo: UserRepository,
    private val exploreRepo: ExploreRepository,
) : ViewModel() {
    /**
     * Sent as pageSize on both card queries, so one page asks for up to 400 cards.
     */
    val PAGE_SIZE = 400
    val avatarUrl = userRepo.avatarAddress
    /**
     * Read once when the view model is built, and null when there is no partner user.
     */
    val partnerAvatarUrl = userRepo.partnerUser?.avatarAddress

    /**
     * Shared by the tag and type loaders, and null until the first load completes.
     */
    val labelCardInfo: MutableState<PairedCategory?> = mutableStateOf(null)
    val allTagList: MutableState<List<PairedLabels>?> = mutableStateOf(null)

    fun getAllTag() {
        progressRequest.requestWithProgress(allTagList,) {
            allTagList.value = exploreRepo.getAllTags(userRepo.userId)
        }
    }

    fun getCardInfoByLabel(
        label: Int,
        pageNo: Int = 0,
        status: Int = PairedCard.Status.Explore.value
    ) {
        progressRequest.requestWithProgress(labelCardInfo, ) {
            labelCardInfo.value = exploreRepo.getCardByTag(
                userId = userRepo.userId,
                label = label,
                pageNo = pageNo,
                pageSize = PAGE_SIZE,
                status = status,
            )
        }
    }

    fun getCardInfoByType(
        type: Int,
        pageNo: Int = 0,
        status: Int = PairedCard.Status.Explore.value
    ) {
        progressRequest.requestWithProgress(labelCardInfo, ) {
            labelCardInfo.value = exploreRepo.getCardByType(
                userId = userRepo.userId,
                type = type,
                pageNo = pageNo,
                pageSize = PAGE_SIZE,
                status = status,
            )
        }
    }

    /**
     * The whole card is passed as a JSON string under the key "content", not as an object.
     */
    fun jumpToGamePage(card: PairedCard) {
        ARouter.getInstance().build("/game/intro")
            .withString("content", GsonUtil.getGson().toJson(card))
            .navigation()
    }

    fun jumpToQuestionPage(card: PairedCard) {

        // A card missing titleKey or imageUrl opens nothing, and the user gets no message.
        if (card.titleKey == null || card.imageUrl == null) {
            return
        }
        // partnerUserId falls back to 0 without a partner, and tips show only when finishStatus
        // equals SelfFinish's value.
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

    /**
     * Uses the same JSON hand-off as jumpToGamePage, but routes to the quiz intro.
     */
    fun jumpToQuizPage(card: PairedCard) {
        ARouter.getInstance().build("/quiz/intro")
            .withString("content", GsonUtil.getGson().toJson(card))
            .navigation()
    }
}
