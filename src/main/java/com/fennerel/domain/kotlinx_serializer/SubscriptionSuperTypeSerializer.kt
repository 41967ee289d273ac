/*
 * Converts SubscriptionSuperType to its name and back through SubscriptionSuperType.fromString, so
 * it appears in encoded data as a primitive string instead of an object.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.SubscriptionSuperType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SubscriptionSuperTypeSerializer : KSerializer<SubscriptionSuperType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SubscriptionSuperType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SubscriptionSuperType) {
        encoder.encodeString(value.name)
    }

    /**
     * Any handling of an empty or unknown string comes from fromString, since the text is passed
     * through unchanged.
     */
    override fun deserialize(decoder: Decoder): SubscriptionSuperType {
        return SubscriptionSuperType.fromString(decoder.decodeString())
    }
}
