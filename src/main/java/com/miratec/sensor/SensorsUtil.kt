/*
 * Turns app state into analytics events, each sent through SensorsDataManager.getInstance().track
 * with an event name and a parameter map. Most methods build their map inline, while
 * sensorConnectFailed goes through traceEvent, which turns vararg pairs into a map. The two
 * conversation card methods derive a completion label from the card's finish status plus pairing
 * state. reportAppStart reads and writes a persisted timestamp so that it returns early when
 * TimeUtil.daysBetween reports zero days since the last report.
 */
package com.miratec.sensor

import cn.belvatix.be.model.AppFlag
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.sa.RetainTag
import cn.belvatix.be.model.subscription.SubscriptionStatus
import com.miratec.base.const_.PrimeSource
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.time.TimeUtil
import com.miratec.util.time.toLongTimestamp

object SensorsUtil {
  const val NORMAL_VALUE = "Normal"
  const val DEFAULT_VALUE = "Outsize"

  /**
   * A null status, or a memberStatus matching none of the three branches, leaves the result at
   * "Unknown". For example, ACTIVE with a flag equal to the NEW_SUBSCRIPTION_FREE_TRIAL enum name
   * gives "FreeTrail", and ACTIVE with any other flag gives "Subscribed".
   */
  fun reportMemberStatus(status: SubscriptionStatus?): String {
    var memberShip = "Unknown"
    when (status?.memberStatus) {
      SubscriptionStatus.Status.INACTIVE.value -> memberShip = "Unsubscribed"
      SubscriptionStatus.Status.ACTIVE.value -> memberShip =
        if (status.flag == SubscriptionStatus.Flag.NEW_SUBSCRIPTION_FREE_TRIAL.name) {
          "FreeTrail"
        } else {
          "Subscribed"
        }

      SubscriptionStatus.Status.EXPIRED.value -> memberShip = "Expired"
    }
    return memberShip
  }

  /**
   * mapOf keeps the last value when two pairs share a key, and it accepts null values.
   */
  fun traceEvent(eventName: String, vararg param: Pair<String, Any?>) {
    val eventParams = mapOf(*param)
    SensorsDataManager.getInstance().track(eventName, eventParams)
  }

  /**
   * activityId is always sent, as 0 when the caller passes none.
   */
  fun enterPrimeCenter(source: PrimeSource, activityId: Int = 0) {
    val map = mutableMapOf<String, Any>()
    map["source"] = source.name
    map["activityId"] = activityId
    SensorsDataManager.getInstance().track("EnterPrimeCenter", map)
  }


  /**
   * The source name is sent under "pageName" here, while the sibling methods send it under
   * "source".
   */
  fun clickSubscribeNow(source: PrimeSource, productId: String, activityId: Int = 0) {
    val map = mutableMapOf<String, Any>()
    map["pageName"] = source.name
    map["productId"] = productId
    map["activityId"] = activityId
    SensorsDataManager.getInstance().track("ClickSubscribeNow", map)
  }

  /**
   * Same map shape as enterPrimeCenter, and only the event name differs.
   */
  fun missoutCancel(source: PrimeSource, activityId: Int = 0) {
    val map = mutableMapOf<String, Any>()
    map["source"] = source.name
    map["activityId"] = activityId
    SensorsDataManager.getInstance().track("MissoutCancel", map)
  }

  fun missoutExpo(source: PrimeSource, activityId: Int = 0) {
    val map = mutableMapOf<String, Any>()
    map["source"] = source.name
    map["activityId"] = activityId
    SensorsDataManager.getInstance().track("MissoutExpo", map)
  }

  fun clickPrimeXIcon(source: PrimeSource, activityId: Int = 0) {
    val map = mutableMapOf<String, Any>()
    map["source"] = source.name
    map["activityId"] = activityId
    SensorsDataManager.getInstance().track("ClickPrimeXIcon", map)
  }

  /**
   * A null card sends no event.
   */
  fun sensorClickConversationCard(card: PairedCard?, location: String, hasPaired: Boolean) {
    card ?: return
    val type = PairedCard.Type.fromValue(card.type).name
    // Pairing only affects the first two cases. SelfFinish gives "PartnerTurn" when paired and
    // "UnpairDone" when not, PartnerFinish always gives "UserTurn", and every unlisted status,
    // including TwoPeopleFinish, gives "Completed".
    val completionStatus = when (card.finishStatus) {
      PairedCard.FinishStatus.TwoPeopleNotFinish.value -> if (hasPaired) "Undone" else "UnpairUndone"
      PairedCard.FinishStatus.SelfFinish.value -> if (hasPaired) "PartnerTurn" else "UnpairDone"
      PairedCard.FinishStatus.PartnerFinish.value -> "UserTurn"
      else -> "Completed"
    }
    SensorsDataManager.getInstance().track(
      "ClickConversationCard",
      mapOf(
        "type" to type,
        "location" to location,
        "cardId" to card.id,
        "completionStatus" to completionStatus,
        "label" to card.labelKey
      )
    )
  }


  fun sensorConnectFailed(type: String, errorType: String) {
    traceEvent("ConnectFailed", "type" to type, "errType" to errorType)
  }

  /**
   * Pairing comes from userRepo.partnerUser rather than a parameter, and the card id is sent as
   * "contentId", not "cardId".
   */
  fun sensorCompleteConversation(cardInfo: PairedCard?) {
    cardInfo ?: return
    val type = PairedCard.Type.fromValue(cardInfo.type).name
    // Only PartnerFinish and TwoPeopleFinish give "Completed". Every other status gives
    // "PartnerTurn" when a partner user exists and "UnpairDone" otherwise.
    val completionStatus = when (cardInfo.finishStatus) {
      PairedCard.FinishStatus.PartnerFinish.value, PairedCard.FinishStatus.TwoPeopleFinish.value ->
        "Completed"

      PairedCard.FinishStatus.SelfFinish.value -> {
        val partnerUser = UserProviderHelper.userRepo.partnerUser
        if (partnerUser == null) "UnpairDone" else "PartnerTurn"
      }

      PairedCard.FinishStatus.TwoPeopleNotFinish.value -> {
        val partnerUser = UserProviderHelper.userRepo.partnerUser
        if (partnerUser == null) "UnpairDone" else "PartnerTurn"
      }

      else -> {
        val partnerUser = UserProviderHelper.userRepo.partnerUser
        if (partnerUser == null) "UnpairDone" else "PartnerTurn"
      }
    }
    SensorsDataManager.getInstance()
      .track(
        "CompleteConversation", mapOf(
          "type" to type,
          "contentId" to cardInfo.id,
          "completionStatus" to completionStatus,
          "label" to cardInfo.labelKey
        )
      )
  }

  /** 上报 AppStart 事件 */
  fun reportAppStart() {
    //每天只上报一次
    val lastStartTime =
      UserProviderHelper.userBindingRepo.getLongState("last_report_app_start", 0)
    // The stored value defaults to 0, so the first call compares the epoch against now and goes on
    // to report.
    if (TimeUtil.daysBetween(lastStartTime, System.currentTimeMillis()) == 0) {
      return
    }
    // The timestamp is saved before the userId check, so a call with userId of 0 or less still
    // uses up the day without sending anything.
    UserProviderHelper.userBindingRepo.saveState(
      "last_report_app_start",
      System.currentTimeMillis()
    )

    val userStorage = UserProviderHelper.userRepo
    if (userStorage.userId > 0) {
      val userInfo = mutableMapOf<String, Any?>(
        "appName" to AppFlag.PAIRED.name,
        "retainTagOld" to (userStorage.userAppInfo?.retainTag ?: "")
      )
      // A missing userModel falls back to now, which gives a dayDiff of 0 and therefore NewUsers.
      val dayDiff = TimeUtil.daysBetween(
        userStorage.userModel?.let { it.lastLoginTimestamp.toLongTimestamp() } ?: System.currentTimeMillis(),
        System.currentTimeMillis()
      )
      // Example: a last login 5 days ago gives CurrentUsers, 10 days gives ReactivatedUsers, and
      // 31 days, or any negative difference, falls to ResurrectedUsers.
      userInfo["retainTagNew"] = when {
        dayDiff == 0 -> RetainTag.NewUsers.retainTagName
        dayDiff in 1..7 -> RetainTag.CurrentUsers.retainTagName
        dayDiff in 8..30 -> RetainTag.ReactivatedUsers.retainTagName
        else -> RetainTag.ResurrectedUsers.retainTagName
      }

      SensorsDataManager.getInstance().track("AppStart", userInfo)
    }
  }
}
