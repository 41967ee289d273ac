/*
 * Serializable record of one installed device; serialNumber may be null, and type uses a custom
 * serializer.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class Hardware(
    val id: String,
    val name: String,
    val serialNumber: String?,
    val installationAddress: String,
    val installationDate: String,
    val type: HardwareType
)
