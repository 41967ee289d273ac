package com.fennerel.domain.api

import com.fennerel.domain.consent.OldConsentType
import kotlinx.serialization.Serializable

/**
 * type is fixed at construction; reassigning id later leaves it unchanged.
 */
@Serializable
data class ConsentPostReq(var id: String, var approved: Boolean) {
    // Derived from the id unless the serialized form carries its own value
    val type: OldConsentType = OldConsentType.Companion.fromId(id)
}
