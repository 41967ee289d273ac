/*
 * Serializable status record: a status value plus an optional completion time, written through
 * OffsetDateTimeSerializer, null by default.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class OrderStatus(
    val status: OrderStatusEnum,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val completedDate: OffsetDateTime? = null
)
