/*
 * Shows whether a prime subscription purchase has been confirmed: a confirming state while it is
 * checked, then a success state once the user is prime. The launch extras are read first. The view
 * then picks its state from UserRepository.isPrime, and only a user who is not prime starts
 * PrimeStatusViewModel.refreshPrimeHistory. A payLog emission switches the screen to success,
 * while either error path reveals the close button. That button's visibility also gates the back
 * gesture, and finish returns RESULT_OK only if the user is prime by then.
 */
package com.miratec.prime.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.drake.channel.sendTag
import com.miratec.base.const_.PrimeSource
import com.miratec.base.user.UserRepository
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.common.util.getIntArg
import com.miratec.common.util.getStringArg
import com.miratec.common.util.ScreenUtils
import com.miratec.prime.R
import com.miratec.prime.databinding.ActivityPrimeStatusBinding
import com.miratec.sensor.SensorsUtil
import com.miratec.util.toast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PrimeStatusActivity : Hilt_PrimeStatusActivity<ActivityPrimeStatusBinding>() {
    private val viewModel: PrimeStatusViewModel by viewModels()

    private var productId: String = ""
    private var token: String = ""
    private var source: Int = 0
    private var activityId: Int = 0
    private var period: Int = 0

    @Inject
    lateinit var userRepository: UserRepository

    override fun initArgument(intent: Intent?) {
        // Missing extras fall back to an empty string or 0, and the purchase token is read from
        // the payedId extra.
        productId = getStringArg("productId") ?: ""
        token = getStringArg("payedId") ?: ""
        source = getIntArg("source", 0) ?: 0
        activityId = getIntArg("activityId", 0) ?: 0
        period = getIntArg("period", 0) ?: 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Back is only allowed once the close button is shown
        onBackPressedDispatcher.addCallback {
            if (binding.ivClose.visibility == View.VISIBLE) {
                finish()
            }
        }
        binding.ivClose.visibility = View.GONE
        // The close button is placed just below the status bar, so its top margin equals the
        // status bar height.
        val statusBarHeight = ScreenUtils.getStatusBarHeight(this)
        val layoutParams = binding.ivClose.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight

        // A user who is already prime sees success at once and is reported here, because
        // requestNetData then skips the query and payLog never fires.
        if (userRepository.isPrime()) {
            binding.ivClose.visibility = View.VISIBLE
            binding.ivIcon.setImageResource(R.drawable.success_prime_ico)
            binding.tvSure.text = getString(R.string.prime_subscribed_successfully)
            reportSuccess()
        } else {
            // The close button stays hidden while confirming, and through the back callback this
            // also blocks leaving until the query succeeds or fails.
            binding.ivClose.visibility = View.GONE
            binding.ivIcon.setImageResource(R.drawable.exercise_normal_tab_ico)
            binding.tvSure.text = getString(R.string.prime_subscrib_confirming)
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener {
            finish()
        }
    }

    override fun requestNetData() {
        if (!userRepository.isPrime()) {
            viewModel.refreshPrimeHistory(
                this,
                productId,
                token,
                PrimeSource.fromValue(source),
                activityId
            )
        }
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        // The emitted string is ignored, and any emission means the purchase was confirmed.
        viewModel.payLog.observe(this) {
            binding.ivClose.visibility = View.VISIBLE
            binding.ivIcon.setImageResource(R.drawable.success_prime_ico)
            binding.tvSure.text = getString(R.string.prime_subscribed_successfully)
            // primeSuccess is broadcast only on this path, not when the user was already prime on
            // opening.
            sendTag("primeSuccess")
            reportSuccess()
        }

        // On failure only the close button appears, and the icon and text stay in the confirming
        // state.
        registerProgressErrorHandler(this, viewModel) {
            binding.ivClose.visibility = View.VISIBLE
        }

        viewModel.queryException.observe(this) {
            toast(this, R.string.common_server_connect_fail)
            binding.ivClose.visibility = View.VISIBLE
        }
    }

    private fun reportSuccess() {
        SensorsUtil.traceEvent(
            "SubscriptionSuccess",
            "activityId" to activityId,
            "period" to period,
            "productId" to productId,
            "source" to PrimeSource.fromValue(source).name
        )
    }

    override fun finish() {
        // Without RESULT_OK the caller receives the default canceled result, for example when the
        // user closes after a failed query.
        if (userRepository.isPrime()) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }
}
