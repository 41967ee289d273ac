/*
 * Draws a spinning ring whose diameter and stroke width both come from one LoaderSize entry,
 * coloured by the theme.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The sizes of [Loader].
 */
enum class LoaderSize(val size: Dp, val strokeWidth: Dp) {
    /**
     * A 24 dp ring with a 2 dp stroke.
     */
    SMALL(24.dp, 2.dp)
}

/**
 * A spinning loading ring in the active colour.
 */
@Composable
fun Loader(size: LoaderSize, modifier: Modifier = Modifier) {
    // The size is appended after the caller's modifier.
    CircularProgressIndicator(
        modifier = modifier.size(size.size),
        color = ComposeTheme.colors.activeColor,
        strokeWidth = size.strokeWidth
    )
}
