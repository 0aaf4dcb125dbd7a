/*
 * Touch predicate that returns true while a delayed answer job is still running. It ignores the
 * event itself and depends only on the shared job state.
 */
package com.calrovik.soulmate.ui

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

private class LastAnswerJobCheck(private val lastAnswerJobState: MutableState<Job?>) :
    (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean {
        val oldJob = SoulMatePlayActivity.readLastAnswerJob(lastAnswerJobState)
        return oldJob != null && !oldJob.isCompleted
    }
}
