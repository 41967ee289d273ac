/*
 * Wraps a list of ConsentPostReq entries as one serializable request body.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class ConsentsPostReq(
    val consents: List<ConsentPostReq>
)
