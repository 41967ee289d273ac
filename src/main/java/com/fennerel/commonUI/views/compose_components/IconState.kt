/*
 * Enumerates icon states, and INFO is its only value.
 */
package com.fennerel.commonUI.views.compose_components

enum class IconState {
    INFO
}
