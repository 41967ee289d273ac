/*
 * Holds a string resource id, optional gravity, style and colour, and format arguments exposed
 * through params.
 */
package com.fennerel.domain.details_page

class TextItem(
    val textResId: Int,
    val gravity: Int? = null,
    val style: Int? = null,
    val textColor: Int? = null,
    vararg args: Any
) {
    /**
     * The vararg is only a constructor parameter, so it is kept here as a property.
     */
    val params: Array<out Any> = args
}
