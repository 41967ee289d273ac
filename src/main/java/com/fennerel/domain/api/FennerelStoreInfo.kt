package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.FennerelRetailerTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Only id, name, coordinates and type are required when decoding; any other missing field becomes
 * null, and type is read through FennerelRetailerTypeSerializer.
 */
@Serializable
data class FennerelStoreInfo(
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    @Serializable(
        with = FennerelRetailerTypeSerializer::class
    )
    val type: FennerelRetailerType,
    val city: String? = null,
    val email: String? = null,
    val openSaturday: String? = null,
    val openSunday: String? = null,
    val openWeekday: String? = null,
    val phone: String? = null,
    val streetAddress: String? = null,
    val streetNumber: String? = null,
    val zip: String? = null,
) {
    // Shared weekend hours, set only when Saturday and Sunday hours are the same
    val openWeekends: String? = openSaturday.takeIf { it == openSunday }
}
