/*
 * Holds a top-up's expiry time, limit, remaining amount, name and hours and minutes left, in a
 * form kotlinx.serialization can encode and Android can pass inside a Parcel.
 */
package com.fennerel.domain

import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.BigDecimalSerializer
import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding input that omits a field gives null
 * instead of failing; BigDecimal and OffsetDateTime need the named custom serializers.
 */
@Parcelize
@Serializable
data class TopUpsDetail (
    @Serializable(with = OffsetDateTimeSerializer::class)
    val expireDate: OffsetDateTime? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val limit: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val remaining: BigDecimal? = null,
    val name: String? = null,
    val hoursLeft: Int? = null,
    val minutesLeft: Int? = null,
) : Parcelable
