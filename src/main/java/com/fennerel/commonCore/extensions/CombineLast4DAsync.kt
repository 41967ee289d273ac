/*
 * Suspends until the flow completes, returning its last value; empty flows throw.
 */
package com.fennerel.commonCore.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last

@PublishedApi
internal suspend fun <T> combineLast4DAsync(
    d: Flow<T>
): T {
    return d.last()
}
