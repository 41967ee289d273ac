/*
 * Suspends until the flow completes, then returns its final value; empty flows throw.
 */
package com.fennerel.commonCore.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last

internal suspend fun <B> combine6BAsync(b: Flow<B>) = b.last()
