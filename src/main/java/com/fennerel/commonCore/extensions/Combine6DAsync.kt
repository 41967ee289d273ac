/*
 * Returns the last value the flow emits, throwing NoSuchElementException if none.
 */
package com.fennerel.commonCore.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last

internal suspend fun <D> combine6DAsync(d: Flow<D>) = d.last()
