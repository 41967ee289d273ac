/*
 * Matches only ButtonRowItem items whose style is the always-white small borderless style; the
 * list and position arguments go unused.
 */
package com.fennerel.app.views.alias

import com.fennerel.app.views.ButtonRowItem
import com.fennerel.app.views.ButtonStyle

object FennerelButtonBorderlessSmallAlwaysWhitePredicate : (Any, List<*>, Int) -> Boolean {
    override fun invoke(item: Any, list: List<*>, position: Int): Boolean {
        return item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonBorderlessSmallAlwaysWhite
    }
}
