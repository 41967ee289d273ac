package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.commonUI.R

@Preview
@Composable
fun CardHeaderCmsStringsSample(){
    // Title and subtitle go through cmsString with resource ids.
    CardHeaderComponent(
        title = cmsString(R.string.dummy_title),
        subtitle = cmsString(R.string.dummy_text),
        showIconBackground = false,
    )
}
