/*
 * A geographic point given as a longitude and a latitude.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val longitude: Double,
    val latitude: Double
)
