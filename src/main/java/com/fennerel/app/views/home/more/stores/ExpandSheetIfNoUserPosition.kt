/*
 * Hides the detail view on every call. Only when the user position is null does it also set the
 * expanded type to HALF and collapse the sheet. That position is fixed when the object is built.
 */
package com.fennerel.app.views.home.more.stores

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private class ExpandSheetIfNoUserPosition(
    private val showDetailView: MutableState<Boolean>,
    private val userPosition: LatLng?,
    private val expandedType: MutableState<ExpandedType>,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
) : Function0<Unit> {
    override operator fun invoke() {
        showDetailView.value = false
        // Without a known user position, reset the sheet to its half state.
        if (userPosition == null) {
            expandedType.value = ExpandedType.HALF
            // Collapsing suspends, so it is launched in scope and invoke returns without waiting
            // for it to finish.
            scope.launch { collapseBottomSheet(scaffoldState) }
        }
    }
}
