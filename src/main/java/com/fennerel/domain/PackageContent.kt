/*
 * Holds a list of TVChannel products with a PackageContentType, serialized by kotlinx with a
 * custom serializer for the type. It is also parceled by hand: writeToParcel writes the product
 * count, each product, then the type's name. CREATOR reads them back in that same order, so the
 * two methods must change together.
 */
package com.fennerel.domain

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.PackageContentTypeSerializer
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class PackageContent(
    val products: List<TVChannel>,
    @Serializable(with = PackageContentTypeSerializer::class) val type: PackageContentType
) : Parcelable {

    // Equality and hashing depend on the products only, not on the type.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PackageContent
        if (products != other.products) return false
        return true
    }

    override fun hashCode(): Int = products.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many products to read before it
        // reaches the type.
        parcel.writeInt(products.size)
        products.forEach { it.writeToParcel(parcel, flags) }
        // The type is stored by enum name, so renaming a constant breaks reading of parcels
        // written earlier.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageContent> = object : Parcelable.Creator<PackageContent> {
            override fun createFromParcel(parcel: Parcel): PackageContent {
                val count = parcel.readInt()
                val products = ArrayList<TVChannel>(count)
                repeat(count) {
                    // Each product is rebuilt with TVChannel's parcelize creator, mirroring the
                    // per-item writeToParcel above.
                    products.add(parcelableCreator<TVChannel>().createFromParcel(parcel))
                }
                // readString()!! throws on a missing name, and valueOf throws on an unknown one.
                return PackageContent(products, PackageContentType.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<PackageContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
