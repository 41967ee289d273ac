/*
 * Draws the map pin for one store, sized 52 by 60 dp, with two pins stacked at the bottom centre
 * that fade in and out. Which pins show depends on the shared selection and on whether the detail
 * view is open. The selection is read through the ref's current element, so each recomposition
 * sees the latest selection.
 */
package com.fennerel.app.views.home.more.stores

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import kotlin.jvm.internal.Ref

@Composable
internal fun BottomSheetClusterItemContent(
    item: StoreClusterItem,
    selectedRetailItem: Ref.ObjectRef<MutableState<RetailItem?>>,
    showDetailView: MutableState<Boolean>
) {
    // True only while the detail view is open. With it closed, both flags are false and the pin
    // counts as unselected.
    val isSelected =
        selectedRetailItem.element.value == item.retailItem && showDetailView.value

    val otherIsSelected =
        selectedRetailItem.element.value != null && selectedRetailItem.element.value != item.retailItem && showDetailView.value

    // Together, the pins give three states. When this store is selected, only defaultPin is
    // visible. When another store is selected, only selectedPin is visible. When nothing is
    // selected, both fade in over each other.
    val isNothingSelected = !isSelected && !otherIsSelected

    Box(
        modifier = Modifier
            .size(52.dp, 60.dp),
        contentAlignment = Alignment.TopStart
    ) {
        FadeAnimatedVisibility(
            visible = !isSelected,
            modifier = Modifier.align(Alignment.BottomCenter),
            content = ComposableSingletonsFindStoreContent.selectedPin
        )

        FadeAnimatedVisibility(
            visible = isNothingSelected || isSelected,
            modifier = Modifier.align(Alignment.BottomCenter),
            content = ComposableSingletonsFindStoreContent.defaultPin
        )
    }
}
