/*
 * Fetches disturbance reports from the backend in one of two ways. Mobile lookups use a latitude
 * and longitude passed as strings, and fixed lookups use a subscription ID. Each call is wrapped
 * in safeApiCall and returned as a flow of ApiResponse.
 */
package com.fennerel.app.data.repository

import com.fennerel.domain.api.Disturbances
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository
import kotlinx.coroutines.flow.Flow

class DisturbancesRepository : BaseRepository() {

    suspend fun getMobileDisturbance(
        latitude: String,
        longitude: String
    ): Flow<ApiResponse<Disturbances>> {
        return safeApiCall {
            networkService.getMobileDisturbances(
                latitude = latitude,
                longitude = longitude
            )
        }
    }

    suspend fun getFixed(subscriptionID: String): Flow<ApiResponse<Disturbances>> {
        return safeApiCall {
            networkService.getFixedDisturbances(
                subscriptionID = subscriptionID
            )
        }
    }
}
