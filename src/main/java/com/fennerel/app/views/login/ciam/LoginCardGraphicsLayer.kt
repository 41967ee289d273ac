/*
 * An alpha below one forces offscreen compositing, which confines blend modes to this layer's
 * pixels.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.ui.graphics.GraphicsLayerScope

private object LoginCardGraphicsLayer : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = 0.99f
    }
}
