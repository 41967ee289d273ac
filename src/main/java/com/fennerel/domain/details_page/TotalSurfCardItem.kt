/*
 * Holds a value with an optional unit, limit flag and caption, compared by value.
 */
package com.fennerel.domain.details_page

data class TotalSurfCardItem(
    val value: String?,
    val unit: Int = 0,
    val isLimited: Boolean = false,
    val caption: String? = null
)
