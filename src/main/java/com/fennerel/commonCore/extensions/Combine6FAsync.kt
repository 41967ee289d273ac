/*
 * Collects the whole flow and returns its last element, throwing if nothing emits.
 */
package com.fennerel.commonCore.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last

internal suspend fun <F> combine6FAsync(f:Flow<F>) = f.last()
