/*
 * Draws the content first and then paints two DstIn gradient rectangles over it, so the content's
 * alpha is multiplied by each gradient's alpha. The transparent-to-black ramps hide the edge rows
 * and leave everything past the ramp unchanged.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

// Fades the drawn content out at the top and bottom edges by masking it with gradients.
private object GradientFadeDrawer : (ContentDrawScope) -> Unit {
    override fun invoke(gradientDrawScope: ContentDrawScope) {
        val baseColor = Color.Transparent
        val gradientHeight = with(gradientDrawScope) { 20.dp.toPx() }
        val markerColors = listOf(baseColor, Color.Black)

        // Must run before the masks, since DstIn only affects pixels already drawn.
        gradientDrawScope.drawContent()

        gradientDrawScope.drawRect(
            brush = Brush.verticalGradient(
                colors = markerColors,
                startY = 0f,
                endY = gradientHeight
            ),
            blendMode = BlendMode.DstIn
        )

        // The bottom ramp is 40dp tall, twice the top one, and runs from black to transparent.
        gradientDrawScope.drawRect(
            brush = Brush.verticalGradient(
                colors = markerColors.reversed(),
                startY = gradientDrawScope.size.height - with(gradientDrawScope) { 40.dp.toPx() },
                endY = gradientDrawScope.size.height
            ),
            blendMode = BlendMode.DstIn
        )
    }
}
