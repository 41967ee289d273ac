/*
 * Maps FinanceStatus to and from a string scalar, writing the constant name and parsing with
 * FinanceStatus.fromString.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.fennerel_finance.FinanceStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FinanceStatusSerializer : KSerializer<FinanceStatus> {
    override val descriptor = PrimitiveSerialDescriptor("FinanceStatus", PrimitiveKind.STRING)
    /**
     * Any string read is passed unchanged to fromString, which determines the resulting status.
     */
    override fun deserialize(decoder: Decoder): FinanceStatus = FinanceStatus.fromString(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: FinanceStatus) = encoder.encodeString(value.name)
}
