/*
 * Shows a full-screen MiratecWebView whose page address and title come from launch arguments.
 * initArgument stores the url that requestNetData later passes to processUrl, so the argument step
 * must come before the load. The argument title shows until the page reports its own. A Play Store
 * link to this app's own listing opens in the store app instead, and the screen closes. With no
 * network, a no-internet screen is opened in place of the page.
 */
package com.miratec.common.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.base.user.UserRepository
import com.miratec.common.R
import com.miratec.common.const_.CommonConst
import com.miratec.common.tools.ToolImmersionBar
import com.miratec.common.util.getStringArg
import com.miratec.common.databinding.BaseMiratecWebviewBinding
import com.belvatix.android.tool.ToolException
import com.orhanobut.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BaseWebViewActivity : Hilt_BaseWebViewActivity() {
    /**
     * Injected by Hilt; only its userId is used, handed to the web view's OAuth bridge.
     */
    @Inject
    lateinit var userRepository: UserRepository

    companion object {
        const val URL = "webViewUrl"
        const val TITLE = "webViewTitle"
    }

    /**
     * Stays null if building the view fails in initView, which is why every later use is a safe
     * call.
     */
    protected var webView: MiratecWebView? = null

    /**
     * Set in initArgument; reading it before then throws.
     */
    private lateinit var url: String

    override fun initArgument(intent: Intent?) {
        getStringArg(TITLE)?.also {
            binding.title.text = it
        }
        // A missing argument becomes empty, which processUrl ignores.
        url = getStringArg(URL) ?: ""
        // Only this app's own store listing matches; other store links load in the web view as
        // usual.
        if (url.startsWith("https://play.google.com/store/apps/details?id=" + this@BaseWebViewActivity.packageName)) {
            // 谷歌商店链接直接用商店应用打开
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse("market://details?id=" + this@BaseWebViewActivity.packageName)
                }
                startActivity(intent)
            } catch (ignored: Exception) {
                // If no app handles market links the failure is only logged.
                Logger.e("没有安装谷歌商店");
            }
            // Runs whether or not the store opened, so this screen never shows the listing page
            // itself.
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        try {
            webView = MiratecWebView(this).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            binding.llRoot.addView(webView)
            // The token is null, so the page's OauthInfo call gets only the user id.
            webView?.initData(
                userId = userRepository.userId,
                token = null
            )
            // Replaces any chrome client, so a title reported by the page overrides the argument
            // title.
            webView?.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    if (title != null) {
                        binding.title.text = title
                    }
                }
            }
        } catch (e: Exception) {
            // The error is logged and swallowed; the screen stays open with no page.
            ToolException.printStackTrace(
                javaClass,
                "初始化webview异常",
                e
            )
        }
    }

    override fun initListener(bundle: Bundle?) {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun showTitleBar(savedInstanceState: Bundle?) {
        // 设置状态栏字体颜色
        ToolImmersionBar.setStatusBarLightMode(
            this,
            R.color.normal_background_color
        )
    }

    override fun requestNetData() {
        webView?.processUrl(url)
    }

    override fun bindDataNoNet(bundle: Bundle?) {
        // The request code sends that screen's result back to this activity.
        ARouter.getInstance().build("/other/NoInternetActivity")
            .navigation(this, CommonConst.NO_INTERNET_REQUEST_CODE)

    }
}
