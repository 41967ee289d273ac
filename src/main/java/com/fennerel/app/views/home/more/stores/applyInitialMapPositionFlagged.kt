/*
 * Same as applyInitialMapPosition, except that the final flag passed to initialMapPosition is
 * true. It is reached through launchInitialMapPosition.
 */
package com.fennerel.app.views.home.more.stores

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal suspend fun applyInitialMapPositionFlagged(
    clusterItems: List<StoreClusterItem>,
    userPosition: LatLng,
    cameraPositionState: CameraPositionState
) {
    initialMapPosition(
        clusterItems, userPosition, cameraPositionState, true
    )
}
