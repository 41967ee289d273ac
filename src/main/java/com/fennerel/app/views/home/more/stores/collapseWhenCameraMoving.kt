/*
 * If the camera is moving, sets the expansion state to HALF and suspends while the bottom sheet
 * animates to collapsed. Otherwise it does nothing.
 */
package com.fennerel.app.views.home.more.stores

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.CameraPositionState

internal suspend fun collapseWhenCameraMoving(
    cameraPositionState: CameraPositionState,
    expandedType: MutableState<ExpandedType>,
    scaffoldState: BottomSheetScaffoldState
) {

    if (cameraPositionState.isMoving) {
        expandedType.value = ExpandedType.HALF
        scaffoldState.bottomSheetState.collapse()
    }
}
