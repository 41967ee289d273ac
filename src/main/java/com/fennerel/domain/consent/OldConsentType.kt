/*
 * Maps consent id strings to consent kinds, falling back to UNKNOWN.
 */
package com.fennerel.domain.consent

public enum class OldConsentType(public val id: String) {
    TD_MARKETING(id = "consent-td-marketing"),
    TD_SERVICE_IMPROVEMENT(id = "consent-td-service-improvement"),
    APP_MARKETING(id = "consent-fennerel-app-marketing"),
    UNKNOWN(id = "unknown");

    public companion object {
        /**
         * Scans entries in order: "consent-td-marketing" gives TD_MARKETING, and any unlisted id
         * gives UNKNOWN.
         */
        public fun fromId(id: String): OldConsentType =
            OldConsentType.values().find { it.id == id } ?: UNKNOWN
    }
}
