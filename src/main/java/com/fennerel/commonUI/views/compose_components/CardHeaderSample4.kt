package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun CardHeaderSample4() {
    // Inactive header with BadgeTest passed as endIcon and startIconCircleStart set false.
    CardHeaderComponent(
        textLabel = "test",
        subtitle = "test subtitle",
        headerType = HeaderType.INACTIVE,
        startIconDescription = "some url",
        startIconCircleStart = false,
        endIcon = {
            BadgeTest()
        },
    )
}
