/*
 * Reads and writes PackageContentType as a bare string. The name goes out on encode, and the text
 * read on decode is mapped back through PackageContentType.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.PackageContentType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PackageContentTypeSerializer : KSerializer<PackageContentType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "PackageContentType",
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: PackageContentType) {
        encoder.encodeString(value.name)
    }

    /**
     * The decoded string is passed on unchanged, so case and spelling must match what fromString
     * accepts.
     */
    override fun deserialize(decoder: Decoder): PackageContentType {
        return PackageContentType.fromString(decoder.decodeString())
    }
}
