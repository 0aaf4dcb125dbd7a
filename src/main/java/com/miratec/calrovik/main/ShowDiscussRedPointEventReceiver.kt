/*
 * Subscribes to the broadcast channel and passes each ShowDiscussRedPointEvent with an accepted
 * tag to the block, suspending while the subscription is consumed.
 */
package com.miratec.calrovik.main

import com.calrovik.discuss.ui.ShowDiscussRedPointEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend fun CoroutineScope.receiveShowDiscussRedPointEvents(
    vararg tags: String,
    block: suspend CoroutineScope.(Any?) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach { channelEvent ->
        val event = channelEvent.event
        // Events of other types are skipped; with no tags given, every tag passes.
        if (event is ShowDiscussRedPointEvent && (tags.isEmpty() || channelEvent.tag in tags)) {
            block.invoke(this, event)
        }
    }
}
