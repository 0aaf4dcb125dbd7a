/*
 * Shows a web page inside a MiratecWebView added to llRoot and loaded from the "webViewUrl"
 * argument. For prime users it asks CancelSubscribeViewModel once whether the subscription renews,
 * and only then wires the cancel button. After the user comes back from the subscriptions page,
 * onResume runs a second query. If that query reports the subscription is no longer renewing, a
 * CancelSubscribeDialog is shown.
 */
package com.miratec.me.serviceterms

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.miratec.base.user.UserRepository
import com.miratec.common.ui.BaseActivity
import com.miratec.common.util.getStringArg
import com.miratec.common.webview.MiratecWebView
import com.miratec.util.view.click
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The terms page ("webViewUrl"). A prime user whose subscription renews also gets the cancel
 * button: it opens the Play subscriptions page, and the renewal is checked again on return.
 */
@AndroidEntryPoint
class TermsOfServiceActivity : Hilt_TermsOfServiceActivity() {
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Comes from the activity's view model factory, which Hilt_TermsOfServiceActivity wraps to
     * resolve Hilt bindings.
     */
    private val viewModel: CancelSubscribeViewModel by viewModels()
    private var webView: MiratecWebView? = null
    /**
     * Set by the cancel click and cleared by onResume. It ensures the renewal re-check happens
     * only after a trip to the subscriptions page.
     */
    private var checkOnResume = false

    override fun initView(savedInstanceState: Bundle?) {
        webView = MiratecWebView(this).also {
            binding.llRoot.addView(it)
            // userRepository is already injected here because injection runs on the
            // context-available callback. The web view is initialised with the user's id and no
            // token.
            it.initData(userId = userRepository.userId, token = null)
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        binding.ivBack.click { finish() }
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        // Only a renewing result wires the click. Otherwise the cancel view keeps whatever handler
        // it already had.
        viewModel.comeInQuerySubscribeState.observe(this) { renewing ->
            if (renewing) binding.cancelSubscribe.setCancelClick {
                checkOnResume = true
                // The flag is set before leaving, so the onResume that follows the user's return
                // triggers the re-check.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")))
            }
        }
        viewModel.querySubscribeState.observe(this) { renewing ->
            if (!renewing) CancelSubscribeDialog().show(supportFragmentManager)
        }
        // Non-prime users never query, so neither observer receives a value from this screen and
        // the cancel click is never wired.
        if (userRepository.isPrime()) viewModel.comeInQuerySubscribeState()
    }

    override fun requestNetData() {
        // A missing argument loads an empty string instead of passing null to the web view.
        webView?.processUrl(getStringArg("webViewUrl") ?: "")
    }

    override fun onResume() {
        super.onResume()
        if (checkOnResume) {
            // The flag is cleared before querying, so later resumes without another cancel click
            // do not query again.
            checkOnResume = false
            viewModel.querySubscribeState()
        }
    }
}
