package com.fennerel.commonCore.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single

/**
 * Suspends until the flow completes and returns its only element as C.
 */
internal suspend fun <C:Any> combine3C(c: Flow<C?>) : C {
    return c.single() as C
}
