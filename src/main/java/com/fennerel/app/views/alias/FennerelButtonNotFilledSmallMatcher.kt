/*
 * Accepts only ButtonRowItem entries styled FennerelButtonNotFilledSmall; list and pos are not
 * consulted, so the result depends on the item alone.
 */
package com.fennerel.app.views.alias

import com.fennerel.app.views.ButtonRowItem
import com.fennerel.app.views.ButtonStyle

internal object FennerelButtonNotFilledSmallMatcher : (Any, List<Any>, Int) -> Boolean {
    override operator fun invoke(item: Any, list: List<Any>, pos: Int) =
        item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonNotFilledSmall
}
