/*
 * Carries BigDecimal through formats as a double number rather than as text, converting on both
 * sides.
 */
package com.fennerel.domain.kotlinx_serializer

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor = PrimitiveSerialDescriptor("BigDecimal", PrimitiveKind.DOUBLE)
    override fun serialize(encoder: Encoder, value: BigDecimal) = encoder.encodeDouble(value.toDouble())
    /**
     * Because decoding goes through the double's decimal text, 0.1 decodes as 0.1 instead of the
     * long binary expansion that BigDecimal(0.1) would give.
     */
    override fun deserialize(decoder: Decoder) : BigDecimal = decoder.decodeDouble().toString().toBigDecimal()
}
