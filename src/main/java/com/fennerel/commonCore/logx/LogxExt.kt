/*
 * Adds a pass-through Flow operator that logs errors from Data items without changing emissions.
 */
package com.fennerel.commonCore.logx

import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

fun <T> Flow<Data<T>>.logxErrors(tag: String): Flow<Data<T>> {
    return onEach { it.whenError { e ->
        Logx.ee(tag, e)
    } }
}
