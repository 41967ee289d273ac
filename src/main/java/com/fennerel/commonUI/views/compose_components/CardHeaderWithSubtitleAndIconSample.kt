package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.commonUI.R

@Preview
@Composable
fun CardHeaderWithSubtitleAndIconSample() {
    // CardHeaderWithIconSample with a subtitle added; differs from CardHeaderWithSubtitleNoIconBackgroundSample only in
    // showIconBackground.
    CardHeaderComponent(
        title = "test",
        subtitle = "test subtitle",
        startIconRes = R.drawable.ic_ai_robot,
        showIconBackground = true
    )
}
