/*
 * Carries a model and its price through serialization and parcels, with priceRounded from
 * roundToInt, so 19.5 becomes 20 and a NaN price throws.
 */
package com.fennerel.domain.api

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Parcelize
@Serializable
data class BuybackModelInfo (
    val price: Double,
    val model: String
) : Parcelable {
    // Derived from price; not written to the parcel
    @IgnoredOnParcel
    val priceRounded : Int = price.roundToInt()
}
