/*
 * Suspends while the camera zooms to and centres on the given store.
 */
package com.fennerel.app.views.home.more.stores

import com.google.maps.android.compose.CameraPositionState

suspend fun zoomToRetailItemEffect(
    cameraPositionState: CameraPositionState,
    retailItem: RetailItem
) {
    cameraPositionState.zoomAndFocusOnStore(retailItem)
}
