/*
 * Encodes BigInteger as a 64-bit long number and rebuilds it with toBigInteger, so it appears in
 * output as a plain integer.
 */
package com.fennerel.domain.kotlinx_serializer

import java.math.BigInteger
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BigIntegerSerializer : KSerializer<BigInteger> {
    /**
     * The LONG kind lets formats treat the field as a numeric primitive rather than as text.
     */
    override val descriptor = PrimitiveSerialDescriptor("BigInteger", PrimitiveKind.LONG)
    override fun serialize(encoder: Encoder, value: BigInteger) = encoder.encodeLong(value.toLong())
    override fun deserialize(decoder: Decoder): BigInteger = decoder.decodeLong().toBigInteger()
}
