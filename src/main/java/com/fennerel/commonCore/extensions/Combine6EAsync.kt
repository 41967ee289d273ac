/*
 * Waits for the flow to finish and returns its final value; empty throws.
 */
package com.fennerel.commonCore.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last

internal suspend fun <E> combine6EAsync(e: Flow<E>) = e.last()
