/*
 * Runs five flows concurrently and emits their values together as one Tuple5 to the receiving
 * collector. Each flow must emit exactly one value, because single throws on an empty flow or on a
 * second value.
 */
package com.fennerel.commonCore.extensions

import com.fennerel.commonCore.Tuple5
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.single

internal suspend fun <A, B, C, D, E> FlowCollector<Tuple5<A, B, C, D, E>>.combine5Block(a: Flow<A>, b: Flow<B>, c: Flow<C>, d:Flow<D>, e: Flow<E>) {
    coroutineScope {
        val aDeferred = async { a.single() }
        val bDeferred = async { b.single() }
        val cDeferred = async { c.single() }
        val dDeferred = async { d.single() }
        val eDeferred = async { e.single() }

        // If any flow fails, awaitAll rethrows and coroutineScope cancels the rest, so nothing is
        // emitted.
        awaitAll(aDeferred, bDeferred, cDeferred, dDeferred, eDeferred)

        val aValue = aDeferred.await()
        val bValue = bDeferred.await()
        val cValue = cDeferred.await()
        val dValue = dDeferred.await()
        val eValue = eDeferred.await()

        emit(Tuple5(aValue, bValue, cValue, dValue, eValue))
    }
}
