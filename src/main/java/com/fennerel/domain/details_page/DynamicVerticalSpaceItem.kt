/*
 * Carries one vertical space size as an integer field named dp.
 */
package com.fennerel.domain.details_page

data class DynamicVerticalSpaceItem(
    val dp: Int
)
