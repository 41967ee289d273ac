/*
 * Wraps one EsimConfig under the serialized field name config.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class EsimResp(
    val config: EsimConfig,
)
