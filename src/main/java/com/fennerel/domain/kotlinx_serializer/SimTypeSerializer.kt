/*
 * Encodes SimCardType as its name and decodes it by passing the decoded text to
 * SimCardType.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.api.SimCardType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SimTypeSerializer : KSerializer<SimCardType> {
    /**
     * Serial name SimCardType with kind STRING, so formats emit a bare string for this field.
     */
    override val descriptor = PrimitiveSerialDescriptor(
        "SimCardType", PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: SimCardType) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder) =
        SimCardType.fromString(decoder.decodeString())
}
