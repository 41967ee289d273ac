/*
 * LocationProvider attaches a Location only to NEW_LOCATION values.
 */
package com.fennerel.commonCore.providers.location

import android.location.Location

data class LocationWithStatus(
    val status: LocationStatus,
    val data: Location? = null
)
