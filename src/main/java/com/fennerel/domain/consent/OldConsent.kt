/*
 * Serializable consent record that derives its type from its id.
 */
package com.fennerel.domain.consent

import kotlinx.serialization.Serializable

@Serializable
public data class OldConsent(
    val id: String,
    val text: String,
    val approved: Boolean,
    val needsReminder: Boolean? = null
) {
    /**
     * Set once at construction; unrecognised ids give UNKNOWN.
     */
    val type: OldConsentType = OldConsentType.fromId(id)
}
