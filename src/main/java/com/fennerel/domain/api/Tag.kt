/*
 * Enum of campaign tags serialized with CampaignTagSerializer, where fromString maps an exact
 * constant name to its tag and any other input to UNKNOWN.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.CampaignTagSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CampaignTagSerializer::class)
enum class Tag {
    FOOTBALL,
    FOOTBALL_AND_CONTEST,
    FLASHLIGHT,
    UNKNOWN;

    companion object {
        private val lookup by lazy { values().associateBy(Enum<*>::name) }

        fun fromString(s: String): Tag {
            // Matching is case-sensitive, so "football" returns UNKNOWN rather than FOOTBALL.
            return lookup[s] ?: UNKNOWN
        }
    }
}
