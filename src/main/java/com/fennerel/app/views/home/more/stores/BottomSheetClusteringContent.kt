/*
 * Puts the store items on the map as clustered pins and wires pin taps to the shared selection and
 * camera. It also ties the bottom sheet to camera gestures and positions the map once for users
 * located in Sweden. The selection ref, the detail flag and the expansion state are shared by the
 * tap handler, the pin content and the effects, so a tap changes what every pin draws.
 */
package com.fennerel.app.views.home.more.stores

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.clustering.Clustering
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * A pin tap selects its store and opens its detail view in the half-open sheet; the click is
 * consumed.
 */
internal fun clusterClickHandler(
    selectedRetailItem: Ref.ObjectRef<MutableState<RetailItem?>>,
    showDetailView: MutableState<Boolean>,
    expandedType: MutableState<ExpandedType>,
    scope: CoroutineScope,
    cameraPositionState: CameraPositionState,
): (StoreClusterItem) -> Boolean = { item ->
    expandedType.value = ExpandedType.HALF
    SelectRetailItem(selectedRetailItem.element, showDetailView, scope, cameraPositionState)(item.retailItem)
    true
}

/**
 * Draws clusters with clusterPin and single stores with BottomSheetClusterItemContent. Both
 * receive the same selection objects used by the tap handler.
 */
@Composable
internal fun BottomSheetClusteringContent(
    clusterItems: List<StoreClusterItem>,
    cameraPositionState: CameraPositionState,
    userPosition: LatLng?,
    userIsInSweden: Boolean?,
    selectedRetailItem: Ref.ObjectRef<MutableState<RetailItem?>>,
    showDetailView: MutableState<Boolean>,
    expandedType: MutableState<ExpandedType>,
    scope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
) {
    Clustering(
        items = clusterItems,
        onClusterItemClick = clusterClickHandler(
            selectedRetailItem,
            showDetailView,
            expandedType,
            scope,
            cameraPositionState
        ),
        clusterContent = ComposableSingletonsFindStoreContent.clusterPin,
        clusterItemContent = {
            BottomSheetClusterItemContent(
                item = it,
                selectedRetailItem = selectedRetailItem,
                showDetailView = showDetailView
            )
        }
    )

    // The effect relaunches each time the key flips. collapseWhenCameraMoving then checks isMoving
    // itself, so the sheet collapses only when a launch happens while the camera is actually
    // moving.
    LaunchedEffect(
        key1 = cameraPositionState.isMoving && cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE,
        block = { collapseWhenCameraMoving(cameraPositionState, expandedType, scaffoldState) }
    )

    // Constant key: positions the map only once per composition
    if (userPosition != null && userIsInSweden == true) {
        // Runs only after a user position is known and the user is in Sweden. If that condition
        // later becomes false, the effect leaves composition and its coroutine is cancelled.
        LaunchedEffect(
            key1 = null,
            block = {
                applyInitialMapPosition(clusterItems, userPosition, cameraPositionState)
            }
        )
    }
}
