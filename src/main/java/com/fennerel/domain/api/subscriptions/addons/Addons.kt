/*
 * Groups add-ons into named categories for serialization and parcelling. It can return a copy
 * sorted by name and look up a single add-on by id across all categories.
 */
package com.fennerel.domain.api.subscriptions.addons

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Addons(
    val categories: List<AddonsCategory>
) : Parcelable {
    /**
     * Returns a new instance and leaves this one unchanged. Categories are sorted by name, and so
     * are the add-ons inside each category; sortedBy is stable, so equal names keep their existing
     * order.
     */
    fun asSorted() = this
        .copy(
            categories = categories
                .sortedBy { it.name }
                .map { category ->
                    category.copy(addons = category.addons.sortedBy { it.name })
                }
        )

    /**
     * Scans categories in list order, then the add-ons in each, and returns the first id match, so
     * a duplicate id later in the list is never reached; returns null when nothing matches.
     */
    fun findAddonByIdOrNull(id: String): Addon? {
        categories.forEach { category ->
            category.addons.forEach { addon ->
                if (addon.id == id) {
                    return addon
                }
            }
        }

        return null
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Addons> = object : Parcelable.Creator<Addons> {
            override fun createFromParcel(parcel: Parcel): Addons {
                // The count prefix written by writeToParcel tells how many category records follow
                // in the parcel.
                val count = parcel.readInt()
                val list = ArrayList<AddonsCategory>(count)
                for (i in 0 until count) {
                    list.add(AddonsCategory.CREATOR.createFromParcel(parcel))
                }
                return Addons(list)
            }

            override fun newArray(size: Int): Array<Addons?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(parcel, flags)
        }
    }
}
