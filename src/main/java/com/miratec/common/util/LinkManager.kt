/*
 * Turns a link string, or a message-center message carrying one, into an in-app navigation.
 * getTypeFromLink classifies the link by its scheme and host. Web links open the common web view
 * activity. Route links are parsed into an ARouter path plus a Bundle of query arguments. Paths
 * that require login first go through the activity cache dependency, and may be redirected to
 * sign-in, prime sign-up or the main screen depending on the current user.
 */
package com.miratec.common.util

import android.net.Uri
import android.os.Bundle

import cn.belvatix.be.model.MessageCenterMessage

import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.base.ARouterPath
import com.miratec.base.user.UserRepository
import com.miratec.user.di.UserProviderHelper

object LinkManager {
    const val ROUTE_PREFIX = "bmt://route"

    /**
     * A null or blank link is ignored, and so is a link classified as UNKNOWN.
     */
    fun handleLink(link: String?) {
        if (link.isNullOrBlank()) return
        when (getTypeFromLink(link)) {
            TYPE.WEB -> handleWeb(link)
            TYPE.ROUTE -> handleRoute(link)
            TYPE.UNKNOWN -> {}
        }
    }

    /**
     * Works like the String overload, except that web links also pass the message title to the web
     * view.
     */
    fun handleLink(message: MessageCenterMessage?) {
        message ?: return
        if (message.link.isNullOrBlank()) return
        when (getTypeFromLink(message.link)) {
            TYPE.WEB -> handleWeb(message)
            TYPE.ROUTE -> handleRoute(message.link)
            TYPE.UNKNOWN -> {}
        }
    }

    fun getTypeFromLink(link: String): TYPE {
        val uri = Uri.parse(link)
        val protocol = uri.scheme
        if (protocol.isNullOrBlank()){
            return TYPE.UNKNOWN
        }
        if (protocol.startsWith("http")) return TYPE.WEB
        if (protocol.startsWith("bmt")){
            for (type in TYPE.values()) {
                // Prefix matching means a host such as "routes" also maps to ROUTE.
                if (uri.host?.uppercase()?.startsWith(type.name.uppercase()) == true) {
                    return type
                }
            }
        }
        return TYPE.UNKNOWN
    }

    private fun handleWeb(link: String) {
        ARouter.getInstance()
            .build("/common/MiratecWebViewActivity")
            .withString("webViewUrl", link)
            .navigation()
    }

    private fun handleWeb(message: MessageCenterMessage) {
        ARouter.getInstance()
            .build("/common/MiratecWebViewActivity")
            .withString("webViewUrl", message.link)
            .withString("webViewTitle", message.title)
            .navigation()
    }

    private fun handleRoute(link: String) {
        val uri = Uri.parse(link)
        val routePath = uri.path ?: ""
        val queryParams = uri.queryParameterNames

        val targetActivityExist = getARouterActivityClass(routePath) { it != null }
        // When the path check reports no target activity, nothing is navigated and nothing is
        // queued.
        if (!targetActivityExist) return

        // Every query parameter of the link becomes a navigation argument
        val thisBundle = makeArgs(Bundle()) {
            // getQueryParameter returns the decoded first value of each key, so repeated keys keep
            // only one value.
            queryParams.forEach { key ->
                putString(key, uri.getQueryParameter(key))
            }
        }

        if (ARouterPath.isPathNeedLogin(routePath)) {
            // Redirect handling below runs only when this call reports Cache; any other state
            // leaves navigation to the dependency.
            if (AppActivityCacheDependency.INSTANCE.startActivityOrQueueByArouter(
                    routePath,
                    thisBundle,
                    "/app/MainActivity",
                    true
                ) == AppActivityCacheDependency.PendingCacheState.Cache
            ) {
                val userRepo: UserRepository = UserProviderHelper.userRepo
                // A positive user id counts as logged in.
                val isLogin = userRepo.userId > 0
                if (isLogin) {
                    // Prime users, or users whose "primelimitab" state equals "A", go to the main
                    // activity. All other logged-in users go to prime sign-up. Every branch
                    // forwards the same argument bundle.
                    if (userRepo.isPrime() ||
                        UserProviderHelper.userBindingRepo.getStringState("primelimitab", "Outsize") == "A") {
                        ARouter.getInstance()
                            .build("/app/MainActivity")
                            .with(thisBundle)
                            .navigation()
                    } else {
                        ARouter.getInstance()
                            .build("/prime/PrimeSignUpActivity")
                            .with(thisBundle)
                            .navigation()
                    }
                } else {
                    ARouter.getInstance()
                        .build("/signin/SigninStartActivity")
                        .with(thisBundle)
                        .navigation()
                }
            }
        } else {
            ARouter.getInstance()
                .build(routePath)
                .with(thisBundle)
                .navigation()
        }
    }

    enum class TYPE {
        WEB, ROUTE, UNKNOWN
    }
}
