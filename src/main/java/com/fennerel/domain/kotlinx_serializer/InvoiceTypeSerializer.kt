/*
 * Represents InvoiceType as a string scalar, emitting the constant's name on write and delegating
 * parsing of the read text to InvoiceType.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.InvoiceType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InvoiceTypeSerializer : KSerializer<InvoiceType> {
    /**
     * The STRING kind tells formats like JSON to write a quoted value rather than a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("InvoiceType", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: InvoiceType) = encoder.encodeString(value.name)
    override fun deserialize(decoder: Decoder) = InvoiceType.fromString(decoder.decodeString())
}
