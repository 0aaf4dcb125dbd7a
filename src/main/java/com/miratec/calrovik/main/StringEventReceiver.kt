/*
 * Listens on the broadcast channel and passes to the block only events that are plain strings with
 * an accepted tag.
 */
package com.miratec.calrovik.main

import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend fun CoroutineScope.receiveTaggedStringEvents(
    vararg tags: String,
    block: suspend CoroutineScope.(Any?) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach { channelEvent ->
        val event = channelEvent.event
        // Non-string events are ignored; with no tags given, any tag matches.
        if (event is String && (tags.isEmpty() || channelEvent.tag in tags)) {
            block.invoke(this, event)
        }
    }
}
