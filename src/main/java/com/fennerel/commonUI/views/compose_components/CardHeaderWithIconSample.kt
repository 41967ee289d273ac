package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.commonUI.R

@Preview
@Composable
fun CardHeaderWithIconSample() {
    // Title only, no subtitle, with a drawable startIconRes and showIconBackground true.
    CardHeaderComponent(
        title = "test",
        startIconRes = R.drawable.ic_ai_robot,
        showIconBackground = true
    )
}
