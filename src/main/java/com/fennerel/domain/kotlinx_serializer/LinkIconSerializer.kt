/*
 * Converts a LinkIcon to and from a bare JSON string: serialize writes its id, and deserialize
 * passes the decoded string to LinkIcon.fromId.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.linkgroup.LinkIcon

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LinkIconSerializer : KSerializer<LinkIcon> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LinkIconId", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LinkIcon) {
        encoder.encodeString(value.id)
    }

    /**
     * A round trip gives back the same icon only if fromId maps each id to it.
     */
    override fun deserialize(decoder: Decoder): LinkIcon = LinkIcon.fromId(decoder.decodeString())
}
