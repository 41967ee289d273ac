/*
 * Encodes InvoiceAlert as a string from its value property, not its name, and decodes through
 * InvoiceAlert.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.InvoiceAlert
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InvoiceAlertSerializer : KSerializer<InvoiceAlert> {
    override val descriptor = PrimitiveSerialDescriptor("InvoiceAlert", PrimitiveKind.STRING)
    /**
     * Because value is written, the text in the output follows that property rather than the
     * constant's name.
     */
    override fun serialize(encoder: Encoder, value: InvoiceAlert) = encoder.encodeString(value.value)
    override fun deserialize(decoder: Decoder) = InvoiceAlert.fromString(decoder.decodeString())
}
