/*
 * Collects the flow to completion and returns the last emission; throws when empty.
 */
package com.fennerel.commonCore.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last

internal suspend fun <C> combine6CAsync(c: Flow<C>) = c.last()
