/*
 * Gathers string keys shared across the app: keys for user and app records, flags, counters and
 * timestamps, plus names for extras passed between screens. The code that writes a value and the
 * code that reads it must use the same constant. Changing a string here means values written under
 * the old string are no longer found.
 */
package com.miratec.base

object Constant {
    const val KEY_HOST = "host"
    const val KEY_DEVICE_ID = "deviceid"
    const val KEY_USER = "user_info"
    const val KEY_USER_APP_INFO = "user_app_info"

    //退出登录记录
    const val KEY_USER_LOGOUT_RECORD = "user_logout_record"

    const val KEY_DEBUG = "debug"
    const val EXTRA_TYPE = "type"
    const val EXTRA_TITLE = "title"
    const val EXTRA_CONTENT = "content"
    const val EXTRA_ID = "extra_id"
    const val EXTRA_SOURCE = "source"
    const val EXTRA_LABEL = "label"
    const val EXTRA_NUMBER = "number"
    const val ACTION = "action"
    const val EXTRA_URL = "url"
    const val EXTRA_TIMEINMILLS = "timeInMills"
    const val EXTRA_LIMIT_TIMEINMILLS = "limit_timeInMills"
    const val EXTRA_LIST = "list"
    const val INDEX = "index"

    /**
     * These two keys carry no feature prefix, so the sender and the receiver of a bundle must
     * agree on what type is stored under them.
     */
    const val BUNDLE_KEY_BOOLEAN = "bundle_key_boolean"
    const val BUNDLE_KEY_DATA = "bundle_key_data"


    const val CONSTANTS_WX = "YOUR_WX_APP_ID"


    /**
     * Prime相关
     */
    const val IS_RETAKE = "is_retake"
    const val NEED_JUMP_DISCUSS_PAGE = "need_jump_discuss_page"
    const val NEED_SCROLL_TO_RELATIONSHIP = "need_scroll_to_relationship"
    const val NEED_SCROLL_TO_BOTTOM = "need_scroll_to_bottom"
    const val CARD_FINISH_STATUS = "card_finish_status"
    const val CARD_LABEL = "card_label"
    /**
     * Unlike its neighbours, this value is camelCase, and keys must match exactly, so keep the
     * spelling as it is.
     */
    const val CARD_ID = "cardId"
    const val IS_CONV_DISCUSS = "is_conv_discuss"
    const val STREAK_SHOW_TIME = "streak_show_time"

    /**
     * 极光推送 JgPushToken
     */
    const val JG_PUSH_TOKEN = "jg_push_token"

    /**
     * Unlike the other values, this one is a path beginning with a slash.
     */
    const val PROVIDER_ROOT_PATH_NAME = "/opensdk_root"

    const val TIM_USER_SIG = "tim_user_sig"

    /**
     * 提示相关
     */
    const val STREAK = "streak"

    const val FREE_TRIAL_CHANCE_USED = "free_trial_chance_used"

    const val HAS_SHOW_INVITER_TIP = "has_show_inviter_tip"

    const val PAIR_SUCCESS_TIMESTAMP = "pair_success_timestamp"

    const val HAS_FINISH_WELCOME_CONVERSATION = "has_finish_welcome_conversation"

    const val LAST_LOGIN_TO_MAIN_PAGE_TIMESTAMP = "last_login_to_main_page_timestamp"

    const val IS_HAS_ENTER_US_PAGE = "is_has_enter_us_page"

    const val LAST_FINISH_CONV_TIMESTAMP = "last_finish_conv_timestamp"
    const val AD_CONTENT_CACHE = "key_ad_content_cache"
    const val AD_TIME_CACHE = "key_ad_time_cache"
    const val OPEN_DEFAULT_REMINDER= "open_default_reminder"
    const val TODAY_FINISH_CONV_COUNT = "today_finish_conv_count"
    const val LOGIN_ENTER_MAIN_PAGE_DAYS = "login_enter_main_page_days"
    const val LAST_SHOW_CONNECT_PARTNER_TIMESTAMP = "last_show_connect_partner_timestamp"
    const val PAIR_CODE_FORM_SHARE = "pair_code_form_share"
    const val LAST_REPORT_APP_START = "last_report_app_start"

    const val SIGN_IN_PROGRESS = "sign_in_progress"

    const val NEED_SHOW_PAIR_SUCCESS_PAGE = "need_show_pair_success_page"

    /** 首页的最后更新卡片的时间 0点提示相关 **/
    const val lastRefreshCardTimeMills = "last_refresh_card_timemills"

    /** 是否需要显示首页随机题目提示 **/
    const val NEED_SHOW_QUESTION_TIP = "need_show_question_tip"

}
