package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.commonUI.R

@Preview
@Composable
fun CardHeaderSample12() {
    // CardHeaderSample8 with a subtitle added; differs from CardHeaderSample13 only in
    // startIconCircleStart.
    CardHeaderComponent(
        textLabel = "test",
        subtitle = "test subtitle",
        startIcon = R.drawable.ic_ai_robot,
        startIconCircleStart = true
    )
}
