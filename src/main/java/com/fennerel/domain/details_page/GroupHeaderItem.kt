/*
 * Header title given either as a resource ID or a string.
 */
package com.fennerel.domain.details_page

data class GroupHeaderItem(
    val titleResId: Int? = null,
    val titleString: String? = null
)
