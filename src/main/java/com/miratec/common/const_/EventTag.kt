/*
 * String tags naming app-wide events, such as tab switches, pairing, anniversary changes, prime
 * and reminder updates and user data sync.
 */
package com.miratec.common.const_

object EventTag {

    //通知首页切换tab
    const val goToHomeTab = "goToHomeTab"
    //更新极光Token
    const val updateJGToken = "updateJGToken"
    /**
     * primeSuccess and UPDATE_PRIME are different strings, so a sender and its listener must use
     * the same tag.
     */
    const val primeSuccess = "primeSuccess"
    const val PAIR_SUCCESS = "pair_success"
    const val DELETE_ANNIVERSARY = "delete_anniversary"
    const val CHOOSE_ANNIVERSARY_CUSTOM_PICTURE = "choose_anniversary_custom_picture"
    const val SYNC_USER_DATA_COMPLETE = "sync_user_data_complete"
    const val UPDATE_USER_BASE_INFO = "update_user_base_info"
    const val UPDATE_PRIME = "update_prime"
    const val UPDATE_REMINDER = "update_reminder"
}
