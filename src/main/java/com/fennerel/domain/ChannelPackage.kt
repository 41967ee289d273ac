/*
 * Holds one purchasable channel package and moves it between Android components by writing it to a
 * Parcel by hand. writeToParcel writes the fields in a fixed order, and the nested Creator reads
 * them back in that same order, so both must change together. Equality and hashing use only the
 * title.
 */
package com.fennerel.domain

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.api.store.CommitmentTime
import com.fennerel.domain.api.store.ShopPrice
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class ChannelPackage(
    val offeringId: String,
    val productId: String,
    val imageUrl: String,
    val title: String,
    val description: String,
    val affects: String?,
    val commitmentTime: CommitmentTime?,
    val price: ShopPrice,
    val groups: List<PackageContent>
) : Parcelable {

    /**
     * Two packages with the same title are equal even when every other field differs, and hashCode
     * below also uses only the title, so set and map lookups stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChannelPackage

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offeringId)
        parcel.writeString(productId)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(affects)
        // A 1 or 0 marker comes before the optional commitment time so the reader knows whether to
        // parse one.
        if (commitmentTime != null) {
            parcel.writeInt(1)
            commitmentTime.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        price.writeToParcel(parcel, flags)
        // The count goes first so the reader can size its list and know how many groups follow,
        // for example 3 and then three groups.
        parcel.writeInt(groups.size)
        groups.forEach { group -> group.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChannelPackage> {
        override fun createFromParcel(parcel: Parcel): ChannelPackage {
            // Reads in exactly the write order; the first five strings must be non-null or the !!
            // throws, while affects may be null.
            return ChannelPackage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<CommitmentTime>().createFromParcel(parcel),
                parcelableCreator<ShopPrice>().createFromParcel(parcel),
                parcel.readInt().let { count ->
                    ArrayList<PackageContent>(count).also { contents ->
                        repeat(count) {
                            contents.add(PackageContent.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ChannelPackage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelPackage> = Creator()
    }
}
