/*
 * Backs the "today" screen by loading paired conversation cards, anniversary, questionnaire and
 * streak data into LiveData and Compose state that the UI observes. Network calls run inside
 * blocks passed to progressRequest.requestWithProgress, which each write their result straight
 * into the matching holder. Card "completed" counts come from a local table that refreshCardInfo
 * seeds and bumps, with the table wiped when the day changes. updateLoginDays keeps a stored count
 * of visit days, and getPageData sends that count to the repository. Taps on a card go through
 * getAssignPairCard, which routes to a sign-up, game, question or quiz page.
 */
package com.miratec.calrovik.today

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import cn.belvatix.be.model.business.NewQuestionnaireResult
import cn.belvatix.be.model.paired.PairCodeInfo
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.TodayPairedCardInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.calrovik.anniversary.network.AnniversaryRepository
import com.calrovik.soulmate.network.QuestionnaireRepository
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.network.TodayRepository
import com.miratec.common.tencentim.ToolTIM
import com.miratec.common.util.gotoPrime
import com.miratec.database.dao.TodayCardDao
import com.miratec.database.model.TodayCardModel
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.sensor.SensorsUtil
import com.miratec.util.GsonUtil
import com.miratec.util.time.TimeUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TodayViewModel @Inject constructor(
    private val userRepo: UserRepository,
    private val userBindingRepository: UserBindingRepository,
    private val todayRepository: TodayRepository,
    private val anniversaryRepo: AnniversaryRepository,
    private val questionnaireRepo: QuestionnaireRepository,
    private val todayCardDao: TodayCardDao
) : ViewModel() {

    /**
     * Stays null until refreshPairedStatus runs, so observers can tell "not checked yet" apart
     * from "not paired".
     */
    var hasPaired = MutableLiveData<Boolean?>(null)

    /**
     * Holds the combined response and is the key for the first request in getPageData; the UI
     * reads only the three holders it is split into.
     */
    private var todayCardInfo = MutableLiveData<TodayPairedCardInfo?>(null)
    var dailyInfo = MutableLiveData<PairedCard?>(null)
    var tailoredInfo = MutableLiveData<List<PairedCard>?>(null)
    var anniversaryInfo = MutableLiveData<PairCodeInfo?>(null)
    var popularInfo = MutableLiveData<List<PairedCard>?>(null)
    var welcomeInfo = MutableLiveData<List<PairedCard>?>(null)
    var nudgeInfo = MutableLiveData<List<PairedCard>?>(null)
    var waitingInfo = MutableLiveData<List<PairedCard>?>(null)

    var questionnaireInfo = MutableLiveData<NewQuestionnaireResult?>(null)

    var avatarUrl = MutableLiveData<String>()
    var partnerAvatarUrl = MutableLiveData<String>()

    /**
     * Read from userRepo once, on first access, and then kept; other methods read userRepo.userId
     * again on each call.
     */
    val userId by lazy { userRepo.userId }
    /**
     * Worked out again on every read, and gives 0 when there is no partner.
     */
    val partnerUserId get() = userRepo.partnerUser?.id ?: 0

    fun refreshPairedStatus() {
        hasPaired.value = userRepo.partnerUser != null
    }

    fun getPageData() {
        // Counts distinct days on which the main page was entered, so updateLoginDays should run
        // first if today's visit is to be counted.
        val loginEnterMainPageDays =
            userBindingRepository.getIntState("login_enter_main_page_days", 0)

        progressRequest.requestWithProgress(todayCardInfo) {
            todayCardInfo.value = todayRepository.getDailyTailoredPopularConversion(
                userRepo.userId, loginEnterMainPageDays
            )

            // When the response is null the three holders keep their earlier values, and the
            // refresh calls below still run on those values.
            todayCardInfo.value?.let { todayCard ->
                dailyInfo.value = todayCard.dailyConversationCard
                tailoredInfo.value = todayCard.tailoredCards
                popularInfo.value = todayCard.mostPopularCards
            }

            // The daily card is wrapped in a list so it can share the list refresh; a null card is
            // skipped inside refreshCardInfo.
            refreshCardInfo(listOf(dailyInfo.value))
            refreshCardInfo(tailoredInfo.value)
            refreshCardInfo(popularInfo.value)
        }

        progressRequest.requestWithProgress(welcomeInfo) {
            welcomeInfo.value = todayRepository.getWelcomeConversation(userRepo.userId)
            checkSensorCompleteWelcomeConversation(welcomeInfo.value)
            nudgeInfo.value = todayRepository.getNudgeConversation(userRepo.userId)
            waitingInfo.value = todayRepository.getWaitingConversation(userRepo.userId)
        }
    }

    /**
     * Sends the completion event at most once per stored flag: only when every welcome card is
     * finished by the user alone or by both partners.
     */
    private fun checkSensorCompleteWelcomeConversation(data: List<PairedCard>?) {
        if (data.isNullOrEmpty()) return
        val hasFinishWelcome =
            userBindingRepository.getBooleanState("has_finish_welcome_conversation", false)
        if (hasFinishWelcome) return
        var isAllFinish = true
        data.forEach { pairedCard ->
            if (pairedCard.finishStatus != PairedCard.FinishStatus.TwoPeopleFinish.value &&
                pairedCard.finishStatus != PairedCard.FinishStatus.SelfFinish.value
            ) {
                isAllFinish = false
            }
        }
        if (!isAllFinish) return
        userBindingRepository.saveState("has_finish_welcome_conversation", true)
        // registerTime is scaled as seconds, so the result is in minutes. For example, a
        // registration 2 hours ago gives 7,200,000 ms / 60,000 = 120.
        val timeCost =
            (System.currentTimeMillis() - (userRepo.registerTime * 1000L)) / (1000L * 60)
        SensorsUtil.traceEvent(
            "CompleteWelcomeConversation",
            "timeCost" to timeCost
        )
    }

    /**
     * 刷新数据情况
     */
    private suspend fun refreshCardInfo(list: List<PairedCard?>?) {
        // The timestamp is rewritten on every call, so the day check compares against the previous
        // call and not against the previous wipe.
        val last = DefaultMMKVManager.INSTANCE.getLong("last_refresh_card_timemills")
        if (TimeUtil.daysBetween(last, System.currentTimeMillis()) != 0) {
            todayCardDao.deleteAll()
        }
        DefaultMMKVManager.INSTANCE.put("last_refresh_card_timemills", System.currentTimeMillis())

        list ?: return
        list.forEach { card ->
            if (card == null) return@forEach
            // Each card id is adjusted once per ViewModel instance, so repeated page loads in one
            // session do not keep raising the count.
            if (!refreshedPeopleCardList.contains(card.id)) {
                val todayCard = todayCardDao.queryById(card.id)
                if (todayCard == null) {
                    // A card not yet in the table starts with a count from 120 to 400, ends
                    // included. On later instances the same day, 10 to 30 is added, e.g. 250 + 17
                    // = 267.
                    val insertCard =
                        TodayCardModel(
                            card.id,
                            TimeUtil.getTimestamp(System.currentTimeMillis()),
                            (120..400).random()
                        )
                    todayCardDao.insert(insertCard)
                } else {
                    todayCard.answerNum += (10..30).random()
                    todayCardDao.update(todayCard)
                }
                refreshedPeopleCardList.add(card.id)
            }
        }
    }

    /**
     * Ids of cards already seeded or bumped by refreshCardInfo during the life of this instance.
     */
    private val refreshedPeopleCardList = mutableListOf<Int>()

    fun getCardCompleteNum(card: PairedCard?): Int {
        // A null card is looked up as id 0, and a missing row gives 0.
        val todayCard = todayCardDao.queryById(card?.id ?: 0)
        return todayCard?.answerNum ?: 0
    }

    /**
     * Returns one count per card in the same order, with 0 for cards that have no row.
     */
    fun getPopularCardCompleteNum(card: List<PairedCard>): List<Int> {
        return card.map {
            todayCardDao.queryById(it.id)?.answerNum ?: 0
        }
    }

    fun getAvatarUI() {
        avatarUrl.value = userRepo.avatarAddress
        partnerAvatarUrl.value = userRepo.partnerUser?.avatarAddress
    }

    fun getAssignPairCard(cardId: Int) {
        progressRequest.requestWithProgress(Any()) {
            val cardInfo = todayRepository.getAssignCard(userId, cardId)

            // The prime check comes before the type checks, so a card that needs sign-up never
            // opens its content page. A type matching none of the three branches does nothing.
            if (cardInfo.gotoPrime()) {
                ARouter.getInstance()
                    .build("/prime/PrimeSignUpActivity")
                    .navigation()

            } else if (cardInfo.type == PairedCard.Type.Game.value) {
                jumpToGamePage(cardInfo)
            } else if (cardInfo.type == PairedCard.Type.Question.value) {
                jumpToQuestionPage(cardInfo)
            } else if (cardInfo.type == PairedCard.Type.Quiz.value) {
                jumpToQuizPage(cardInfo)
            }
        }
    }

    /**
     * The whole card is sent to the next page as JSON under the "content" extra.
     */
    fun jumpToGamePage(card: PairedCard) {
        ARouter.getInstance()
            .build("/game/intro")
            .withString("content", GsonUtil.gson.toJson(card))
            .navigation()
    }

    fun jumpToQuestionPage(card: PairedCard) {
        ToolTIM.jumpToGroup(
            card.id,
            card.titleKey,
            card.backgroundUrl,
            userId,
            partnerUserId,
            card.finishStatus,
            card.labelKey,
            card.finishStatus == PairedCard.FinishStatus.SelfFinish.value,
        )
    }

    fun jumpToQuizPage(card: PairedCard) {
        ARouter.getInstance()
            .build("/quiz/intro")
            .withString("content", GsonUtil.gson.toJson(card))
            .navigation()
    }

    fun getAnniversary() {
        progressRequest.requestWithProgress(anniversaryInfo) {
            anniversaryInfo.value = anniversaryRepo.getAnniversary(userRepo.userId)
        }
    }

    fun updateAnniversary(backgroundUrl: String) {
        // The cached object is changed in place before the request, so observers that still hold
        // it see the new background even if the update fails. Nothing happens when no anniversary
        // is loaded.
        anniversaryInfo.value?.let { pairCodeInfo ->
            pairCodeInfo.backgroundImageUrl = backgroundUrl
            progressRequest.requestWithProgress(Any()) {
                anniversaryRepo.updateAnniversary(userRepo.userId, pairCodeInfo)
                SensorsUtil.traceEvent("SetAnniversaryBackground")
                // Reloads after the update so anniversaryInfo shows the stored state.
                getAnniversary()
            }
        }
    }

    fun deleteAnniversary(type: Int) {
        progressRequest.requestWithProgress(Any()) {
            anniversaryRepo.deleteAnniversary(userRepo.userId, type)
            getAnniversary()
        }
    }

    fun getQuestionnaireResult(type: Int) {
        progressRequest.requestWithProgress(Any()) {
            questionnaireInfo.value =
                questionnaireRepo.getQuestionnaireResult(userRepo.userId, type)
        }
    }

    fun updateLoginDays() {
        val lastUseTime =
            userBindingRepository.getLongState("last_login_to_main_page_timestamp", 0L)
        var useDays = userBindingRepository.getIntState("login_enter_main_page_days", 0)
        // A stored timestamp of 0 means no earlier visit. For example, visits on Monday, Monday
        // and Wednesday leave the count at 1, 1 and 2.
        if (lastUseTime == 0L || TimeUtil.daysBetween(
                lastUseTime,
                System.currentTimeMillis()
            ) != 0
        ) {
            userBindingRepository.saveState(
                "last_login_to_main_page_timestamp",
                System.currentTimeMillis()
            )
            userBindingRepository.saveState("login_enter_main_page_days", ++useDays)
        } else {
            // The timestamp is also refreshed on same-day visits, so the next day change is
            // measured from the latest visit.
            userBindingRepository.saveState(
                "last_login_to_main_page_timestamp",
                System.currentTimeMillis()
            )
        }
    }

    val streak = mutableStateOf<PairCodeInfo?>(null)
    fun refreshStreak() {
        // Reads a JSON snapshot stored under "streak" and decodes it into PairCodeInfo for Compose
        // state.
        val s = userBindingRepository.getStringState("streak", "")
        streak.value = GsonUtil.gson.fromJson(s, PairCodeInfo::class.java)
    }

}
