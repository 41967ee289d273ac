/*
 * Converts FennerelRetailerType to and from one string for kotlinx.serialization. serialize writes
 * value.name and deserialize passes the decoded text to FennerelRetailerType.fromString, so
 * renaming a constant or changing that lookup changes what stored or received data maps to.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.api.FennerelRetailerType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes FennerelRetailerType as a primitive string holding its constant name, not as an object.
 */
object FennerelRetailerTypeSerializer : KSerializer<FennerelRetailerType> {
    /**
     * The STRING kind tells formats such as JSON to expect a bare string at this position, not a
     * nested object with fields.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "FennerelRetailerType", PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: FennerelRetailerType) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): FennerelRetailerType {
        return FennerelRetailerType.fromString(decoder.decodeString())
    }
}
