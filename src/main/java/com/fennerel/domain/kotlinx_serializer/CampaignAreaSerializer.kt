/*
 * Writes Area as a string using its constant name and reads it back through Area.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.api.Area
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CampaignAreaSerializer : KSerializer<Area> {
    override val descriptor = PrimitiveSerialDescriptor("Campaign.Area", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Area) = encoder.encodeString(value.name)
    /**
     * The decoded text goes to fromString, which decides which Area it yields.
     */
    override fun deserialize(decoder: Decoder) = Area.fromString(decoder.decodeString())
}
