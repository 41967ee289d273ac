/*
 * A total amount with its breakdown rows, Parcelable for Android and encoded by kotlinx with
 * BigDecimalSerializer.
 */
package com.fennerel.domain

import android.os.Parcelable

import com.fennerel.domain.kotlinx_serializer.BigDecimalSerializer

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ExtraCharge(
    @SerialName("amountOfMoney")
    @Serializable(with = BigDecimalSerializer::class)
    val total: BigDecimal,
    val balanceDetailRows: List<BalanceDetailRow>
) : Parcelable
