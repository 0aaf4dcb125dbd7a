/*
 * Delivers a result code and an extra string to the coroutine waiting in ref. It then clears ref,
 * so a repeated call resumes nothing, and removes the listener held in listenerRef from
 * billing.queryCallbackListener.
 */
package com.miratec.googlesubscribe

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InnerSubscribeListener(
    private val ref: AtomicReference<Continuation<Pair<Int, String>>?>,
    private val listenerRef: AtomicReference<((code: Int, productId: String) -> Unit)?>,
    private val billing: GoogleBillingImpl,
) : (Int, String) -> Unit {

    override fun invoke(code: Int, extra: String) {
        ref.get()?.resume(Pair(code, extra))
        ref.set(null)

        listenerRef.get()?.let {
            billing.queryCallbackListener.remove(it)
        }
    }
}
