package com.fennerel.commonCore.extensions

import com.fennerel.commonCore.Tuple4
import com.fennerel.commonCore.Tuple5
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

/**
 * Collects each flow to its last value concurrently and emits the results as a single tuple.
 */
fun <A, B, C, D> combineLast4(
    a: Flow<A>,
    b: Flow<B>,
    c: Flow<C>,
    d: Flow<D>
): Flow<Tuple4<A, B, C, D>> = flow {
    // If any collection fails, the scope cancels the other three and the error reaches the
    // collector; nothing is emitted.
    coroutineScope {
        // last() waits for the flow to complete and throws NoSuchElementException if it emitted
        // nothing.
        val aAsync = async { a.last() }
        val bAsync = async { b.last() }
        val cAsync = async { c.last() }
        val dAsync = async { d.last() }
        // Fails as soon as any one fails, so the awaits below only read completed results.
        awaitAll(aAsync, bAsync, cAsync, dAsync)
        emit(
            Tuple4(
                aAsync.await(),
                bAsync.await(),
                cAsync.await(),
                dAsync.await()
            )
        )
    }
}

/**
 * Collects each flow to its last value concurrently and emits the results as a single tuple.
 */
fun <A, B, C, D, E> combineLast5(
    a: Flow<A>,
    b: Flow<B>,
    c: Flow<C>,
    d: Flow<D>,
    e: Flow<E>
): Flow<Tuple5<A, B, C, D, E>> = flow {
    coroutineScope {
        val aAsync = async { a.last() }
        val bAsync = async { b.last() }
        val cAsync = async { c.last() }
        val dAsync = async { d.last() }
        val eAsync = async { e.last() }
        awaitAll(aAsync, bAsync, cAsync, dAsync, eAsync)
        emit(
            Tuple5(
                aAsync.await(),
                bAsync.await(),
                cAsync.await(),
                dAsync.await(),
                eAsync.await()
            )
        )
    }
}
