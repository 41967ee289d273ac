/*
 * Emits loading, reads the query once, optionally fetches and saves, then relays each later query
 * emission as success or, after a failed fetch or save, as error.
 */
package com.fennerel.repository.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

fun <ResultType, RequestType> networkBoundResource(
    query: () -> Flow<ResultType>,
    fetch: suspend () -> RequestType,
    saveFetchResult: suspend (RequestType) -> Unit,
    shouldFetch: (ResultType) -> Boolean = { true },
    onFetchFailed: (Throwable) -> Unit = { Unit }
): Flow<Data<ResultType>> = flow {
    emit(Data.loading(null))
    // One snapshot decides whether to fetch and serves as the interim loading data.
    val data = query().first()
    val flow = if (shouldFetch(data)) {
        emit(Data.loading(data))
        try {
            saveFetchResult(fetch())
            // A fresh query subscription reflects what saveFetchResult just wrote.
            query().map { Data.success(it) }
        } catch (error: Throwable) {
            onFetchFailed(error)
            query().map { Data.error(error, it) }
        }
    } else {
        query().map { Data.success(it) }
    }

    emitAll(flow)
}
