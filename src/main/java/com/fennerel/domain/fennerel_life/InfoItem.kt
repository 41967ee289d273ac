/*
 * Holds a single piece of text for an info entry.
 */
package com.fennerel.domain.fennerel_life

data class InfoItem(
    val text: String
)
