package com.fennerel.app.views.hardware

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The pieces HardwareContent is built from: fixed gaps, the information rows above the list and
 * the empty state (both held in ComposableSingletonsHardwareContent).
 */
@Composable
internal fun FixedHeightSpacer(space: Dp) {
    Spacer(Modifier.height(space))
}

internal object VerticalSpacer {
    val y24 = 24.dp
    val y56 = 56.dp
}

@Composable
internal fun LazyItemScope.HardwareStickyInformationRow() {
    ComposableSingletonsHardwareContent.infoHeaderItem(this)
    ComposableSingletonsHardwareContent.infoBodyItem(this)
}

@Composable
internal fun AnimatedVisibilityScope.EmptyCardRowSyncScreen() {
    ComposableSingletonsHardwareContent.noHardwareContent(this)
}
