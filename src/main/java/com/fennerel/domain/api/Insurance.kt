/*
 * Models one insurance record decoded with kotlinx.serialization: dates parse through
 * OffsetDateTimeSerializer, the JSON key "unit" fills displayName, and display date strings derive
 * lazily from the parsed dates.
 */
package com.fennerel.domain.api

import com.fennerel.domain.extensions.toDateString
import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Insurance(
    val imei: String,
    val insuranceNumber: String,
    val price: Price,
    @Serializable(with = OffsetDateTimeSerializer::class) val startdate: OffsetDateTime,
    @Serializable(with = OffsetDateTimeSerializer::class) val commitmentEnd: OffsetDateTime?,
    @SerialName("unit") val displayName: String,
) {
    /**
     * Delegated properties are computed once on first read and are not serialized; a null
     * commitmentEnd yields null.
     */
    val displayStartDate: String by lazy { startdate.toDateString() }
    val displayCommitmentEnd: String? by lazy { commitmentEnd?.toDateString() }
}
