/*
 * Carries a list of setting post requests for kotlinx.serialization and for Android Parcels, using
 * the same count-then-items parcel layout as Settings.
 */
package com.fennerel.domain.api.subscriptions.settings

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class SettingsPostReq(
    val settings: List<SettingPostReq>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many items to read, since the parcel itself
        // does not mark where the list ends.
        parcel.writeInt(settings.size)
        settings.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingsPostReq> {
            override fun createFromParcel(parcel: Parcel): SettingsPostReq {
                return SettingsPostReq(
                    mutableListOf<SettingPostReq>().apply {
                        repeat(parcel.readInt()) {
                            // Each item must read exactly what its own writeToParcel wrote, or the
                            // items after it are misread.
                            add(parcelableCreator<SettingPostReq>().createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<SettingsPostReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
