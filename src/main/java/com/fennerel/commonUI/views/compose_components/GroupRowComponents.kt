/*
 * Renders a sequence of items as a grouped stack of rows, giving each row a Pos from its index so
 * GroupRow can shape it by whether it is the single, top, middle or bottom row. Callers can pass
 * nullable varargs, a list of GroupRowsItem, value-and-click pairs, or lazy list entries. The last
 * two paths go through GroupRowFactory, which works out the position from the index and the full
 * list.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun GroupRows(
        vararg groupRowContent: GroupRowsItem?,
        enableContentPadding: Boolean = true,
) {
    // Nulls are dropped before positions are worked out, so the arguments (a, null, b) give TOP
    // and BOTTOM with no empty slot between them.
    GroupRows(
            groupRowContent.filterNotNull(),
            enableContentPadding
    )
}

@Composable
fun GroupRows(
        items: List<GroupRowsItem>,
        enableContentPadding: Boolean = true,
) {
    items.forEachIndexed { index, block ->
        val isTop = index == 0
        val isBottom = index == items.lastIndex
        GroupRow(
                pos = when {
                    // The size check must come first, because a lone item is both first and last
                    // and would otherwise be marked TOP.
                    items.size == 1 -> Pos.SINGLE
                    isTop -> Pos.TOP
                    isBottom -> Pos.BOTTOM
                    else -> Pos.BETWEEN
                },
                enableContentPadding = enableContentPadding,
                onClick = block.onClick
        ) {
            block.content()
        }
    }
}

@Composable
fun <T> GroupRowsWithClick(
        list: List<Pair<T, (T.() -> Unit)?>>,
        itemContentFactory: @Composable (Int, T) -> Unit,
) {
    list.forEachIndexed { index, it ->
        GroupRowFactory(
                itemIndex = index,
                item = it,
                list = list,
                onClick = if (it.second != null) ({ it.second!!.invoke(it.first) }) else null,
                itemContentFactory = { i, item ->
                    itemContentFactory(i, item.first)
                }
        )
    }
}

@Composable
private fun <T> GroupRowFactory(
        modifier: Modifier = Modifier,
        itemIndex: Int,
        item: T,
        list: List<T>,
        enableContentPadding: Boolean = true,
        onClick: (() -> Unit)? = null,
        itemContentFactory: @Composable (Int, T) -> Unit
) {
    GroupRow(
            modifier = modifier,
            pos = when {
                // For three items, indexes 0, 1 and 2 become TOP, BETWEEN and BOTTOM. A one-item
                // list gives SINGLE.
                itemIndex == 0 -> {
                    when {
                        list.size == 1 -> Pos.SINGLE
                        else -> Pos.TOP
                    }
                }
                itemIndex == list.lastIndex -> Pos.BOTTOM
                else -> Pos.BETWEEN
            },
            onClick = onClick,
            enableContentPadding = enableContentPadding
    ) {
        itemContentFactory(itemIndex, item)
    }
}

@Composable
fun GroupRowDivider(
        modifier: Modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 12.dp)
) {
    Divider(modifier = modifier)
}

/**
 * Each entry becomes its own lazy item, but its position is taken from the whole list. The default
 * keyFactory gives every item a null key.
 */
fun <T> LazyListScope.LazyGroupRows(
        list: List<T>,
        itemContentFactory: @Composable (Int, T) -> Unit,
        keyFactory: (Int, T) -> Any? = { _, _ -> null },
        contentType: Any? = null,
        enableContentPadding: Boolean = true,
        onClickItem: (T.() -> Unit)? = null
) {
    this.apply {
        list.forEachIndexed { index: Int, item: T ->
            item(
                    key = keyFactory(index, item),
                    contentType = contentType
            ) {
                GroupRowFactory(
                        itemIndex = index,
                        item = item,
                        list = list,
                        enableContentPadding = enableContentPadding,
                        onClick = if (onClickItem != null) ({ onClickItem(item) }) else null,
                        itemContentFactory = itemContentFactory
                )
            }
        }
    }
}
