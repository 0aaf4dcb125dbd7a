/*
 * Undoes a pending subscribe wait when invoked with any cause, the cause itself being ignored. It
 * removes innerListener from billing.queryCallbackListener and clears both refs, so a later result
 * reaches no listener and resumes no coroutine.
 */
package com.miratec.googlesubscribe

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation

class SubscribeCancellationHandler(
    private val billing: GoogleBillingImpl,
    private val innerListener: (code: Int, productId: String) -> Unit,
    private val ref: AtomicReference<Continuation<Pair<Int, String>>?>,
    private val listenerRef: AtomicReference<((code: Int, productId: String) -> Unit)?>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        billing.queryCallbackListener.remove(innerListener)
        ref.set(null)
        listenerRef.set(null)
    }
}
