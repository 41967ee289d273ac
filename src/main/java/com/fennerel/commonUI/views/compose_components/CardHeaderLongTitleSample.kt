/*
 * Previews a header with a long Swedish title and the robot icon on its background, to show how
 * the title wraps.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.commonUI.R

@Preview
@Composable
fun CardHeaderLongTitleSample() {
    CardHeaderComponent(
        title = "Det här är en lång titel som ska radbryta ungefär här någonstans",
        startIconRes = R.drawable.ic_ai_robot,
        showIconBackground = true
    )
}
