/*
 * Holds the offering and product ids of a checkout request, serializable with
 * kotlinx.serialization and passable between Android components as a Parcelable.
 */
package com.fennerel.domain.api.store

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class VasShopCheckoutPostReq(
  val offeringId: String,
  val productId: String,
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(offeringId)
      writeString(productId)
    }
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VasShopCheckoutPostReq> = Creator()
  }

  class Creator : Parcelable.Creator<VasShopCheckoutPostReq> {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null string throws
     * NullPointerException through !!.
     */
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
      VasShopCheckoutPostReq(
        offeringId = readString()!!,
        productId = readString()!!,
      )
    }

    override fun newArray(size: Int): Array<VasShopCheckoutPostReq?> = arrayOfNulls(size)
  }
}
