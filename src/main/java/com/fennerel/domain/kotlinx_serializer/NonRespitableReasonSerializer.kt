/*
 * Turns NotRespitableReason into a single string and back. serialize emits value.name, and
 * deserialize resolves the decoded text through NotRespitableReason.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.NotRespitableReason
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NonRespitableReasonSerializer : KSerializer<NotRespitableReason> {
    override val descriptor = PrimitiveSerialDescriptor(
        "NotRespitableReason", PrimitiveKind.STRING
    )

    /**
     * A reason read back only matches the one written if fromString accepts the exact text of
     * name.
     */
    override fun serialize(encoder: Encoder, value: NotRespitableReason) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): NotRespitableReason {
        return NotRespitableReason.fromString(decoder.decodeString())
    }
}
