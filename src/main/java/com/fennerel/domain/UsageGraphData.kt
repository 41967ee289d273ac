/*
 * Carries the oldest date for which usage is available plus an optional list of usage points,
 * serializable by kotlinx (the date through OffsetDateTimeSerializer) and parceled by hand.
 * writeToParcel and Creator.createFromParcel must read and write the same fields in the same
 * order, so change both together.
 */
package com.fennerel.domain

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class UsageGraphData(
    @Serializable(OffsetDateTimeSerializer::class)
    var oldestAvailableDate: OffsetDateTime,
    val usages: List<UsageDataPoint>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(oldestAvailableDate)
        val usages = this.usages
        // Presence flag, then size and each element
        if (usages == null) {
            // For example, null writes just 0, an empty list writes 1 then 0, and two points write
            // 1, 2, then both point records.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(usages.size)
            for (point in usages) {
                point.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsageGraphData> = Creator()
    }

    class Creator : Parcelable.Creator<UsageGraphData> {
        override fun createFromParcel(parcel: Parcel): UsageGraphData {
            // The date goes first because writeToParcel writes it first.
            val time = parcel.readSerializable() as OffsetDateTime
            val list: ArrayList<UsageDataPoint>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // This relies on UsageDataPoint's creator reading exactly what its
                    // writeToParcel wrote, or every later value shifts.
                    list.add(parcelableCreator<UsageDataPoint>().createFromParcel(parcel))
                }
            }
            return UsageGraphData(time, list)
        }

        override fun newArray(size: Int): Array<UsageGraphData?> {
            return arrayOfNulls(size)
        }
    }
}
