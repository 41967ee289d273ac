/*
 * Serializable text entry with an optional message and tags; both lookups return the first tag
 * matching by id or name, else null.
 */
package se.obrotra.refillsdk.modules.content.entity

import kotlinx.serialization.Serializable

@Serializable
data class Text(
        var id: String,
        var message: String? = null,
        var tags: List<Tag>? = null
) {

    fun getTagWithId(id: String): Tag? {
        return tags?.firstOrNull{ tag -> tag.id == id }
    }

    fun getTagWithName(name: String): Tag? {
        return tags?.firstOrNull{ tag -> tag.name == name }
    }
}
