/*
 * Holds an optional title and a list of sections, and can be sent through an Android Parcel.
 * writeToParcel writes the section count, then each section, then the title. The Creator reads
 * these back in the same order, so the write and read sequences must stay in step.
 */
package com.fennerel.domain.readonly

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class Property(
    val section: List<Section>,
    val title: String? = null
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so that createFromParcel knows how many sections to read. An empty
        // list writes 0 and reads back as an empty list.
        parcel.writeInt(section.size)
        for (element in section) {
            element.writeToParcel(parcel, flags)
        }
        // The title is written after every section. writeString accepts null, so a missing title
        // comes back as null.
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Property> = Creator()
    }

    class Creator : Parcelable.Creator<Property> {
        override fun createFromParcel(parcel: Parcel): Property {
            val size = parcel.readInt()
            val section = ArrayList<Section>(size)
            repeat(size) {
                // Section's own creator rebuilds each element, so it must consume exactly what
                // Section.writeToParcel wrote, or the title read afterwards will be misaligned.
                section.add(parcelableCreator<Section>().createFromParcel(parcel))
            }
            return Property(section, parcel.readString())
        }

        override fun newArray(size: Int): Array<Property?> {
            return arrayOfNulls(size)
        }
    }
}
