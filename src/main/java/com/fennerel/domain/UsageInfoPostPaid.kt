/*
 * Holds the start of the next data allowance period and optional extra charges, both able to be
 * null, serializable by kotlinx and parceled by hand. The parcel layout is the date as a Java
 * serializable, then a 0/1 presence flag, then the count and each charge. createFromParcel reads
 * these back in that exact order.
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
data class UsageInfoPostPaid(
    @Serializable(OffsetDateTimeSerializer::class)
    val nextDataAllowancePeriodStartDate: OffsetDateTime? = null,
    val extraCharges: List<ExtraCharge>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null date is still written, and readSerializable gives back null for it.
        out.writeSerializable(nextDataAllowancePeriodStartDate)

        val extraCharges = this.extraCharges
        // Presence flag, then size and each element
        if (extraCharges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(extraCharges.size)
            for (charge in extraCharges) {
                charge.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsageInfoPostPaid> = Creator()
    }

    class Creator : Parcelable.Creator<UsageInfoPostPaid> {
        override fun createFromParcel(parcel: Parcel): UsageInfoPostPaid {
            // The cast is to a nullable type because a null date comes back as null.
            val time = parcel.readSerializable() as OffsetDateTime?
            val list: ArrayList<ExtraCharge>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                // The list is sized up front from the written count, so for a count of 3 it holds
                // three charges.
                list = ArrayList(size)
                for (i in 0 until size) {
                    // This relies on ExtraCharge's creator reading exactly what its writeToParcel
                    // wrote, or every later value shifts.
                    list.add(parcelableCreator<ExtraCharge>().createFromParcel(parcel))
                }
            }
            return UsageInfoPostPaid(time, list)
        }

        override fun newArray(size: Int): Array<UsageInfoPostPaid?> {
            return arrayOfNulls(size)
        }
    }
}
