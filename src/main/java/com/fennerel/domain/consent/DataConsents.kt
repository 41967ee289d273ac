/*
 * Serializable set of three independent Boolean consent flags.
 */
package com.fennerel.domain.consent

import kotlinx.serialization.Serializable

@Serializable
data class DataConsents(
    val functional: Boolean,
    val marketing: Boolean,
    val analytics: Boolean,
) {
    /**
     * Gives all three flags one value, e.g. DataConsents(true) sets each to true.
     */
    constructor(all: Boolean) : this(all, all, all)
}
