/*
 * Serializable group of OldConsent entries with its headline and description text.
 */
package com.fennerel.domain.consent

import kotlinx.serialization.Serializable

@Serializable
data class ConsentCategory(
    val headline: String,
    val description: String,
    val consents: List<OldConsent>,
)
