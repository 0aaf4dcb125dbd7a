package androidx.lifecycle.request

import androidx.lifecycle.LiveData

/**
 * Errors of the requests that their interrupt did not consume.
 */
interface MiratecCoroutineExceptionHandler {
    fun getExceptionData(): LiveData<Throwable>
}
