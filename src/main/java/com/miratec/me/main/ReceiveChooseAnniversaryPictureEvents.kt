/*
 * Subscribes to the shared broadcast channel and passes only ChooseAnniversaryPictureEvent
 * payloads to block, suspending for as long as the subscription lasts.
 */
package com.miratec.me.main

import com.calrovik.anniversary.ui.ChooseAnniversaryPictureEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend fun CoroutineScope.receiveChooseAnniversaryPictureEvents(
  vararg tags: String = emptyArray<String>(),
  block: suspend CoroutineScope.(Any) -> Unit,
) {
  broadcastChannel.openSubscription().consumeEach { channel ->
    val event = channel.event
    val tag = channel.tag
    if (event !is ChooseAnniversaryPictureEvent) return@consumeEach
    // An empty tags list accepts any tag; otherwise the tag must be listed, so tags "a" lets
    // through only events tagged "a".
    if (tags.isEmpty() || tags.contains(tag)) {
      block(event)
    }
  }
}
