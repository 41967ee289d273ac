package com.fennerel.commonCore.extensions

import com.fennerel.commonCore.Tuple4
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Collects both flows concurrently and emits one Pair of their values. Each flow must emit exactly
 * one value; otherwise the flow fails and nothing is emitted.
 */
fun <A : Any, B : Any> combine2(a: Flow<A?>, b: Flow<B?>): Flow<Pair<A, B>> = flow {
    coroutineScope { combine2Body(this@flow, a, b) }
}

/**
 * As [combine2], for three flows. A flow of a nullable type may give null (a value the caller does
 * not have, e.g. flowOf(null)): the Triple holds it as null.
 */
@Suppress("UNCHECKED_CAST")
fun <A, B, C> combine3(a: Flow<A>, b: Flow<B>, c: Flow<C>): Flow<Triple<A, B, C>> =
    flow<Triple<Any, Any?, Any?>> {
        coroutineScope { combine3Body(this@flow, a, b, c) }
    }.map { it as Triple<A, B, C> }

/**
 * As [combine2], for four flows.
 */
@Suppress("UNCHECKED_CAST")
fun <A, B, C, D> combine4(a: Flow<A>, b: Flow<B>, c: Flow<C>, d: Flow<D>): Flow<Tuple4<A, B, C, D>> =
    flow<Tuple4<*, *, *, *>?> {
        coroutineScope { combine4Collect(this@flow, a, b, c, d) }
    }.map { it as Tuple4<A, B, C, D> }
