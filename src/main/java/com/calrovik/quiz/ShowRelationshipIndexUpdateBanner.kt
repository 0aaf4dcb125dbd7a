/*
 * Logs an event, waits 500 ms, sets animProgress to true, and sets it back to false 3000 ms later.
 * It must be called from a coroutine.
 */
package com.calrovik.quiz

import com.miratec.sensor.SensorsUtil

import kotlinx.coroutines.delay

internal suspend fun showRelationshipIndexUpdateBanner(activity: QuizResultActivity) {
    SensorsUtil.traceEvent("ShowRelationshipIndexUpdateBanner")
    delay(500L)
    activity.animProgress.value = true
    delay(3000L)
    activity.animProgress.value = false
}
