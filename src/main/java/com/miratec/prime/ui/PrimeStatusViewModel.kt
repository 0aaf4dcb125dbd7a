/*
 * Confirms a subscription purchase for PrimeStatusActivity and reports the outcome through
 * LiveData. refreshPrimeHistory runs one request that either polls the user's prime flag or asks
 * PrimeRepository to check the purchase, then posts to payLog, and its error callback sets
 * queryException.
 */
package com.miratec.prime.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.progressRequest
import cn.belvatix.be.model.subscription.SubscriptionPlans
import com.drake.channel.sendTag
import com.miratec.base.const_.PrimeSource
import com.miratec.base.user.UserRepository
import com.miratec.common.util.ToolAdjust
import com.miratec.prime.repository.PrimeRepository
import com.miratec.util.CommonUtil
import com.belvatix.android.common_network.vm.NetWorkException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import javax.inject.Inject

class PrimeStatusViewModel @Inject constructor(
    private val primeRepository: PrimeRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    private val _payLog = MutableLiveData<String>()
    /**
     * Carries only a signal, since both success paths post an empty string.
     */
    val payLog: LiveData<String> get() = _payLog
    val queryException = MutableLiveData<Boolean>()


    fun refreshPrimeHistory(
        context: Context,
        productId: String,
        token: String,
        source: PrimeSource,
        activityId: Int,
    ) {
        progressRequest.requestWithNoProgress(_payLog, {
            // Errors from either branch, including the polling timeout, set queryException, and
            // the activity then shows its connection toast.
            queryException.value = true
            true
        }) {
            // Outside the Google Play channel no purchase check is made, and the code waits for
            // the prime flag to turn true instead.
            if (!CommonUtil.isGooglePlayChannel(context)) {
                scheduleGetPrimeStatus(
                    4000L,
                    1000L,
                    this
                )
                _payLog.value = ""
            } else {
                primeRepository.checkPrimeStatus(
                    userRepository,
                    source,
                    activityId,
                    productId,
                    token
                )
                _payLog.value = ""
                // update_prime and the Adjust report are sent only on this path, not after
                // polling.
                sendTag("update_prime")
                reportAdjust()
            }
        }
    }

    // Polls until the user becomes prime or scheduleTime has passed; throws on timeout
    private suspend fun scheduleGetPrimeStatus(
        scheduleTime: Long,
        interval: Long,
        scope: CoroutineScope
    ) {
        // With 4000 and 1000, isPrime is checked at 0, 1, 2, 3 and 4 seconds, and the loop ends
        // when timer reaches 5000, about 5 seconds in.
        var timer = 0L
        val job = scope.launch {

            while (isActive && timer <= scheduleTime) {
                if (userRepository.isPrime()) {
                    break
                }

                delay(interval)
                timer += interval
            }
        }
        // join waits for the polling child coroutine, so the check below runs only after polling
        // has ended.
        job.join()

        if (!userRepository.isPrime()) {
            throw NetWorkException(408, "timeout")
        }
    }

    private suspend fun reportAdjust() {
        // Returns without reporting if there is no prime status or it has no productId.
        val primeStatus = userRepository.getPrimeStatus() ?: return
        val productId = primeStatus.productId ?: return
        val skuDetails =
            primeRepository.loadSkuDetail(listOf(SubscriptionPlans().apply {
                this.productId = productId
            })
            )
        // Only the first SKU detail returned is passed to Adjust.
        skuDetails?.firstOrNull()?.let {
            ToolAdjust.subscribeSuccess(primeStatus, it)
        }
    }
}
