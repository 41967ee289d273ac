/*
 * Gathers progress-view visuals: the empty content and the failure icon come from
 * ProgressViewComposeContent, and only the loading ring is built here. The slots with a scope
 * receiver need an AnimatedVisibilityScope to be invoked.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

internal object ProgressViewComposeImagery {
    val emptyContent: @Composable () -> Unit = ProgressViewComposeContent.emptyContent
    val failureIcon: @Composable AnimatedVisibilityScope.() -> Unit = ProgressViewComposeContent.failureIcon
    /**
     * Because padding is applied after size, the ring is drawn 56dp wide inside a 64dp box. With
     * no progress value given, it spins indefinitely.
     */
    val loadingRing: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier
                .size(64.dp)
                .padding(4.dp),
            color = ComposeTheme.colors.linkColor,
            strokeWidth = 5.dp,
            strokeCap = StrokeCap.Round
        )
    }
}
