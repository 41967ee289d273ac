/*
 * Maps ScreenType to a string and back. serialize writes value.name, while deserialize looks the
 * text up with ScreenType.fromValue, so that lookup must accept names for written values to read
 * back.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.ScreenType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ScreenTypeSerializer : KSerializer<ScreenType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "ScreenType", PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: ScreenType) {
        encoder.encodeString(value.name)
    }

    /**
     * The lookup is fromValue rather than fromString, and the return type is inferred from it.
     */
    override fun deserialize(decoder: Decoder) =
        ScreenType.fromValue(decoder.decodeString())
}
