/*
 * Serializable TV package record whose commitmentEnd goes through a custom OffsetDateTime
 * serializer and defaults to null when absent.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class TVPackage(
    val name: String,
    @Serializable(OffsetDateTimeSerializer::class)
    val commitmentEnd: OffsetDateTime? = null,
    val cancelNoticePeriod: CancelNoticePeriod,
    val price: Price,
)
