/*
 * Suspends while initialMapPosition places the camera from the store items and the user's
 * position, with its final flag set to false.
 */
package com.fennerel.app.views.home.more.stores

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal suspend fun applyInitialMapPosition(
    clusterItems: List<StoreClusterItem>,
    userPosition: LatLng,
    cameraPositionState: CameraPositionState
) {
    initialMapPosition(
        clusterItems, userPosition, cameraPositionState, false
    )
}
