/*
 * Holds a version label and the action run when it is tapped.
 */
package com.fennerel.app.views.home.more

data class VersionItem(
    val version: String,
    val onClick: () -> Unit,
)
