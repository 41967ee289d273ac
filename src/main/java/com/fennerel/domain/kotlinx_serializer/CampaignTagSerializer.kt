/*
 * Writes Tag as a string using its constant name and reads it back through Tag.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.api.Tag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CampaignTagSerializer : KSerializer<Tag> {
    /**
     * The STRING kind makes formats emit the tag as a plain text scalar, not as an object.
     */
    override val descriptor = PrimitiveSerialDescriptor("Campaign.Tag", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Tag) = encoder.encodeString(value.name)
    override fun deserialize(decoder: Decoder) = Tag.fromString(decoder.decodeString())
}
