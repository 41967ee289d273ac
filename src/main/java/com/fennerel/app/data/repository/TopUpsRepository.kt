/*
 * Exposes the charge history of one subscription as a Flow of ApiResponse by passing the
 * getCharges call to safeApiCall.
 */
package com.fennerel.app.data.repository

import com.fennerel.domain.TopUps
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository

import kotlinx.coroutines.flow.Flow

class TopUpsRepository : BaseRepository() {
    suspend fun getTopUpsHistory(subscriptionID: String): Flow<ApiResponse<TopUps>> =
        safeApiCall { networkService.getCharges(subscriptionID) }
}
