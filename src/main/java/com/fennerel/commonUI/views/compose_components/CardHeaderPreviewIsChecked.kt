/*
 * Shows a design-time preview of CardHeaderComponent whose end container holds CheckboxTest, fed
 * by one remembered flag.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun preview_end_container_content() {
    // Starts unchecked, and remember keeps the state across recompositions.
    val isChecked = remember { mutableStateOf(false) }

    CardHeaderComponent(
        title = "Title",
        endContainerContent = { CheckboxTest(isChecked) }
    )
}
