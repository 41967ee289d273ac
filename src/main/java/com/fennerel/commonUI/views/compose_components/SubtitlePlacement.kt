/*
 * Lists the two positions, TOP and BOTTOM, that a subtitle can take.
 */
package com.fennerel.commonUI.views.compose_components

enum class SubtitlePlacement {
    TOP, BOTTOM;
}
