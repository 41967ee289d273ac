/*
 * Carries setting categories for kotlinx.serialization and for Android Parcels, where the parcel
 * holds a category count followed by each category in list order, and CREATOR reads them back in
 * that same order.
 */
package com.fennerel.domain.api.subscriptions.settings

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class Settings(
    val categories: List<SettingCategory>
) : Parcelable {

    /**
     * Returns a new Settings with the categories, and the settings inside each one, ordered by
     * name; sortedBy is stable, so equal names keep their order.
     */
    fun asSorted() = Settings(
        categories = categories
            .sortedBy { it.name }
            .map { category ->
                category.copy(
                    settings = category.settings.sortedBy { it.name }
                )
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categories.size)
        categories.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Settings> {
            override fun createFromParcel(parcel: Parcel): Settings =
                Settings(
                    mutableListOf<SettingCategory>().apply {
                        // Reads the count written first in writeToParcel; a count of zero gives an
                        // empty list.
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<SettingCategory>().createFromParcel(parcel))
                        }
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<Settings>(size)
        }
    }
}
