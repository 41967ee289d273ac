package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Wraps one list entry in a GroupRow whose position depends on its place in the list.
internal fun GroupRowLazyColumnItem(
    index: Int,
    list: List<*>,
    creator: @Composable (Any?).() -> Unit,
    thing: Any?
): @Composable LazyItemScope.() -> Unit = {
    GroupRow(
        pos = if (list.size == 1) Pos.SINGLE else if (index == 0) Pos.TOP else if (index == list.lastIndex) Pos.BOTTOM else Pos.BETWEEN,
        content = {
            creator(thing)
        }
    )
}
