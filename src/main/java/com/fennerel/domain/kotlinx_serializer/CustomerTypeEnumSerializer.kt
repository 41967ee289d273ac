/*
 * Turns CustomerTypeEnum into a single string. Serialize emits the constant's name and deserialize
 * hands the decoded text to CustomerTypeEnum.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.api.CustomerTypeEnum
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CustomerTypeEnumSerializer : KSerializer<CustomerTypeEnum> {
    /**
     * This serial name carries the Serializer suffix rather than the bare type name.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CustomerTypeEnumSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CustomerTypeEnum) =
        encoder.encodeString(value.name)

    /**
     * The result comes entirely from fromString, and no mapping happens in this object.
     */
    override fun deserialize(decoder: Decoder): CustomerTypeEnum =
        CustomerTypeEnum.fromString(decoder.decodeString())
}
