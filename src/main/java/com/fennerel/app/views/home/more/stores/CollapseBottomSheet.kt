/*
 * Collapses the scaffold's bottom sheet; it suspends, so callers must launch it from a coroutine.
 */
package com.fennerel.app.views.home.more.stores

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun collapseBottomSheet(scaffoldState: BottomSheetScaffoldState) = scaffoldState.bottomSheetState.collapse()
