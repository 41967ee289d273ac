/*
 * Adapts a RetailItem to the maps clustering ClusterItem interface, taking position, title and
 * snippet from its fields.
 */
package com.fennerel.app.views.home.more.stores

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class StoreClusterItem(val retailItem: RetailItem) : ClusterItem {

    override fun getPosition(): LatLng {
        return retailItem.latLng
    }

    override fun getTitle(): String? {
        return retailItem.info.name
    }

    override fun getSnippet(): String? {
        // Null when there is no street address; the number is appended with no space between.
        return retailItem.info.streetAddress?.let {
            it + (retailItem.info.streetNumber ?: "")
        }
    }

    override fun getZIndex(): Float? = null
}
