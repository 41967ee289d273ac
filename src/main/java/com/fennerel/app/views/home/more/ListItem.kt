/*
 * Describes one list row: a title as a resource or a plain string, optional end text and icons, a
 * navigation direction or link key, and an event callback that does nothing by default.
 */
package com.fennerel.app.views.home.more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.fennerel.domain.LinkKey

data class ListItem(
    @StringRes val titleRes: Int? = null,
    val titleString: String? = null,
    @StringRes val endTextRes: Int? = null,
    @DrawableRes val startIcon: Int? = null,
    @DrawableRes val caption: Int? = null,
    val direction: NavDirections? = null,
    val linkKey: LinkKey? = null,
    val linkKeyString: String? = null,
    val sendEvent: () -> Unit = {}
)
