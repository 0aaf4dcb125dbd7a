/*
 * Subscribes to the shared broadcast channel and runs block for each ChooseAnniversaryPictureEvent
 * whose tag matches. The call suspends while it consumes, and consumeEach cancels the subscription
 * when the loop ends or fails.
 */
package com.miratec.calrovik.today

import com.calrovik.anniversary.ui.ChooseAnniversaryPictureEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.consumeEach

@OptIn(ObsoleteCoroutinesApi::class)
internal suspend inline fun CoroutineScope.receiveAnniversaryPictureEvents(
    tag: Array<String> = emptyArray(),
    crossinline block: suspend CoroutineScope.(ChooseAnniversaryPictureEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        if (it.event is ChooseAnniversaryPictureEvent) {
            // An empty tag array accepts every tag.
            if ((tag.isEmpty() || tag.contains(it.tag))) {
                block(it.event as ChooseAnniversaryPictureEvent)
            }
        }
    }
}
