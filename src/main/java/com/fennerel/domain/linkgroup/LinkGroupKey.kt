/*
 * Maps string ids to link group keys, with UNKNOWN for any id that is not listed.
 */
package com.fennerel.domain.linkgroup

public enum class LinkGroupKey(public val id: String) {
    SHOP("shop"),
    INSURANCE_LIST("insurance_list"),
    MORE_LINKS("MORE_LINKS"),
    TERMS_LINK("terms_links"),
    UNKNOWN("unknown");

    public companion object {
        private val lookup: Map<String, LinkGroupKey> by lazy {
            values().associateBy(LinkGroupKey::id)
        }

        /**
         * Matching is exact and case-sensitive, so "more_links" gives UNKNOWN while "MORE_LINKS"
         * gives MORE_LINKS.
         */
        public fun fromString(s: String): LinkGroupKey = lookup[s] ?: UNKNOWN
    }
}
