package com.fennerel.domain.api

import kotlinx.serialization.Serializable

/**
 * Response data for retailers endpoint.
 */
@Serializable
data class RetailersResp(
    val retailers: List<FennerelStoreInfo>,
)
