/*
 * Suspends until flow b completes, then returns its single element cast to B.
 */
package com.fennerel.commonCore.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single

internal suspend fun <B:Any> combine2B(b: Flow<B?>): B = b.single() as B
