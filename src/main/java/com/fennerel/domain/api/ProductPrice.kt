/*
 * Pairs a required one-time price with an optional monthly one, made Parcelable through Parcelize.
 */
package com.fennerel.domain.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductPrice(
    val oneTime: OneTimePrice,
    val monthly: MonthlyPrice?
) : Parcelable
