/*
 * Preview that renders BadgeTest by itself, outside any card header.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun BadgeSample() {
    BadgeTest ()
}
