/*
 * Test helpers that run a suspend block on the main dispatcher from blocking code, and that start
 * collecting a SharedFlow in a given scope. The collection produces either its first value or its
 * first N values through a CompletableDeferred. deferredBase launches the collector and suspends
 * until that coroutine has begun running, so the caller gets the deferred only after collection
 * has been started.
 */
package com.fennerel.commonTest

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList

/**
 * Blocks the calling thread until the block finishes on Dispatchers.Main, so a Main dispatcher
 * must be available in the test.
 */
fun <T> runOnMain(block: suspend () -> T): T = runBlocking {
    withContext(Dispatchers.Main) {
        block()
    }
}

suspend fun <T> SharedFlow<T>.deferredTakeList_test(
    count: Int,
    scope: CoroutineScope
): CompletableDeferred<List<T>> =
    deferredBase(scope) { flow ->
        flow.take(count).toList()
    }

suspend fun <T> SharedFlow<T>.deferredFirst_test(
    scope: CoroutineScope
): CompletableDeferred<T> =
    deferredBase(scope) { flow ->
        flow.first()
    }

private suspend fun <T, R> SharedFlow<T>.deferredBase(
    scope: CoroutineScope,
    handleEmission: suspend (SharedFlow<T>) -> R
): CompletableDeferred<R> {
    val deferred = CompletableDeferred<R>()
    val deferredDelayUntilStart = CompletableDeferred<Unit>()

    scope.launch {
        deferredDelayUntilStart.complete(Unit)
        deferred.complete(handleEmission(this@deferredBase))
    }
    // Suspends until the launched coroutine has started, so the returned deferred always belongs
    // to a running collector.
    deferredDelayUntilStart.await()

    return deferred
}
