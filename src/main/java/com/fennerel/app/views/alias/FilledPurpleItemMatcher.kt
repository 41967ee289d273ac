/*
 * Returns true only for a ButtonRowItem styled FennerelButtonFilledPurple; the list and position
 * are not consulted.
 */
package com.fennerel.app.views.alias

import com.fennerel.app.views.ButtonRowItem
import com.fennerel.app.views.ButtonStyle

internal object FilledPurpleItemMatcher : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, list: List<Any>, position: Int): Boolean =
        item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonFilledPurple
}
