package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.commonUI.R

@Preview
@Composable
fun CardHeaderWithSubtitleNoIconBackgroundSample() {
    // Pairs with CardHeaderWithSubtitleAndIconSample; only showIconBackground differs, false here, for
    // side-by-side comparison.
    CardHeaderComponent(
        title = "test",
        subtitle = "test subtitle",
        startIconRes = R.drawable.ic_ai_robot,
        showIconBackground = false
    )
}
