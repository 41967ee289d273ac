/*
 * Builds a callback that, each time it is invoked, launches a new coroutine in the given scope to
 * run applyInitialMapPositionFlagged. Repeated calls can overlap.
 */
package com.fennerel.app.views.home.more.stores

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchInitialMapPosition(
    scope: CoroutineScope, clusterItems: List<StoreClusterItem>, userPosition: LatLng,
    cameraPositionState: CameraPositionState
): () -> Unit = {
    scope.launch {
        applyInitialMapPositionFlagged(
            clusterItems, userPosition, cameraPositionState
        )
    }
}
