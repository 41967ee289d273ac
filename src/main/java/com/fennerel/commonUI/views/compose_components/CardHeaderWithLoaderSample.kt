/*
 * Previews the card header in its loading state. It takes no parameters, so the preview tool can
 * render it on its own.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.commonUI.R

@Preview
@Composable
fun CardHeaderWithLoaderSample() {
    // Same as CardHeaderWithIconSample plus showLoader true.
    CardHeaderComponent(
        title = "test",
        startIconRes = R.drawable.ic_ai_robot,
        showIconBackground = true,
        showLoader = true
    )
}
