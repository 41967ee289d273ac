package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsProgressViewComposeKt {
    /**
     * Each val holds one shared instance, so every caller reuses the same lambda object.
     */
    val lambda1: @Composable () -> Unit = ComposableSingletonsProgressViewCompose.lambda_1
    val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = ComposableSingletonsProgressViewCompose.lambda_2
    /**
     * Size is applied before padding, so the slot stays 64dp and the ring draws in the inner 56dp
     * (64 − 2×4).
     */
    val lambda3: @Composable AnimatedVisibilityScope.() -> Unit = {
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
