/*
 * Sends attribution events to the Adjust SDK for login, registration and subscription outcomes,
 * and reads Adjust attribution data. Every event is built by adjustEventWithUserInfo, which adds
 * the current user id and app flag as callback parameters. Separately,
 * updateAdvertisementIdAdjustId fills in missing Adjust and advertising ids on the user's stored
 * app info and saves it.
 */
package com.miratec.common.util

import android.content.Context
import android.text.TextUtils

import cn.belvatix.be.model.AppFlag
import cn.belvatix.be.model.subscription.SubscriptionStatus

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.miratec.base.user.UserRepository
import com.miratec.primebase.entity.model.SkuDetailsModel
import com.miratec.user.LoginScope
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.CommonUtil

object ToolAdjust {

    fun login() {
        Adjust.trackEvent(adjustEventWithUserInfo("98u1l5"))
    }

    fun completeRegister() {
        Adjust.trackEvent(adjustEventWithUserInfo("fcwsem"))
    }

    /**
     * The user id is read at call time, so events sent before login carry whatever id the
     * repository currently holds.
     */
    private fun adjustEventWithUserInfo(token: String): AdjustEvent {
        val event = AdjustEvent(token)
        event.addCallbackParameter("userId", UserProviderHelper.userRepo.userId.toString())
        event.addCallbackParameter("appFlag", AppFlag.PAIRED.value.toString())
        return event
    }

    /**
     * The flag string is compared with enum names. A free trial sends two events, and a paid
     * subscription sends a priced event plus the same second event. Any other flag sends nothing.
     */
    fun subscribeSuccess(
        status: SubscriptionStatus,
        sku: SkuDetailsModel,
    ) {
        if (status.flag == SubscriptionStatus.Flag.NEW_SUBSCRIPTION_FREE_TRIAL.name){
            Adjust.trackEvent(adjustEventWithUserInfo("cvdd3i"))
            Adjust.trackEvent(adjustEventWithUserInfo("reolu2"))
        } else if(status.flag == SubscriptionStatus.Flag.NEW_SUBSCRIPTION_PAY.name) {
            attachPrice(adjustEventWithUserInfo("ywobyz"), sku).let {
                Adjust.trackEvent(it)
            }
            Adjust.trackEvent(adjustEventWithUserInfo("reolu2"))
        }
    }

    private fun attachPrice(event: AdjustEvent, sku: SkuDetailsModel): AdjustEvent {
        event.apply {
            currency = sku.priceCurrencyCode
            // Revenue is the micros amount divided by 100, so 4990000 micros becomes 49900.0.
            revenue = sku.priceAmountMicros.toDouble() / 100
        }
        return event
    }

    fun getReferCode(): String {
        // Gives an empty string when there is no attribution or no click label.
        val attribution = Adjust.getAttribution()
        val clickLabel = attribution?.clickLabel
        return clickLabel ?: ""
    }

    /**
     * Both ids are written onto the same userAppInfo object, so a later save also persists an
     * adjustId set earlier in this call.
     */
    suspend fun updateAdvertisementIdAdjustId(uid: Int, userStorage: UserRepository, context: Context) {
        // Obtain the current user's app info
        val userAppInfo = userStorage.userAppInfo ?: return
        // Obtain AdjustID
        if (TextUtils.isEmpty(userAppInfo.adjustId)) {
            val adid = Adjust.getAdid()
            // If Adjust has no adid yet, the field stays empty and is retried on a later call.
            if (!TextUtils.isEmpty(adid)) {
                userAppInfo.adjustId = adid
                userStorage.updateUserAppInfo(uid, userAppInfo)
            }
        }
        // Obtain AdvertisementId
        if (CommonUtil.isGooglePlayChannel(context) && TextUtils.isEmpty(userAppInfo.advertisementId)) {
            // The Google ad id arrives in a callback, so it is saved afterwards on LoginScope
            // rather than before this suspend function returns.
            Adjust.getGoogleAdId(context) { googleAdId ->
                userAppInfo.advertisementId = googleAdId
                LoginScope.launchWithCatch {
                    userStorage.updateUserAppInfo(uid, userAppInfo)
                }
            }
        }
    }
}
