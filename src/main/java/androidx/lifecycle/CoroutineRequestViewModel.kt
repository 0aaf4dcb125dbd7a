/*
 * Publishes, as LiveData, how many tracked requests that show progress are in flight, and exposes
 * a second LiveData for request errors. Each request is launched in viewModelScoped by
 * handleRequestBody and then registered by subscribeRequest under its identity in one of three
 * maps and the matching CompositeJob. Requests that show progress also move the counter. A
 * finished, cancelled or failed coroutine unregisters itself through removeRequestIfTracked. All
 * map changes happen under mLock, while the counter uses compare-and-set and each new value goes
 * out as a ProgressInfo.
 */
package androidx.lifecycle

import android.os.Looper
import androidx.lifecycle.request.MiratecCoroutineExceptionHandler
import androidx.lifecycle.request.MiratecCoroutineProgressRequest
import androidx.lifecycle.request.MiratecProgressRequest
import java.io.Closeable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CoroutineRequestViewModel(
    val viewModelScoped: CoroutineScope
) : LiveData<MiratecProgressRequest.ProgressInfo>(), Closeable, MiratecCoroutineProgressRequest,
    MiratecCoroutineExceptionHandler {

    /**
     * Count of registered progress requests; changeRequestCountAndSend keeps it from going below
     * zero.
     */
    private val progressRequestCount = AtomicInteger(0)
    private val mLock = Any()
    /**
     * handleAddRequest removes any earlier entry for an identity before adding, so a new request
     * replaces the old one under the same key.
     */
    private var mCancelableRequestSet = HashMap<Any, Job>()
    private var mUnCancelableRequestSet = HashMap<Any, Job>()
    private val composeDisposable = CompositeJob()

    /**
     * Requests here never change progressRequestCount.
     */
    private var mUnProgressRequestSet = HashMap<Any, Job>()
    private val unprogressComposeDisposable = CompositeJob()

    private val errorLiveData = MutableLiveData<Throwable>()

    override fun getProgressData(): LiveData<MiratecProgressRequest.ProgressInfo> = this
    override fun getExceptionData(): LiveData<Throwable> = errorLiveData

    /**
     * Finding a terminated Job also prunes it from its map and CompositeJob as a side effect.
     */
    override fun isRequesting(identity: Any): Boolean = synchronized(mLock) {
        getRequestFromProgressMap(identity)?.let {
            if (!it.isTerminated()) return true
            removeFromProgressMap(identity)
            composeDisposable.remove(it)
        } ?: mUnProgressRequestSet[identity]?.let {
            if (!it.isTerminated()) return true
            mUnProgressRequestSet.remove(identity)
            unprogressComposeDisposable.remove(it)
        }
        return false
    }

    private fun getRequestFromProgressMap(identity: Any): Job? =
        mCancelableRequestSet[identity] ?: mUnCancelableRequestSet[identity]


    private fun removeFromProgressMap(identity: Any): Job? =
        mCancelableRequestSet.remove(identity) ?: mUnCancelableRequestSet.remove(identity)

    /**
     * Only progress requests are dropped; the counter is reset and published before
     * composeDisposable is cleared.
     */
    override fun cancelProgressingRequest() = synchronized(mLock) {
        mCancelableRequestSet.clear()
        mUnCancelableRequestSet.clear()
        progressRequestCount.set(0)
        sendCurrentRequestCount()
        composeDisposable.clear()
    }


    /**
     * isRequesting and removeRequest each take mLock separately, so the pair is not atomic.
     */
    override fun cancelIfRequesting(identity: Any) {
        if (isRequesting(identity)) removeRequest(identity)
    }

    /**
     * Like cancelProgressingRequest, but also drops non-progress requests and disposes both
     * CompositeJobs instead of clearing them.
     */
    override fun close() = synchronized(mLock) {
        mCancelableRequestSet.clear()
        mUnCancelableRequestSet.clear()
        mUnProgressRequestSet.clear()
        progressRequestCount.set(0)
        sendCurrentRequestCount()
        composeDisposable.dispose()
        unprogressComposeDisposable.dispose()
    }

    /**
     * If an active Job is registered for the identity, a helper non-progress request with a fresh
     * Any() identity joins it and then resumes the caller; otherwise the caller resumes at once.
     */
    override suspend fun waitRequestComplete(identity: Any) {
        suspendCoroutine { continuation ->
            synchronized(mLock) {
                (mUnProgressRequestSet[identity]
                    ?: mCancelableRequestSet[identity]
                    ?: mUnCancelableRequestSet[identity])
                    ?.takeIf { it.isActive }
            }?.let {
                // resume once the running request has finished
                requestWithNoProgress(Any()) {
                    // join also returns when the awaited Job was cancelled.
                    it.join()
                    continuation.resume(Unit)
                }
            } ?: continuation.resume(Unit)
        }
    }

    override fun requestWithProgress(
        identity: Any?,
        cancelable: Boolean,
        interrupt: ((Throwable) -> Boolean)?,
        onCancel: (() -> Unit)?,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // The Job is launched first and registered afterwards, so a very short block may already
        // be terminated and go unregistered.
        subscribeRequest(handleRequestBody(identity, interrupt, onCancel, block), identity, cancelable = cancelable)
    }

    override fun requestWithNoProgress(
        identity: Any?,
        interrupt: (Throwable) -> Boolean,
        block: suspend CoroutineScope.() -> Unit
    ) {
        subscribeRequest(handleRequestBody(identity, interrupt, block = block), identity, showProgress = false)
    }

    private fun handleRequestBody(
        identity: Any?,
        interrupt: ((Throwable) -> Boolean)?,
        onCancel: (() -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        val reference = AtomicReference<CoroutineContext>(null)
        // Receives uncaught failures other than cancellation, which the catch below rethrows.
        return viewModelScoped.launch(CoroutineExceptionHandler { context, e ->
            removeRequestIfTracked(identity, context[Job])
            handleException(e, interrupt)
            reference.set(null)
        }) {
            try {
                reference.set(this.coroutineContext)
                block()
                // Passing this Job means only the entry still owned by this coroutine is removed,
                // not a newer request with the same identity.
                removeRequestIfTracked(identity, coroutineContext[Job])
            } catch (e: Exception) {
                when (e) {
                    is CancellationException -> {
                        removeRequestIfTracked(identity, coroutineContext[Job])
                        try {
                            // A throwing onCancel is only printed so that cancellation cleanup
                            // still completes.
                            onCancel?.invoke()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> throw e
                }
            }
        }
    }

    /**
     * interrupt returning true consumes the error; false or a null interrupt posts it. If
     * interrupt throws, that exception is posted instead.
     */
    internal fun handleException(e: Throwable, interrupt: ((Throwable) -> Boolean)?) {
        e.printStackTrace()
        try {
            if (interrupt?.invoke(e) != true) errorLiveData.postValue(e)
        } catch (e: Exception) {
            e.printStackTrace()
            errorLiveData.postValue(e)
        }
    }

    private fun subscribeRequest(
        request: Job,
        identity: Any?,
        showProgress: Boolean = true,
        cancelable: Boolean = true
    ) {
        // With showProgress false the cancelable flag is ignored.
        if (!showProgress) handleAddRequest(identity, request, false, false)
        else if (cancelable) handleAddRequest(identity, request, true, true)
        else handleAddRequest(identity, request, true, false)
    }

    /**
     * A null identity leaves the Job untracked. Termination is checked again under the lock
     * because the Job may finish in between.
     */
    private fun handleAddRequest(identity: Any?, job: Job, showProgress: Boolean, cancelable: Boolean) {
        if (identity == null || job.isTerminated()) return
        synchronized(mLock) {
            if (job.isTerminated()) return
            removeRequest(identity)
            if (showProgress) {
                // The map and counter change only if the CompositeJob accepts the Job.
                if (composeDisposable.add(job)) {
                    var addSuccess = if (cancelable) mCancelableRequestSet else mUnCancelableRequestSet
                    addSuccess[identity] = job
                    changeRequestCountAndSend(true)
                }
            } else {
                if (unprogressComposeDisposable.add(job)) mUnProgressRequestSet[identity] = job
            }
        }
    }

    /**
     * The counter drops only when the Job leaves a progress map and composeDisposable.remove
     * reports success.
     */
    internal fun removeRequest(identity: Any?) {
        if (identity == null) return
        synchronized(mLock) {
            mUnProgressRequestSet.remove(identity)?.let {
                unprogressComposeDisposable.remove(it)
            } ?: removeFromProgressMap(identity)?.let {
                if (composeDisposable.remove(it)) changeRequestCountAndSend(false)
            }
        }
    }

    private fun removeRequestIfTracked(identity: Any?, job: Job?) {
        if (identity == null || job == null) return
        synchronized(mLock) {
            // Reference comparison keeps a finishing Job from removing a replacement registered
            // under the same identity.
            if (mUnProgressRequestSet[identity] === job || getRequestFromProgressMap(identity) === job) {
                removeRequest(identity)
            }
        }
    }

    /**
     * Applies ±1 with a CAS retry loop. If the result would be negative, it adds the 1 back and
     * publishes nothing; for example, removing at 0 gives -1, which is restored to 0.
     */
    private fun changeRequestCountAndSend(isAdd: Boolean) {
        var currentCount: Int
        var afterCount: Int
        do {
            currentCount = progressRequestCount.get()
            afterCount = if (isAdd) currentCount + 1 else currentCount - 1
        } while (!progressRequestCount.compareAndSet(currentCount, afterCount))
        if (afterCount < 0) {
            do {
                currentCount = progressRequestCount.get()
                afterCount = currentCount + 1
            } while (!progressRequestCount.compareAndSet(currentCount, afterCount))
            return
        }

        synchronized(mLock) {
            // simpleMode is true when no uncancelable progress request is registered. When the
            // count reaches 0, leftover uncancelable entries are cleared so the update reports
            // simple mode.
            var simpleMode = mUnCancelableRequestSet.isEmpty()
            if (afterCount == 0 && !simpleMode) {
                mUnCancelableRequestSet.clear()
                simpleMode = true
            }
            val info = MiratecProgressRequest.ProgressInfo(
                afterCount, simpleMode
            )
            // On the main thread the value is set synchronously; other threads go through
            // postValue.
            if (Looper.getMainLooper().thread == Thread.currentThread()) value = info
            else postValue(info)
        }
    }

    /**
     * Publishes the current count unchanged, for example after it has been reset.
     */
    private fun sendCurrentRequestCount() = synchronized(mLock) {
        val info = MiratecProgressRequest.ProgressInfo(
            progressRequestCount.get(),
            mUnCancelableRequestSet.isEmpty()
        )
        if (Looper.getMainLooper().thread == Thread.currentThread()) value = info
        else postValue(info)
    }
}
