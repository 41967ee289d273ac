package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun CardHeaderInactiveWithBadgeSample() {
    // Inactive header with BadgeTest passed as endContainerContent and showIconBackground set false.
    CardHeaderComponent(
        title = "test",
        subtitle = "test subtitle",
        headerType = HeaderType.INACTIVE,
        startImageUrl = "some url",
        showIconBackground = false,
        endContainerContent = {
            BadgeTest()
        },
    )
}
