/*
 * Discards successful API responses and throws on any ApiResponse.Error, so an error emission
 * aborts collection.
 */
package com.fennerel.soccerJuggle

import com.fennerel.remote.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal object ResponseCollector : FlowCollector<ApiResponse<Unit>> {
    override suspend fun emit(value: ApiResponse<Unit>) {
        if (value is ApiResponse.Error) {
            throw RuntimeException()
        }
    }
}
