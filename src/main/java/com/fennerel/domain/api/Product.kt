/*
 * Holds a product's id, title, description and price, and parcels them by hand, delegating the
 * price to ProductPrice's own Parcelable code.
 */
package com.fennerel.domain.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Product(
    val id: String,
    val title: String,
    val description: String,
    val price: ProductPrice
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        price.writeToParcel(parcel, flags)
    }

    /**
     * Named CREATOR so the companion becomes the static field Android looks up. Reads mirror
     * writeToParcel's order, and readString()!! throws on a null string.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<ProductPrice>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

}
