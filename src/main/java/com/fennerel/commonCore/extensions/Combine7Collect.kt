/*
 * Collects seven flows concurrently and emits one Tuple7 of their final values to the receiving
 * collector, only after every flow has completed.
 */
package com.fennerel.commonCore.extensions

import com.fennerel.commonCore.Tuple7
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.last

@PublishedApi
internal suspend fun <T1, T2, T3, T4, T5, T6, T7> FlowCollector<Tuple7<T1, T2, T3, T4, T5, T6, T7>>.combine7Collect(
    a: Flow<T1>,
    b: Flow<T2>,
    c: Flow<T3>,
    d: Flow<T4>,
    e: Flow<T5>,
    f: Flow<T6>,
    g: Flow<T7>,
) {
    // The scope waits for all seven children; if any last() fails, for example on an empty flow,
    // the siblings are cancelled and the error propagates.
    coroutineScope {
        val r1 = async { a.last() }
        val r2 = async { b.last() }
        val r3 = async { c.last() }
        val r4 = async { d.last() }
        val r5 = async { e.last() }
        val r6 = async { f.last() }
        val r7 = async { g.last() }
        awaitAll(r1, r2, r3, r4, r5, r6, r7)
        emit(Tuple7(r1.await(), r2.await(), r3.await(), r4.await(), r5.await(), r6.await(), r7.await()))
    }
}
