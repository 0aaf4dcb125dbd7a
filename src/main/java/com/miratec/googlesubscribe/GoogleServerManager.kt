/*
 * Shows the in-app review flow and then runs callback. It first requests a ReviewInfo. On success
 * it launches the review flow on the current activity and calls callback once that flow completes,
 * while a failed request is logged and callback runs at once.
 */
package com.miratec.googlesubscribe

import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.miratec.base.platform.IPlatformRepository
import com.miratec.common.util.AppManager
import com.orhanobut.logger.Logger

class GoogleServerManager : IPlatformRepository {
    override fun requestReview(context: Context, callback: () -> Unit) {
        val reviewManager = ReviewManagerFactory.create(context)

        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { request1: Task<ReviewInfo?> ->

            if (request1.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = request1.getResult()
                // When no activity is current, the listener returns here and callback is not run.
                val activity = AppManager.currentActivity() ?: return@addOnCompleteListener
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo!!)
                flow.addOnCompleteListener { _ ->
                    callback()
                }
            } else {
                Logger.e("" + request1)
                callback()
            }
        }
    }
}
