/*
 * Serializes InvoicePaymentMethod as a single string drawn from its value property and reads it
 * back with InvoicePaymentMethod.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.InvoicePaymentMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InvoicePaymentMethodSerializer : KSerializer<InvoicePaymentMethod> {
    override val descriptor = PrimitiveSerialDescriptor("InvoicePaymentMethod", PrimitiveKind.STRING)
    /**
     * Writing value rather than name means the serialized text is whatever that property holds for
     * the constant.
     */
    override fun serialize(encoder: Encoder, value: InvoicePaymentMethod) = encoder.encodeString(value.value)
    override fun deserialize(decoder: Decoder) =
        InvoicePaymentMethod.fromString(decoder.decodeString())
}
