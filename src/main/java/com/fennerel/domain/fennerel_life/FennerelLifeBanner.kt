/*
 * Holds a banner's title and goodies text as two immutable strings.
 */
package com.fennerel.domain.fennerel_life

class FennerelLifeBanner(
    val title: String,
    val goodies: String
)
