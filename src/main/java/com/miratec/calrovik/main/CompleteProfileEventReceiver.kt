/*
 * Subscribes to the shared broadcast channel and hands each CompleteProfileEvent with a matching
 * tag to the block, suspending until the subscription stops being consumed.
 */
package com.miratec.calrovik.main

import com.calrovik.anniversary.viewmodel.CompleteProfileEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend fun CoroutineScope.receiveCompleteProfileEvents(
    vararg tags: String,
    block: suspend CoroutineScope.(Any?) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach { channelEvent ->
        val event = channelEvent.event
        // An empty tag list accepts every tag; otherwise the event's tag must be one of those
        // passed.
        if (event is CompleteProfileEvent && (tags.isEmpty() || channelEvent.tag in tags)) {
            block.invoke(this, event)
        }
    }
}
