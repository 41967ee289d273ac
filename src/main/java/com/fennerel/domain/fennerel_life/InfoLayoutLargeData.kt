/*
 * Content for a large info block: texts, an optional link key and its cause.
 */
package com.fennerel.domain.fennerel_life

import com.fennerel.domain.LinkKey

data class InfoLayoutLargeData(
    val title: String?,
    val description: String,
    val ctaTitle: String,
    val ctaUrl: LinkKey?,
    val ineligibilityCause: IneligibilityCause
)
