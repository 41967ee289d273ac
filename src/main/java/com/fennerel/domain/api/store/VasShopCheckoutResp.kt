/*
 * Holds the minimal total cost of a checkout, serializable and Parcelable. Only the Double goes
 * into the parcel, and the Creator rebuilds the object through the constructor, which works out
 * the rounded Int again.
 */
package com.fennerel.domain.api.store

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Serializable
data class VasShopCheckoutResp(
  val minimalTotalCost: Double,
) : Parcelable {

  // Not part of equals/hashCode/toString/copy; serialized as an optional field.
  val minimalTotalCostRounded: Int = minimalTotalCost.roundToInt()

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeDouble(minimalTotalCost)
    }
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VasShopCheckoutResp> = Creator()
  }

  class Creator : Parcelable.Creator<VasShopCheckoutResp> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
      // Rounding runs again here, so 12.5 gives minimalTotalCostRounded 13 and 12.4 gives 12; a
      // NaN cost makes roundToInt throw.
      VasShopCheckoutResp(
        minimalTotalCost = readDouble(),
      )
    }

    override fun newArray(size: Int): Array<VasShopCheckoutResp?> = arrayOfNulls(size)
  }
}
