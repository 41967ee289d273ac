package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun CardHeaderInactiveWithSubtitleSample() {
    // Preview: inactive header with subtitle and an empty start image URL.
    CardHeaderComponent(
        title = "test",
        headerType = HeaderType.INACTIVE,
        startImageUrl = "" ,
        subtitle = "test subtitle",
        showIconBackground = true
    )
}
