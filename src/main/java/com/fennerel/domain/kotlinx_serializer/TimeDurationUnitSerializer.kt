/*
 * Encodes TimeDurationUnit through its id property rather than its name. It decodes by passing the
 * string to TimeDurationUnit.fromId, so the ids, not constant names, form the wire format.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.TimeDurationUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TimeDurationUnitSerializer : KSerializer<TimeDurationUnit> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "TimeDurationUnitId", PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: TimeDurationUnit) {
        encoder.encodeString(value.id)
    }

    /**
     * The return type is inferred from fromId, which decides what happens when no unit has the
     * given id.
     */
    override fun deserialize(decoder: Decoder) =
        TimeDurationUnit.fromId(decoder.decodeString())
}
