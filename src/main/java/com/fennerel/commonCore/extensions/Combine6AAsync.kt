/*
 * Collects the whole flow and returns its last value, throwing if empty.
 */
package com.fennerel.commonCore.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last

internal suspend fun <A> combine6AAsync(a: Flow<A>) = a.last()
