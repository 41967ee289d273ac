/*
 * Returns true only for a ButtonRowItem styled FennerelButtonBorderless; the list and position
 * arguments are ignored.
 */
package com.fennerel.app.views.alias

import com.fennerel.app.views.ButtonRowItem
import com.fennerel.app.views.ButtonStyle

internal object BorderlessItemMatcher : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, list: List<Any>, position: Int): Boolean =
        item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonBorderless
}
