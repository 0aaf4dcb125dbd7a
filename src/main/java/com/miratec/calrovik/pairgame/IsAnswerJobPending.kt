package com.miratec.calrovik.pairgame

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

// True while the previously selected answer is still being applied.
fun isAnswerJobPending(
    it: MotionEvent,
    lastAnswerJob: MutableState<Job?>
): Boolean =
    GamePlayActivity.readLastAnswerJob(lastAnswerJob).let { job ->
        job != null && !job.isCompleted
    }
