/*
 * Stores AllowedOperation as one string field. Serialize writes the constant's name and
 * deserialize passes the decoded text to AllowedOperation.fromString, so the two must agree on
 * spelling.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.fennerel_life.AllowedOperation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AllowedOperationSerializer : KSerializer<AllowedOperation> {
    /**
     * The STRING kind tells formats such as JSON to expect a quoted scalar.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AllowedOperation", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: AllowedOperation) =
        encoder.encodeString(value.name)

    override fun deserialize(decoder: Decoder): AllowedOperation =
        AllowedOperation.fromString(decoder.decodeString())
}
