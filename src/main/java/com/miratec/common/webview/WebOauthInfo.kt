/*
 * User id and optional token sent as JSON to pages.
 */
package com.miratec.common.webview

data class WebOauthInfo(
    val userId: Int,
    val token: String?
)
