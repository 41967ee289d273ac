/*
 * Converts an OrderStatusEnum to its name and back, using OrderStatusEnum.fromString to turn
 * decoded text into a status.
 */
package com.fennerel.domain.kotlinx_serializer

import com.fennerel.domain.api.OrderStatusEnum
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OrderStatusEnumSerializer : KSerializer<OrderStatusEnum> {
    /**
     * The STRING kind makes the status appear as a plain string value wherever an order status
     * field is encoded.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "OrderStatusEnumSerializer", PrimitiveKind.STRING
    )
    override fun serialize(encoder: Encoder, value: OrderStatusEnum) =
        encoder.encodeString(value.name)

    override fun deserialize(decoder: Decoder) =
        OrderStatusEnum.fromString(decoder.decodeString())
}
