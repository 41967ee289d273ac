/*
 * Response wrapper whose hardware list may be null, not only empty.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class HardwareResp(
    val hardware: List<Hardware>?
)
