package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun CardHeaderSample5() {
    // Same content as CardHeaderSample3: BadgeTest alone, no surrounding header.
    BadgeTest()
}
