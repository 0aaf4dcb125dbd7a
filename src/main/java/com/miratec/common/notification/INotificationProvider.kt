package com.miratec.common.notification

import android.app.PendingIntent

import cn.belvatix.be.model.MessageCenterMessage

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Shows the app's notifications; a tap opens NotificationHandleActivity with the link.
 */
interface INotificationProvider : IProvider {
    /**
     * Opens NotificationHandleActivity with the link [linkParams] gives.
     */
    fun generateDefaultPendingIntent(linkParams: () -> String): PendingIntent

    fun showNotification(msg: MessageCenterMessage)

    fun configNotificationAndSend(title: String, content: String, pendingIntent: PendingIntent)

    fun cancelAll()

    companion object {
        /**
         * The provider at /common/providerNotification, or null when none is registered.
         */
        fun get(): INotificationProvider? =
            ARouter.getInstance().build("/common/providerNotification").navigation() as? INotificationProvider
    }
}
