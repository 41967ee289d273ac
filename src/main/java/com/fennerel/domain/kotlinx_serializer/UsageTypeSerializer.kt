/*
 * Reads and writes UsageType as a plain string. The name is emitted on encode, and
 * UsageType.fromString resolves the text on decode.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.UsageType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UsageTypeSerializer : KSerializer<UsageType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("UsageType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UsageType) {
        encoder.encodeString(value.name)
    }

    /**
     * The decoded text reaches fromString unchanged, so no trimming or case folding happens here.
     */
    override fun deserialize(decoder: Decoder): UsageType {
        return UsageType.fromString(decoder.decodeString())
    }
}
