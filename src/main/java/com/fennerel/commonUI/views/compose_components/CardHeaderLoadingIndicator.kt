/*
 * Draws a 14 dp spinner with a 2 dp stroke in the active text-field stroke colour. It is declared
 * on AnimatedVisibilityScope, so it can only be called inside AnimatedVisibility content.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedVisibilityScope.CardHeaderLoadingIndicator() {
    CircularProgressIndicator(
        modifier = Modifier.size(14.dp),
        color = ComposeTheme.colors.formsTextFieldStrokeActiveColor,
        strokeWidth = 2.dp,
    )
}
