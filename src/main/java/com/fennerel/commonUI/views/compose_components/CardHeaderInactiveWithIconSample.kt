package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.commonUI.R

@Preview
@Composable
fun CardHeaderInactiveWithIconSample() {
    // CardHeaderWithSubtitleAndIconSample with headerType INACTIVE, to compare against the default header type.
    CardHeaderComponent(
        title = "test",
        headerType = HeaderType.INACTIVE,
        subtitle = "test Subtitle",
        startIconRes = R.drawable.ic_ai_robot,
        showIconBackground = true
    )
}
