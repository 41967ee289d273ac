/*
 * Claims any TextInputItem for the text input delegate and ignores list and position.
 */
package com.fennerel.app.views.alias

import com.fennerel.domain.TextInputItem

internal object TextInputMatcher : (Any, List<Any>, Int) -> Boolean {
    override operator fun invoke(item: Any, list: List<Any>, pos: Int) = item is TextInputItem
}
