/*
 * Converts a Method to and from a plain JSON string: serialize writes its value property, and
 * deserialize hands the decoded text to Method.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.Method

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MethodSerializer : KSerializer<Method> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MethodSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Method) {
        encoder.encodeString(value.value)
    }

    /**
     * Round trips work only where fromString maps each written value back to its Method.
     */
    override fun deserialize(decoder: Decoder): Method = Method.fromString(decoder.decodeString())
}
