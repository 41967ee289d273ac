/*
 * Posts a device IMEI for buyback and returns the resulting model info as a flow of ApiResponse.
 */
package com.fennerel.app.data.repository

import com.fennerel.domain.api.BuybackModelInfo
import com.fennerel.domain.api.BuybackPostReq
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.remote.unfoldResponse
import com.fennerel.repository.BaseRepository
import kotlinx.coroutines.flow.Flow

class MoreRepository : BaseRepository() {

    fun postBuyback(
        imei: String
    ): Flow<ApiResponse<BuybackModelInfo?>> {
        // The flow is passed through unfoldResponse with 204, the HTTP status for success with no
        // content, which fits the nullable BuybackModelInfo result.
        return safeApiCall {
            networkService.postBuyback(
                BuybackPostReq(imei)
            )
        }.unfoldResponse(204)
    }
}
