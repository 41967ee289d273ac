/*
 * Maps each card header style to theme colors for the icon background, the icon tint and the title
 * text. Every color is read from ComposeTheme.colors inside a @Composable function, so callers
 * must invoke these during composition.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

enum class HeaderType {
    PRIMARY,
    SECONDARY,
    INFORMATION,
    INACTIVE,
    ATTENTION;

    @Composable
    fun iconBackground(): Color {
        return when (this) {
            PRIMARY -> ComposeTheme.colors.cardHeaderIconPrimaryBackgroundColor
            SECONDARY -> ComposeTheme.colors.cardHeaderIconSecondaryBackgroundColor
            INFORMATION -> ComposeTheme.colors.cardHeaderIconInformationBackgroundColor
            INACTIVE -> ComposeTheme.colors.cardHeaderIconInactiveBackgroundColor
            ATTENTION -> ComposeTheme.colors.cardHeaderIconAttentionBackgroundColor
        }
    }

    /**
     * Only PRIMARY and INACTIVE react to selection: selected PRIMARY uses onPrimaryColor and
     * selected INACTIVE uses secondaryBodyColor. Every other case, selected or not, uses
     * primaryBodyColor.
     */
    @Composable
    fun iconTint(isSelected: Boolean): Color {
        return when (this) {
            PRIMARY -> if (isSelected) ComposeTheme.colors.onPrimaryColor else ComposeTheme.colors.primaryBodyColor
            SECONDARY -> ComposeTheme.colors.primaryBodyColor
            INFORMATION -> ComposeTheme.colors.primaryBodyColor
            INACTIVE -> if (isSelected) ComposeTheme.colors.secondaryBodyColor else ComposeTheme.colors.primaryBodyColor
            ATTENTION -> ComposeTheme.colors.primaryBodyColor
        }
    }

    @Composable
    fun titleTextColor(): Color = when (this) {
        INACTIVE -> ComposeTheme.colors.secondaryBodyColor
        else -> ComposeTheme.colors.primaryBodyColor
    }
}
