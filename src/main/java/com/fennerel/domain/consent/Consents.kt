/*
 * Serializable wrapper holding the list of ConsentCategory groups for kotlinx serialization.
 */
package com.fennerel.domain.consent

import kotlinx.serialization.Serializable

@Serializable
data class Consents(
    val categories: List<ConsentCategory>,
)
