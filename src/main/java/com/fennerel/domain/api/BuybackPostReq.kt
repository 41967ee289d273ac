package com.fennerel.domain.api

import kotlinx.serialization.Serializable

/**
 * Asks for a buyback valuation of the phone with this IMEI.
 */
@Serializable
data class BuybackPostReq(val imei: String)
