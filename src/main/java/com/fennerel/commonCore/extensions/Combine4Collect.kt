/*
 * Runs the four single-value flows concurrently in the receiver scope, waits until all of them
 * finish, then emits their four values together as one Tuple4 to the collector.
 */
package com.fennerel.commonCore.extensions

import com.fennerel.commonCore.Tuple4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.single

suspend fun CoroutineScope.combine4Collect(
    collector: FlowCollector<Tuple4<*, *, *, *>?>,
    a: Flow<Any?>,
    b: Flow<Any?>,
    c: Flow<Any?>,
    d: Flow<Any?>
) {
    // single() throws if a flow emits nothing or more than one value; awaitAll then rethrows that
    // failure, so nothing is emitted.
    val aAsync = async { a.single() }
    val bAsync = async { b.single() }
    val cAsync = async { c.single() }
    val dAsync = async { d.single() }

    // Wait for all async collections to finish
    awaitAll(aAsync, bAsync, cAsync, dAsync)

    // Retrieve the results of each async operation
    val aResult = aAsync.await()
    val bResult = bAsync.await()
    val cResult = cAsync.await()
    val dResult = dAsync.await()

    // Emit the combined result
    collector.emit(Tuple4(aResult, bResult, cResult, dResult))
}
