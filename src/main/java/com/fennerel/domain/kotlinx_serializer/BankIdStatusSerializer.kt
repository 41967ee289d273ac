/*
 * Serializes BankIdStatus as a string scalar, writing the constant name and rebuilding the value
 * through BankIdStatus.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.api.BankIdStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BankIdStatusSerializer : KSerializer<BankIdStatus> {
    /**
     * Declared as a STRING primitive, so the status nests inside other classes as a plain text
     * field.
     */
    override val descriptor = PrimitiveSerialDescriptor("BankIdStatus", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: BankIdStatus) = encoder.encodeString(value.name)
    override fun deserialize(decoder: Decoder) = BankIdStatus.fromString(decoder.decodeString())
}
