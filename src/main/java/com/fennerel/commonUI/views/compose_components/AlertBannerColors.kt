/*
 * Bundles four Compose colors into one value, compared and copied field by field.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.ui.graphics.Color

data class AlertBannerColors(
    val fill: Color,
    val stroke: Color,
    val content: Color,
    val accent: Color
)
