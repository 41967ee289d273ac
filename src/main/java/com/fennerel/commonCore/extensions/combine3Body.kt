package com.fennerel.commonCore.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Triple, and only after all three flows have completed.
 */
internal suspend fun <A:Any, B:Any, C:Any> CoroutineScope.combine3Body(collector: FlowCollector<Triple<A, B?, C?>>, a: Flow<A?>, b: Flow<B?>, c: Flow<C?>) {

    // All three are started before any await, so the flows are collected concurrently.
    val aValue = async { combine3A(a) }
    val bValue = async { combine3B(b) }
    val cValue = async { combine3C(c) }
    //Await all three, always in the same order
    awaitAll(aValue, bValue, cValue)
    //.single() throws on an empty flow or on a flow with more than one element.
    collector.emit(Triple(aValue.await(), bValue.await(), cValue.await()))
}
