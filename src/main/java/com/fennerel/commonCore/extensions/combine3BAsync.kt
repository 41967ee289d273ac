package com.fennerel.commonCore.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single

/**
 * Suspends until the flow completes and returns its only element as B; a null element stays null
 * (callers pass flowOf(null) for a value they do not have).
 */
internal suspend fun <B:Any> combine3B(b: Flow<B?>) : B? {
    return b.single()
}
