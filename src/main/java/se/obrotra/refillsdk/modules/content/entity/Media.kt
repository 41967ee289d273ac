/*
 * Serializable media record whose optional tag list can be searched by tag id or by tag name.
 */
package se.obrotra.refillsdk.modules.content.entity

import kotlinx.serialization.Serializable

@Serializable
data class Media(
    var id: String,
    var contentType: String? = null,
    var name: String? = null,
    var url: String? = null,
    var tags: MutableList<Tag>? = null,
    var size: Int? = null
) {
    /**
     * Returns the first matching tag, or null when tags is null or no tag matches.
     */
    fun getTagWithId(id: String) = tags?.firstOrNull { it.id == id }
    fun getTagWithName(name: String) = tags?.firstOrNull { it.name == name }
}
