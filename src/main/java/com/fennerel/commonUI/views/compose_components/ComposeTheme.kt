/*
 * Supplies colors, typography, dimensions and image resources to composables, choosing the dark or
 * light set from the shared isDark flag. Previews and test runs get the light colors and images
 * whatever isDark says. Typography is cached and rebuilt lazily when it is missing or was built
 * for the other mode. FennerelMaterialTheme takes its secondary and surface colors from the chosen
 * palette.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import com.fennerel.commonConst.AppConstants
import org.koin.core.component.KoinComponent

object ComposeTheme: KoinComponent {

    /**
     * A plain var, not Compose state, so getters see a change only the next time they run.
     */
    var isDark: Boolean = false
    val colors: ComposeColors
        @Composable get() = if(LocalInspectionMode.current || AppConstants.isTest()) {
            LocalColors.current
        } else if(isDark) {
            LocalColorsDark.current
        } else {
            LocalColors.current
        }


    val typography : FennerelTypography
        @Composable get() {
            // Locking on the object makes the check and the rebuild one step for callers on
            // different threads.
            synchronized(this) {
                // Rebuild the shared typography when missing or built for the other mode
                if (_fennerelTypography?.isDark != isDark || _fennerelTypography == null) {
                    if (LocalInspectionMode.current || AppConstants.isTest()) {
                        // Previews and tests build from the light palette even when isDark is set.
                        _setupTypography(LocalColors.current, isDark)
                    } else {
                        _setupTypography(colors, isDark)
                    }
                }
            }
            return _fennerelTypography!!
        }

    val dimensions: ComposeDimensions
        @Composable get() {
            return LocalDimensions.current
        }

    val imageResources : ComposeResources
        @Composable get() = if(LocalInspectionMode.current || AppConstants.isTest()) {
            lightThemeResources.current
        } else if(isDark) {
            darkThemeResources.current
        } else {
            lightThemeResources.current
        }

    @Composable
    fun FennerelMaterialTheme(
        content: @Composable () -> Unit) {

        // Maps the app colors onto the Material theme colors
        MaterialTheme(
            colors = MaterialTheme.colors.copy(
                secondary = colors.activeColor,
                secondaryVariant = Color(0xFF990AE3),
                surface = colors.backgroundColor,
                onSurface = colors.primaryBodyColor
            ),
            content = content
        )
    }
}
