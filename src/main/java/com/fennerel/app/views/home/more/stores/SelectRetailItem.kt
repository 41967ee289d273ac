/*
 * Handler that stores the given retail item as selected and sets showDetailView to true. It then
 * launches zoomToRetailItemEffect for that item with the camera state.
 */
package com.fennerel.app.views.home.more.stores

import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelectRetailItem(
    private val selectedRetailItem: MutableState<RetailItem?>,
    private val showDetailView: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val cameraPositionState: CameraPositionState,
) : Function1<RetailItem, Unit> {
    override operator fun invoke(retailItem: RetailItem): Unit = run {
        selectedRetailItem.value = retailItem
        showDetailView.value = true
        // The effect runs in the supplied scope, so invoke returns right after the two state
        // writes without waiting for it.
        scope.launch {
            zoomToRetailItemEffect(cameraPositionState, retailItem)
        }
    }
}
