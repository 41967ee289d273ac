/*
 * Sends a contest entry to the backend by wrapping the network call in safeApiCall, which returns
 * the outcome as a flow of ApiResponse.
 */
package com.fennerel.app.data.repository

import com.fennerel.domain.api.ContestBody
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository
import kotlinx.coroutines.flow.Flow

class ContestRepository : BaseRepository() {

    suspend fun postContest(contestBody: ContestBody): Flow<ApiResponse<Unit>> {
        return safeApiCall {
            networkService.postAllsvenskanContest(
                contestBody
            )
        }
    }
}
