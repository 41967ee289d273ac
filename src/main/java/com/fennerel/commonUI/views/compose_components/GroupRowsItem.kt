/*
 * Holds one row's composable content plus an optional click callback, null by default.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable

data class GroupRowsItem(
    val content: @Composable () -> Unit,
    val onClick: (() -> Unit)? = null
)
