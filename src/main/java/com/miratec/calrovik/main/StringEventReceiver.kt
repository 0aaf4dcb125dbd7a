package com.miratec.calrovik.main

import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.receiveTaggedStringEvents(
    vararg tags: String,
    block: suspend CoroutineScope.(Any?) -> Unit
) {
    for (channelEvent in broadcastChannel.openSubscription()) {
        val event = channelEvent.event
        // Non-String events are skipped; an empty tag list accepts events with any tag.
        if (event is String && (tags.isEmpty() || channelEvent.tag in tags)) {
            block.invoke(this, event)
        }
    }
}
