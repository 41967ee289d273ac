/*
 * Four position constants. Their declaration order gives SINGLE through BOTTOM the ordinals 0 to
 * 3.
 */
package com.fennerel.commonUI.views.compose_components

enum class Pos {
    SINGLE, TOP, BETWEEN, BOTTOM
}
