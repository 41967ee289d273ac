/*
 * Bundles one Compose text style for each named text role, plus a dark-mode flag, so a whole
 * typography scale can be passed around as a single value.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.ui.text.TextStyle

/**
 * Being a data class, its equality covers all twenty fields, so two scales that differ only in
 * isDark are unequal.
 */
data class FennerelTypography(
    val isDark: Boolean,
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val subtitle1: TextStyle,
    val subtitle2: TextStyle,
    val preamble1: TextStyle,
    val preamble2: TextStyle,
    val body1: TextStyle,
    val body1_bold: TextStyle,
    val body2: TextStyle,
    val body2_bold: TextStyle,
    val callout1: TextStyle,
    val callout2: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val overline: TextStyle,
    val button: TextStyle,
    val button_small: TextStyle,
    val footnote: TextStyle,
)
