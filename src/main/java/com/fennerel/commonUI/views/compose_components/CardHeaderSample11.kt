package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.commonUI.R

@Preview
@Composable
fun CardHeaderSample11() {
    // Same as CardHeaderSample8 plus showPipe false and isLoading true.
    CardHeaderComponent(
        textLabel = "test",
        startIcon = R.drawable.ic_ai_robot,
        startIconCircleStart = true,
        showPipe = false,
        isLoading = true
    )
}
