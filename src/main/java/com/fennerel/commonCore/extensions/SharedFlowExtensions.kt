package com.fennerel.commonCore.extensions

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * If no subscribers have subscribed yet you can still buffer the first event to be delivered later (create a null cache)
 * Can Buffer a maximum of 1 event
 */
fun <T> createSharedFlowNoCache(): MutableSharedFlow<T>  {
    // With DROP_OLDEST, tryEmit never fails; a full buffer discards its oldest event.
    return MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}

/**
 * Can buffer only one event
 * This is similar to LiveData behavior - the flow is hot
 */
fun <T> createSharedFlowCacheLast(initialValue: T? = null): MutableSharedFlow<T>  {
    // With replay 1, every new subscriber receives the latest value at once.
    val flow = MutableSharedFlow<T>(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // A null initialValue emits nothing, so the replay cache stays empty until the first emit.
    initialValue?.let { flow.tryEmit(it) }
    return flow
}

/**
 * If no subscribers have subscribed yet you can still buffer all events to be delivered later (create a null cache)
 * Buffer as many events as you want
 */
fun <T> createSharedFlowWithBuffer(bufferSize: Int, onBufferOverflow: BufferOverflow = BufferOverflow.DROP_OLDEST): MutableSharedFlow<T>  {
    // bufferSize is used for both replay and extra capacity, and a negative value makes the
    // constructor throw.
    return MutableSharedFlow(bufferSize, bufferSize, onBufferOverflow)
}

/**
 * Buffers maximum number of events in the replay cache
 */
fun <T> createSharedFlowCacheAll(initialValue: T? = null): MutableSharedFlow<T> {
    val flow = MutableSharedFlow<T>(replay = Int.MAX_VALUE, extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    initialValue?.let { flow.tryEmit(it) }
    return flow
}

/**
 * Returns null when nothing has been emitted yet or replay is 0.
 */
fun <T> SharedFlow<T>.latestOrNull(): T? = replayCache.lastOrNull()
