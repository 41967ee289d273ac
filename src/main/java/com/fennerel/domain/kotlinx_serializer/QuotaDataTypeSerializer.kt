/*
 * Encodes the DataType used for quota data as its name and decodes it through DataType.fromString,
 * which keeps the value a primitive string rather than a structure.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.DataType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object QuotaDataTypeSerializer : KSerializer<DataType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DataType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: DataType) {
        encoder.encodeString(value.name)
    }

    /**
     * The result depends entirely on DataType.fromString, because the decoded text is not checked
     * first.
     */
    override fun deserialize(decoder: Decoder): DataType {
        return DataType.fromString(decoder.decodeString())
    }
}
