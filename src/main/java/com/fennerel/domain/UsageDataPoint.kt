/*
 * Records how many units were used at a timestamp; the OffsetDateTime uses a custom serializer,
 * and Parcelize supplies Parcelable.
 */
package com.fennerel.domain

import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class UsageDataPoint(
    @Serializable(with = OffsetDateTimeSerializer::class)
    val date: OffsetDateTime,
    val unitsUsed: Long
) : Parcelable
