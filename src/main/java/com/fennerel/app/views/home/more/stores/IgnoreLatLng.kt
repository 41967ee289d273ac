/*
 * Callback that accepts a LatLng and does nothing with it.
 */
package com.fennerel.app.views.home.more.stores

import com.google.android.gms.maps.model.LatLng

private object IgnoreLatLng : Function1<LatLng, Unit> {
    override operator fun invoke(it: LatLng) {
    }
}
