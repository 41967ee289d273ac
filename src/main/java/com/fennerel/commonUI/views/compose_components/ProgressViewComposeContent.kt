/*
 * Holds progress view contents: an empty lambda and a 64 dp failure icon tinted with the theme's
 * negative progress color.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.R

@Suppress("FunctionName")
object ProgressViewComposeContent {
    // Renders nothing.
    internal val emptyContent: @Composable () -> Unit = @Composable {
    }
    /**
     * Its AnimatedVisibilityScope receiver means it needs a scope to be invoked, so it fits
     * AnimatedVisibility content slots; emptyContent takes no receiver.
     */
    internal val failureIcon: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        TintedIcon(
            modifier = Modifier.size(64.dp),
            resId = R.drawable.ic_alert_circle_filled,
            tintColor = ComposeTheme.colors.progressNegativeColor
        )
    }
}
