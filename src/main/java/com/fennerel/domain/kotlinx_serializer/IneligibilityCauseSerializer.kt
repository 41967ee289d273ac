/*
 * Converts IneligibilityCause to a string. Serialize writes the constant's name, while deserialize
 * uses fromValue rather than fromString, so decoding accepts whatever text fromValue maps.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.fennerel_life.IneligibilityCause
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IneligibilityCauseSerializer : KSerializer<IneligibilityCause> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("IneligibilityCause", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: IneligibilityCause) =
        encoder.encodeString(value.name)


    /**
     * Decoding relies on fromValue, whose accepted forms are set outside this object.
     */
    override fun deserialize(decoder: Decoder): IneligibilityCause =
        IneligibilityCause.fromValue(decoder.decodeString())
}
