/*
 * Enumerates tab areas with an UNKNOWN fallback, and delegates serialization to
 * CampaignAreaSerializer.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.CampaignAreaSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CampaignAreaSerializer::class)
enum class Area {
    INVOICE_TAB_LIST,
    BENEFIT_TAB_LIST,
    OFFERS_TAB_LIST,
    SUBSCRIPTIONS_TAB_LIST,

    UNKNOWN;

    companion object {
        private val lookup: Map<String, Area> by lazy {
            entries.associateBy { it.name }
        }

        fun fromString(s: String): Area {
            // Matching is exact and case-sensitive on the constant name, so "invoice_tab_list" or
            // any unmatched string yields UNKNOWN.
            return lookup[s] ?: UNKNOWN
        }
    }
}
