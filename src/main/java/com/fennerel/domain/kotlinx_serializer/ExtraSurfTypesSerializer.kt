/*
 * Serializes ExtraSurfTypes as a string taken from its type property rather than the constant
 * name, and decodes that text through ExtraSurfTypes.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.api.ExtraSurfTypes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ExtraSurfTypesSerializer : KSerializer<ExtraSurfTypes>{
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ExtraSurfTypes", PrimitiveKind.STRING)
    /**
     * Output is the type property, so the written text depends on type and not on the constant's
     * name.
     */
    override fun serialize(encoder: Encoder, value: ExtraSurfTypes) = encoder.encodeString(value.type)
    override fun deserialize(decoder: Decoder): ExtraSurfTypes = ExtraSurfTypes.fromString(decoder.decodeString())
}
