/*
 * A WebView that loads app pages with theme and version query parameters and exposes two
 * JavaScript bridges: OauthInfo returns the user id and token as JSON, and CustomEvent passes
 * share calls to a handler. Construction configures settings, registers the bridges and installs
 * the client through the open methods setCustomJsEvent and setWebViewClient, so overrides run
 * before a subclass's own fields are initialised. initData must be called before the page asks for
 * OauthInfo. Navigation stays inside the view only for https links on the current page's host;
 * other web links open in an outside app.
 */
package com.miratec.common.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.miratec.common.R
import com.miratec.common.util.ThemeManager
import com.miratec.util.GsonUtil
import com.miratec.util.VersionManager
import com.orhanobut.logger.Logger

open class MiratecWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {

    companion object {
        private const val JS_OAUTH = "OauthInfo"
        private const val JS_EVENT = "CustomEvent"
    }

    init {
        initView()
    }

    private var onJsEvent: OnJsEvent? = null
    /**
     * Receives the new and previous horizontal and vertical scroll offsets.
     */
    private var listener: ((Int, Int, Int, Int) -> Unit)? = null
    private var webOauthInfo: WebOauthInfo? = null
    /**
     * Invoked with true on every finished page load.
     */
    open var pageFinishedListener: ((Boolean) -> Unit)? = null
    open var pageErrorListener: (() -> Unit)? = null

    /**
     * Replaces the stored credentials; the bridge reads them afresh on each page call.
     */
    fun initData(userId: Int, token: String?) {
        webOauthInfo = WebOauthInfo(
            userId, token
        )
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.invoke(l, t, oldl, oldt)
    }

    fun processUrl(url: String) {
        if (url.isEmpty()) {
            return
        }
        val isDarkTheme = ThemeManager.isDarkTheme(context)
        // e.g. "a" becomes "a?theme_type=1" and "a?x=1" becomes "a?x=1&theme_type=1", so the dark
        // and version parameters below can always be joined with "&".
        val param: String = if (url.contains("?")) {
            "$url&theme_type=1"
        } else {
            "$url?theme_type=1"
        }
        super.loadUrl(param + "&dark=" + isDarkTheme + "&version=" + VersionManager.getVersionCode(context))
    }

    private fun initView() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        // These names are the window objects the page calls, e.g. window.OauthInfo.getOauthInfo().
        addJavascriptInterface(OauthInfo(), JS_OAUTH)
        addJavascriptInterface(setCustomJsEvent(), JS_EVENT)

        val webSettings = settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setSupportZoom(true)
        // This switch is static and applies to every WebView in the process.
        setWebContentsDebuggingEnabled(true)
        webViewClient = setWebViewClient()
    }

    open fun setCustomJsEvent(): Any = JsInteraction()

    fun setOnCustomScrollChangeListener(listener: (Int, Int, Int, Int) -> Unit) {
        this.listener = listener
    }

    fun setOnPageFinishedListener(listener: (Boolean) -> Unit) {
        this.pageFinishedListener = listener
    }

    fun setOnPageErrorListener(listener: () -> Unit) {
        this.pageErrorListener = listener
    }

    open fun setWebViewClient(): WebViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView, request: WebResourceRequest
        ): Boolean {
            val target = request.url
            val current = view.url?.let { Uri.parse(it) }
            // Returning true means the view does not load the target itself; same-host https links
            // are loaded explicitly here, so a same-host http link still goes outside.
            return if (target.scheme == "https" && current != null && target.host == current.host) {
                view.loadUrl(target.toString())
                true
            } else {
                // Links with any other scheme are dropped, since true is still returned.
                if (target.scheme == "http" || target.scheme == "https") {
                    try {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: ActivityNotFoundException) {
                        Logger.d("No activity to open link")
                    }
                }
                true
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            pageFinishedListener?.invoke(true)
        }

        override fun onReceivedError(
            view: WebView?, request: WebResourceRequest?, error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            pageErrorListener?.invoke()
        }

        override fun onReceivedError(
            view: WebView?, errorCode: Int, description: String?, failingUrl: String?
        ) {
            // Older Android versions call this overload; both overloads report failures to the
            // same listener.
            pageErrorListener?.invoke()
        }
    }

    inner class JsInteraction {

        @JavascriptInterface
        fun share(title: String?, summary: String?, url: String?): Boolean {
            // The page always gets true back, even when no handler is set.
            onJsEvent?.share(title, summary, url)
            return true
        }
    }

    inner class OauthInfo {
        @JavascriptInterface
        fun getOauthInfo(): String {
            // Before initData has run, webOauthInfo is null and the page receives the JSON null.
            val json: String = GsonUtil.gson.toJson(webOauthInfo)
            Logger.d("OauthInfo requested")
            return json
        }
    }

    /**
     * Implementations receive the share arguments exactly as the page passed them, any of which
     * may be null.
     */
    interface OnJsEvent {
        fun share(
            title: String?, summary: String?, url: String?
        )
    }

}
