package com.fennerel.domain

/**
 * Padding or margin of a list row, per side, in the order left, top, right, bottom.
 */
data class Spacing(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
