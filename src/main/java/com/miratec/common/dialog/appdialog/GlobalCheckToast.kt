/*
 * Starts a series of background checks for a host activity through a view model shared at activity
 * scope. It requests the app configuration and the splash ad, subscribes to the free-prime event,
 * and then runs the global check.
 */
package com.miratec.common.dialog.appdialog

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import cn.belvatix.be.model.Ad

class GlobalCheckToast(
    private val hostActivity: FragmentActivity,
) {

    /**
     * Because this view model is scoped to the host activity, anything else calling viewModels on
     * the same activity gets this same instance.
     */
    private val viewModel: GlobalToastViewModel by hostActivity.viewModels()

    private var ad: List<Ad>? = null


    /**
     * Each call registers another observer on showFreePrime, so calling it repeatedly stacks
     * observers.
     */
    fun startCheck() {
        viewModel.getAppConfigurations()

        viewModel.getSplashAd()
        observerStatus()
        viewModel.globalCheckToast(hostActivity)

    }

    private fun observerStatus() {

        viewModel.showFreePrime.observe(hostActivity) { showDialog ->
            showDialog.getContentIfNotHandled()?.let {
                if (it) {
                    if (viewModel.isFreePrimeExpired) {
                    }
                }
            }
        }
    }
}
