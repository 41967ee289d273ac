package com.fennerel.commonUI.views.compose_components

import androidx.compose.ui.text.TextLayoutResult

/**
 * A single shared instance that leaves the layout result unread.
 */
@Suppress("unused")
internal object Subtitle1TextOnLayout : (TextLayoutResult) -> Unit {
    override fun invoke(t: TextLayoutResult) {}
}
