package com.fennerel.commonCore.extensions

import com.fennerel.commonCore.Tuple5
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Reads all five flows concurrently and emits their results as a single [Tuple5].
 */
fun <A, B, C, D, E> combineLast5(
    a: Flow<A>,
    b: Flow<B>,
    c: Flow<C>,
    d: Flow<D>,
    e: Flow<E>
): Flow<Tuple5<A, B, C, D, E>> = flow {
    // Emits at most one tuple, built from the first value of each flow. If any flow is empty or
    // fails, the scope cancels the other reads and nothing is emitted.
    coroutineScope {
        val aAsync = async { a.first() }
        val bAsync = async { b.first() }
        val cAsync = async { c.first() }
        val dAsync = async { d.first() }
        val eAsync = async { e.first() }
        // Fails as soon as any read fails, so the awaits below only run once all values are ready.
        awaitAll(aAsync, bAsync, cAsync, dAsync, eAsync)
        val a1 = aAsync.await()
        val b1 = bAsync.await()
        val c1 = cAsync.await()
        val d1 = dAsync.await()
        val e1 = eAsync.await()
        emit(Tuple5(a1, b1, c1, d1, e1))
    }
}
