/*
 * Groups a nullable minimum total cost with required monthly and one-time price parts,
 * kotlinx-serializable and Android-parcelable.
 */
package com.fennerel.domain.api.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ShopPrice(
    val minimumTotalCost: Double?,
    val monthly: MonthlyPrice,
    val oneTime: OneTimePrice,
) : Parcelable
