package com.miratec.widgets.request

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import androidx.lifecycle.request.MiratecProgressRequest

/**
 * Shows a loading dialog over the activity while the request has progress requests running;
 * cancelling a cancelable one drops them.
 */
object DialogLoadingHelper {
    fun observeRequest(request: MiratecProgressRequest, activity: FragmentActivity) {
        val dialog by lazy {
            Dialog(activity).apply {
                setContentView(ProgressBar(activity))
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setOnCancelListener { request.cancelProgressingRequest() }
            }
        }
        request.getProgressData().observe(activity) {
            if (it.requestCount > 0) {
                dialog.setCancelable(it.cancelable)
                dialog.show()
            } else if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}

/** Shows the loading dialog over [activity] while [viewModel]'s progress requests run. */
fun registerDialogProgress(activity: FragmentActivity, viewModel: ViewModel) =
    DialogLoadingHelper.observeRequest(viewModel.progressRequest, activity)

@JvmName("registerDialogProgressOn")
fun FragmentActivity.registerDialogProgress(viewModel: ViewModel) = registerDialogProgress(this, viewModel)
