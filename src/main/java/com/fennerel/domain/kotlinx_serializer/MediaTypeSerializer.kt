/*
 * Converts a MediaType to and from a plain JSON string, writing its name property and reading
 * through MediaType.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.api.MediaType

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MediaTypeSerializer : KSerializer<MediaType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MediaType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: MediaType) {
        encoder.encodeString(value.name)
    }

    /**
     * Unlike the other serializers here, writing uses name, so a round trip needs fromString to
     * accept that name.
     */
    override fun deserialize(decoder: Decoder): MediaType = MediaType.fromString(decoder.decodeString())
}
