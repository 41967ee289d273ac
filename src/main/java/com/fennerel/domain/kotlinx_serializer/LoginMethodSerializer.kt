/*
 * Converts a LoginMethod to and from a plain JSON string: its value property is written, and the
 * decoded string goes to LoginMethod.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.LoginMethod

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LoginMethodSerializer : KSerializer<LoginMethod> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("value", PrimitiveKind.STRING)

    /**
     * Decoding restores the original only if fromString accepts the same strings that serialize
     * writes from value.
     */
    override fun deserialize(decoder: Decoder): LoginMethod =
        LoginMethod.fromString(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: LoginMethod) {
        encoder.encodeString(value.value)
    }
}
