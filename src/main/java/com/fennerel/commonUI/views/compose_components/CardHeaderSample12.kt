package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.commonUI.R

@Preview
@Composable
fun CardHeaderSample12() {
    // CardHeaderSample8 with a subtitle added; differs from CardHeaderSample13 only in
    // showIconBackground.
    CardHeaderComponent(
        title = "test",
        subtitle = "test subtitle",
        startIconRes = R.drawable.ic_ai_robot,
        showIconBackground = true
    )
}
