/*
 * Writes a NotActiveReason as its name and reads it back by handing the decoded string to
 * NotActiveReason.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.api.NotActiveReason
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NotActiveReasonSerializer : KSerializer<NotActiveReason> {
    override val descriptor = PrimitiveSerialDescriptor(
        "NotActiveReason", PrimitiveKind.STRING
    )
    override fun serialize(encoder: Encoder, value: NotActiveReason) {
        encoder.encodeString(value.name)
    }

    /**
     * The return type is inferred from fromString, and text that names no reason is handled by
     * that lookup, not here.
     */
    override fun deserialize(decoder: Decoder) = NotActiveReason.fromString(decoder.decodeString())
}
