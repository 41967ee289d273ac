/*
 * Data holder pairing an icon value and a title value with an optional click callback and a loader
 * flag.
 */
package com.fennerel.app.views.home.subscription

data class ShortcutGroupContent(val iconRes: Int, val titleRes: Int, val onClick: (() -> Unit)? = null, val showLoader: Boolean = false)
