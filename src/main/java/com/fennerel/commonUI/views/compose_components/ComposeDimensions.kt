/*
 * Defines a fixed spacing scale in dp and exposes it through a static composition local whose
 * default is an instance with every default value.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Each property holds the dp value its name ends with, so spacing12 is 12.dp.
 */
data class ComposeDimensions(
    val spacing32: Dp = 32.dp,
    val spacing24: Dp = 24.dp,
    val spacing16: Dp = 16.dp,
    val spacing12: Dp = 12.dp,
    val spacing8: Dp = 8.dp,
    val spacing6: Dp = 6.dp,
    val spacing4: Dp = 4.dp,
    val spacing2: Dp = 2.dp,
    val spacing0: Dp = 0.dp
)

/**
 * The scale ComposeTheme.dimensions reads; a provider may set another.
 */
val LocalDimensions = staticCompositionLocalOf { ComposeDimensions() }
