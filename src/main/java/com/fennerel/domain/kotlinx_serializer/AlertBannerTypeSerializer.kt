/*
 * Maps AlertBannerType values to and from a single string, so formats write the enum as plain text
 * rather than a structure. Encoding emits the constant's name and decoding delegates to
 * fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.alert_banner.AlertBannerType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AlertBannerTypeSerializer : KSerializer<AlertBannerType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AlertBannerType", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: AlertBannerType) = encoder.encodeString(value.name)
    /**
     * Whatever string arrives is handed to fromString unchanged.
     */
    override fun deserialize(decoder: Decoder) = AlertBannerType.fromString(decoder.decodeString())
}
