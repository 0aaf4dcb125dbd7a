package androidx.lifecycle

import kotlinx.coroutines.Job

/**
 * Tracks jobs like a CompositeDisposable: remove only stops tracking a job, clear cancels the
 * tracked jobs, and dispose also cancels every job added afterwards.
 */
class CompositeJob {
    private val jobs = HashSet<Job>()
    private var disposed = false

    @Synchronized
    fun add(job: Job): Boolean {
        if (disposed) job.cancel()
        return !disposed && jobs.add(job)
    }

    @Synchronized
    fun remove(job: Job): Boolean = jobs.remove(job)

    @Synchronized
    fun clear() {
        val cancelled = jobs.toList()
        jobs.clear()
        cancelled.forEach { it.cancel() }
    }

    @Synchronized
    fun dispose() {
        disposed = true
        clear()
    }
}

fun Job.isTerminated() = isCompleted || isCancelled
