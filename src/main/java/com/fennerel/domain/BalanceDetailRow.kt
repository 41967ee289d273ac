/*
 * One serializable, parcelable balance line made of an amount and its description.
 */
package com.fennerel.domain

import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BalanceDetailRow(
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    val description: String
) : Parcelable
