/*
 * Suspends until flow a completes, then returns its one element cast to A.
 */
package com.fennerel.commonCore.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single

internal suspend fun <A:Any> combine4A(a: Flow<A?>) : A {
    return a.single() as A
}
