/*
 * Launches a coroutine whose outcome is reported through optional callbacks and does not fail the
 * parent scope. A SupervisorJob sits between the parent job and the new coroutine. A failure
 * therefore reaches the attached exception handler, which forwards it to handleException. Success
 * and cancellation are reported inside the coroutine itself.
 */
package com.miratec.common.util

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun <T> CoroutineScope.launchWithCatch(
  context: CoroutineContext = EmptyCoroutineContext,
  onComplete: ((t: Result<T>) -> Unit)? = null,
  onCancel: (() -> Unit)? = null,
  errorHandler: ((throwable: Throwable) -> Unit)? = null,
  onFinally: ((t: Result<T>) -> Unit)? = null,
  block: suspend CoroutineScope.() -> T
): Job {
  val jobRef = AtomicReference<CoroutineContext?>()
  val parentJob = context[Job] ?: this.coroutineContext[Job]
  // As a supervisor, this job does not cancel the parent when the launched coroutine fails. It
  // stays active until completed in the finally block, so the parent waits only while the
  // coroutine runs.
  val supervisorJob: CompletableJob = SupervisorJob(parentJob)
  val newContext = context + supervisorJob

  // Only handles failures of the coroutine launched below, not of its children
  val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      exception.printStackTrace()
      if (context == jobRef.get()) {
        handleException(exception, errorHandler, onComplete, onFinally)
      }
    }
  }
  return launch(newContext + coroutineExceptionHandler) {
    try {
      // Recorded so the handler can tell this coroutine's own failure apart from others.
      jobRef.set(coroutineContext)
      val result = block()
      // If onComplete throws, the exception escapes the coroutine. The handler then calls
      // errorHandler, onComplete and onFinally with that failure, so onComplete can run twice.
      onComplete?.invoke(Result.success(result))
      onFinally?.invoke(Result.success(result))
    } catch (e: Exception) {
      // On cancellation, onComplete is never called and onFinally receives the cancellation as a
      // failure.
      if (e is CancellationException) {
        onCancel?.invoke()
        onFinally?.invoke(Result.failure(e))
      } else {
        throw e
      }
    } finally {
      supervisorJob.complete()
    }
  }
}


private fun <T> handleException(
  e: Throwable,
  errorHandler: ((Throwable) -> Unit)?,
  onComplete: ((Result<T>) -> Unit)? = null,
  onFinally: ((Result<T>) -> Unit)? = null
) {
  e.printStackTrace()

  // Each callback is guarded so that one that throws does not stop the later ones.
  errorHandler?.also {
    try {
      it.invoke(e)
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

  onComplete?.also {
    try {
      it.invoke(Result.failure(e))
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

  onFinally?.also {
    try {
      it.invoke(Result.failure(e))
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }
}
