/*
 * Turns six or seven flows into one flow that, on each collection, runs every source to completion
 * in parallel and emits one tuple of their final values, then completes.
 */
package com.fennerel.commonCore.extensions

import com.fennerel.commonCore.Tuple6
import com.fennerel.commonCore.Tuple7
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

// Collects the last value of every flow concurrently and emits them once as a single tuple.
fun <T1, T2, T3, T4, T5, T6> combine6(
    a: Flow<T1>,
    b: Flow<T2>,
    c: Flow<T3>,
    d: Flow<T4>,
    e: Flow<T5>,
    f: Flow<T6>
): Flow<Tuple6<T1, T2, T3, T4, T5, T6>> = flow {
    // The scope ties the children to this collection: if any fails, such as last() throwing
    // NoSuchElementException on an empty flow, the others are cancelled and the error reaches the
    // collector.
    coroutineScope {
        val aAsync = async { a.last() }
        val bAsync = async { b.last() }
        val cAsync = async { c.last() }
        val dAsync = async { d.last() }
        val eAsync = async { e.last() }
        val fAsync = async { f.last() }

        // Suspends until all six finish and rethrows the first failure, so the await calls below
        // return at once.
        awaitAll(aAsync, bAsync, cAsync, dAsync, eAsync, fAsync)

        emit(
            Tuple6(
                aAsync.await(),
                bAsync.await(),
                cAsync.await(),
                dAsync.await(),
                eAsync.await(),
                fAsync.await()
            )
        )
    }
}

// Collects the last value of every flow concurrently and emits them once as a single tuple.
fun <T1, T2, T3, T4, T5, T6, T7> combine7(
    a: Flow<T1>,
    b: Flow<T2>,
    c: Flow<T3>,
    d: Flow<T4>,
    e: Flow<T5>,
    f: Flow<T6>,
    g: Flow<T7>
): Flow<Tuple7<T1, T2, T3, T4, T5, T6, T7>> = flow {
    // As in combine6, a source that never completes has no last value, so nothing is ever emitted.
    coroutineScope {
        val aAsync = async { a.last() }
        val bAsync = async { b.last() }
        val cAsync = async { c.last() }
        val dAsync = async { d.last() }
        val eAsync = async { e.last() }
        val fAsync = async { f.last() }
        val gAsync = async { g.last() }

        awaitAll(aAsync, bAsync, cAsync, dAsync, eAsync, fAsync, gAsync)

        emit(
            Tuple7(
                aAsync.await(),
                bAsync.await(),
                cAsync.await(),
                dAsync.await(),
                eAsync.await(),
                fAsync.await(),
                gAsync.await()
            )
        )
    }
}
