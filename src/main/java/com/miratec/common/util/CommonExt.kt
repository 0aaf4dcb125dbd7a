package com.miratec.common.util

import android.content.Context
import android.net.ConnectivityManager

import cn.belvatix.be.model.paired.PairedCard

import com.miratec.user.di.UserProviderHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The string [resId] formatted with [args], or null when they don't fit its format.
 */
fun getFormatStringSafe(context: Context, resId: Int, vararg args: Any?): String? =
    getFormatStringSafe(context, context.getString(resId), *args)

fun getFormatStringSafe(context: Context, format: String, vararg args: Any?): String? = try {
    String.format(format, *args)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

/**
 * Counts down from [total] seconds: [onTick] gets each second left, from total - 1 to 1, then
 * [onComplete] runs. Cancelled with the scope.
 */
fun CoroutineScope.countdown(total: Int, onTick: (Int) -> Unit, onComplete: () -> Unit): Job = launch {
    for (left in total - 1 downTo 1) {
        delay(1000)
        onTick(left)
    }
    delay(1000)
    onComplete()
}

/**
 * Whether the system has a network up.
 */
fun isNetSystemUsable(context: Context): Boolean =
    context.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null

/**
 * A prime card opens the subscription page instead of itself for a user without prime.
 */
fun PairedCard.gotoPrime(): Boolean =
    primeType == PairedCard.PrimeType.PRIME.value && !UserProviderHelper.userRepo.isPrime()

@JvmName("gotoPrimeOf")
fun gotoPrime(card: PairedCard): Boolean = card.gotoPrime()
