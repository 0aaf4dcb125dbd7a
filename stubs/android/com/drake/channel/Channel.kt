// Stands in for com.drake.channel (Channel, served only by JitPack): an in-process event bus on a
// SharedFlow. Receivers run in the caller's lifecycleScope, so they stop when it is destroyed.
package com.drake.channel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** One event on the bus with the tag it was sent under. */
class ChannelEvent<T>(val event: T, val tag: String?)

@PublishedApi
internal val events = MutableSharedFlow<ChannelEvent<Any>>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

private val sentTags = MutableSharedFlow<String>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

fun sendEvent(event: Any, tag: String? = null) {
    events.tryEmit(ChannelEvent(event, tag))
}

fun sendTag(tag: String?) {
    if (tag != null) sentTags.tryEmit(tag)
}

/** Calls block for each event of type T sent while this owner lives; no tags accepts every tag. */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String?,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job = lifecycleScope.launch {
    events.collect { if (it.event is T && (tags.isEmpty() || it.tag in tags)) block(it.event as T) }
}

/** Calls block for each of the given tags sent while this owner lives. */
fun LifecycleOwner.receiveTag(
    vararg tags: String?,
    block: suspend CoroutineScope.(tag: String) -> Unit
): Job = lifecycleScope.launch {
    sentTags.collect { if (tags.isEmpty() || it in tags) block(it) }
}

/** Every event, as a channel per subscriber. */
object broadcastChannel {
    /** Gets the events sent from now on, until the channel is cancelled. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun openSubscription(): ReceiveChannel<ChannelEvent<Any>> {
        val channel = Channel<ChannelEvent<Any>>(64, BufferOverflow.DROP_OLDEST)
        val job = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { events.collect { channel.send(it) } }
        channel.invokeOnClose { job.cancel() }
        return channel
    }
}
