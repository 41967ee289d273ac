/*
 * Returns the flow's only value; throws on none or several.
 */
package com.fennerel.commonCore.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single

suspend fun combine5AAsync(a: Flow<Any?>): Any? {
    return a.single()

}
