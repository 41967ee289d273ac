/*
 * Holds the settings for a Compose app bar as an immutable value: visibility flags, resource ids,
 * title text and click callbacks for the back, start and end buttons. Only title() has behaviour,
 * resolving the shown title during composition.
 */
package com.fennerel.app.core.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fennerel.commonUI.views.compose_components.cmsString

data class AppBarCompose(
    val showShadow: Boolean = true,
    val expandOnScroll: Boolean = false,
    @StringRes val titleResId: Int? = null,
    val titleString: String? = null,
    val titleIconUrl: String? = null,
    val showBackButton: Boolean = true,
    val backButtonListener: (() -> Unit)? = null,
    val showStartTextButton: Boolean? = null,
    @StringRes val startTextButtonStringResId: Int? = null,
    val startTextButtonListener: (() -> Unit)? = null,
    val showEndTextButton: Boolean? = null,
    @StringRes val endTextButtonStringResId: Int? = null,
    val showEndIconButton: Boolean = false,
    @DrawableRes val endIconButtonResId: Int? = null,
    val endIconButtonTintColor: (@Composable (() -> Color))? = null,
    val endButtonListener: (() -> Unit)? = null
) {
    @Composable
    fun title(): String {
        if (titleResId == null && titleString == null) throw IllegalArgumentException("Set a title!")
        // A string resource id wins over titleString when both are set; with only titleString set,
        // the !! cannot fail because the check above already rejects both being null.
        return titleResId?.let {
            cmsString(titleResId)
        } ?: titleString!!
    }
}
