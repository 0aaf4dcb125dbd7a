package com.miratec.calrovik.today

import com.miratec.sensor.SensorsUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * lastPage is owned by the caller and updated here; if it starts at the initial page, that first
 * emission is not traced.
 */
class PageSwipeCollector(private val lastPage: Ref.IntRef) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Only report a swipe when the page actually moved away from the last seen one
        if (lastPage.element != value) {
            // Stored before tracing so the same page is never reported twice.
            lastPage.element = value
            SensorsUtil.traceEvent(
                "HorizontalSwipeConversationCard",
                "location" to "Today_Popular"
            )
        }
    }
}
