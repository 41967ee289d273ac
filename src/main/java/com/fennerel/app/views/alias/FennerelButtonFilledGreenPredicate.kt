/*
 * Accepts only ButtonRowItem items whose style is the filled green style; the list and position
 * arguments go unused.
 */
package com.fennerel.app.views.alias

import com.fennerel.app.views.ButtonRowItem
import com.fennerel.app.views.ButtonStyle

object FennerelButtonFilledGreenPredicate : (Any, List<*>, Int) -> Boolean {
    override fun invoke(item: Any, list: List<*>, position: Int): Boolean {
        return item is ButtonRowItem && item.style == ButtonStyle.FennerelButtonFilledGreen
    }
}
