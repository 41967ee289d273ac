/*
 * Lists link icons with string ids and turns an id back into its icon, giving UNKNOWN when nothing
 * matches. Serialization goes through LinkIconSerializer.
 */
package com.fennerel.domain.linkgroup

import com.fennerel.domain.kotlinx_serializer.LinkIconSerializer
import kotlinx.serialization.Serializable

@Serializable(with = LinkIconSerializer::class)
public enum class LinkIcon(public val id: String) {
    MOBILE_PHONE(id = "MOBILE_PHONE"),
    WIRELESS(id = "WIRELESS"),
    TV(id = "TV"),
    HEADPHONES(id = "HEADPHONES"),
    STAR(id = "STAR"),
    PRESENT(id = "PRESENT"),
    SHOPPING(id = "SHOPPING"),
    SIMCARD(id = "SIMCARD"),
    UNKNOWN(id = "UNKNOWN");

    public companion object {
        /**
         * The map is built once, on the first lookup. The ids are distinct, so each id maps to
         * exactly one entry.
         */
        private val lookup: Map<String, LinkIcon> by lazy {
            values().associateBy(LinkIcon::id)
        }

        public fun fromId(id: String): LinkIcon = lookup[id] ?: UNKNOWN
    }
}
