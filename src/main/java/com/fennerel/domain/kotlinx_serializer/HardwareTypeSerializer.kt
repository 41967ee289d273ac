/*
 * Writes HardwareType as its constant name in a string field and restores it via
 * HardwareType.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.api.HardwareType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object HardwareTypeSerializer : KSerializer<HardwareType> {
    /**
     * The STRING kind lets the hardware type appear as a text value inside any enclosing class.
     */
    override val descriptor = PrimitiveSerialDescriptor("HardwareType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): HardwareType = HardwareType.fromString(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: HardwareType) = encoder.encodeString(value.name)
}
