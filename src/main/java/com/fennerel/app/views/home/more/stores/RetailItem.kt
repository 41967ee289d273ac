/*
 * Pairs a store with its map position and an optional distance from the user, shown as text.
 */
package com.fennerel.app.views.home.more.stores

import com.google.android.gms.maps.model.LatLng
import com.fennerel.domain.api.FennerelStoreInfo
import kotlin.math.roundToInt

data class RetailItem(
    val info: FennerelStoreInfo,
    val latLng: LatLng,
    val distFromUserMeters: Double?
) {
    /**
     * Null distance gives null; 1500.0 gives "1.5km", while 1000.0 gives "1000m" because the check
     * is strictly greater.
     */
    val distFromUserFormattedString = distFromUserMeters?.let {
        if (it > 1000.0) {
            String.format("%.1fkm", it / 1000)
        } else {
            String.format("%dm", it.roundToInt())
        }
    }
}
