/*
 * Lets kotlinx.serialization handle the finance Type as a primitive string. Decoding goes through
 * Type.fromString, and encoding writes value.name, with the two methods sharing no state.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.fennerel_finance.Type
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes Type from fennerel_finance as a bare string holding its constant name.
 */
object TypeSerializer : KSerializer<Type> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "Type",
        PrimitiveKind.STRING
    )

    /**
     * A Type read back matches the one written only while fromString accepts the names that
     * serialize emits.
     */
    override fun deserialize(decoder: Decoder): Type =
        Type.fromString(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Type) {
        encoder.encodeString(value.name)
    }
}
