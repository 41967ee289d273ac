/*
 * Holds the ARGB values for preview backgrounds and the Compose colors built from them.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.ui.graphics.Color

const val previewBg: Long = 0xFFF0F0F5

const val previewBgDarker: Long = 0xFFACADAF

val previewBgColor: Color = Color(previewBg)
val previewBgDarkerColor: Color = Color(previewBgDarker)
