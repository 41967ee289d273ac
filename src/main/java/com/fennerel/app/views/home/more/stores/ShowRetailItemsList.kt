/*
 * Fills a LazyListScope by calling LazyGroupRows with the retail items and storeRow. The item list
 * is fixed at construction, so a changed list needs a new instance.
 */
package com.fennerel.app.views.home.more.stores

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.CameraPositionState
import com.fennerel.commonUI.views.compose_components.LazyGroupRows
import kotlinx.coroutines.CoroutineScope

internal class ShowRetailItemsList(
    private val retailItems: List<RetailItem>,
    private val selectedRetailItem: MutableState<RetailItem?>,
    private val showDetailView: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val cameraPositionState: CameraPositionState,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(lazyColumn: LazyListScope) = lazyColumn.LazyGroupRows(
        retailItems,
        ComposableSingletonsFindStoreContent.storeRow,
        onClickItem = SelectRetailItem(
            selectedRetailItem,
            showDetailView,
            scope,
            cameraPositionState,
        ),
    )
}
