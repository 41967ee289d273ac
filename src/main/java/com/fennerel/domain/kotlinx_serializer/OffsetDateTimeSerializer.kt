/*
 * Stores an OffsetDateTime as one string. serialize formats the value with the toFullString
 * extension, and deserialize parses the string back with the toOffsetDateTime extension. A value
 * only survives a write followed by a read if the two extensions agree on the same text pattern,
 * offset included.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.extensions.toFullString
import com.fennerel.domain.extensions.toOffsetDateTime
import java.time.OffsetDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "OffsetDateTime", PrimitiveKind.STRING
    )
    override fun serialize(encoder: Encoder, value: OffsetDateTime) =
        encoder.encodeString(value.toFullString())

    /**
     * Malformed text is handled by toOffsetDateTime, since this serializer adds no fallback or
     * default.
     */
    override fun deserialize(decoder: Decoder) = decoder.decodeString().toOffsetDateTime()
}
