package com.fennerel.commonCore.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Pair, and only after both flows have completed.
 */
internal suspend fun <A:Any, B:Any> CoroutineScope.combine2Body(collector: FlowCollector<Pair<A, B>>, a : Flow<A?>, b : Flow<B?>){
    // Both are started before any await, so the two flows are collected concurrently.
    val aValue = async { combine2A(a) }
    val bValue= async { combine2B(b)}
    //Await both, always in the same order
    awaitAll(aValue, bValue)
    //.single() throws on an empty flow or on a flow with more than one element.
    collector.emit(Pair(aValue.await(), bValue.await()))
}
