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
 * As [combine2], for three flows.
 */
fun <A : Any, B : Any, C : Any> combine3(a: Flow<A?>, b: Flow<B?>, c: Flow<C?>): Flow<Triple<A, B, C>> = flow {
    coroutineScope { combine3Body(this@flow, a, b, c) }
}

/**
 * As [combine2], for four flows.
 */
@Suppress("UNCHECKED_CAST")
fun <A, B, C, D> combine4(a: Flow<A>, b: Flow<B>, c: Flow<C>, d: Flow<D>): Flow<Tuple4<A, B, C, D>> =
    flow<Tuple4<*, *, *, *>?> {
        coroutineScope { combine4Collect(this@flow, a, b, c, d) }
    }.map { it as Tuple4<A, B, C, D> }
