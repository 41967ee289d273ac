/*
 * Holds a prepaid account's optional remaining charge money, bonus money and expiry time, each
 * defaulting to null. Custom serializers handle BigDecimal and OffsetDateTime for
 * kotlinx.serialization, and Parcelize makes it Parcelable.
 */
package com.fennerel.domain

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.BigDecimalSerializer
import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UsageInfoPrePaid(
    @Serializable(with = BigDecimalSerializer::class) val remainingChargeMoneyAmount:
    BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)  val bonusMoneyAmount: BigDecimal? = null,
    @Serializable(with = OffsetDateTimeSerializer::class) val expireDate: OffsetDateTime? = null
) : Parcelable
