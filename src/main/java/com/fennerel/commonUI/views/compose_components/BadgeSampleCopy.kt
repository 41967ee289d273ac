package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun BadgeSampleCopy() {
    // Same content as BadgeSample: BadgeTest alone, no surrounding header.
    BadgeTest()
}
