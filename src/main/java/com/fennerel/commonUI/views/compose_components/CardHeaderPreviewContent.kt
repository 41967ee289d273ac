/*
 * Previews CardHeaderComponent titled "Title", with CheckboxTest bound to shared checked state as
 * its end content.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun preview_end_container_content() {
    // Remembered so the flag keeps its value across recompositions.
    val isChecked = remember { mutableStateOf(false) }

    CardHeaderComponent(
        title = "Title",
        endContainerContent = { CheckboxTest(isChecked) }
    )
}
