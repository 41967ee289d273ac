/*
 * Converts a LinkKey to and from a bare JSON string, writing its id and reading it back through
 * LinkKey.fromId.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.LinkKey

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LinkKeySerializer : KSerializer<LinkKey> {
    /**
     * The primitive STRING descriptor makes the value appear as a plain string in JSON, not as an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LinkKeyId", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LinkKey) {
        encoder.encodeString(value.id)
    }

    override fun deserialize(decoder: Decoder): LinkKey = LinkKey.fromId(decoder.decodeString())
}
