/*
 * Writes a SubscriptionType as the string in its typeName property. On read, it builds a new
 * SubscriptionType directly from the decoded text through its constructor, with no lookup against
 * a fixed set of values.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.SubscriptionType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SubscriptionTypeSerializer : KSerializer<SubscriptionType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "SubscriptionType", PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: SubscriptionType) {
        encoder.encodeString(value.typeName)
    }

    /**
     * The constructor receives exactly the decoded string, so it becomes the typeName that a later
     * serialize writes out again.
     */
    override fun deserialize(decoder: Decoder): SubscriptionType {
        return SubscriptionType(decoder.decodeString())
    }
}
