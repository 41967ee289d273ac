/*
 * Holds one category's usage figures and quota list, serializable through kotlinx serialization
 * with custom serializers for the enum and BigDecimal fields, and passable through an Android
 * Parcel. writeToParcel and Creator.createFromParcel must keep the same field order, with the
 * nullable category and quotas each preceded by an int flag, 1 for present and 0 for null.
 */
package com.fennerel.domain

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.BigDecimalSerializer
import com.fennerel.domain.kotlinx_serializer.UsageTypeSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class UsageForCategory(
    @Serializable(with = UsageTypeSerializer::class)
    val category: UsageType? = null,
    val unit: String? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val limit: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val remaining: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val used: BigDecimal? = null,
    val quotas: List<Quota>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The category travels as its enum name and is rebuilt with valueOf, which throws if
            // the reader's UsageType has no constant of that name.
            category?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            writeString(unit)
            writeSerializable(limit)
            writeSerializable(remaining)
            writeSerializable(used)
            // Quotas are written as flag, count, then each quota's own fields; two quotas give 1,
            // 2, then two quota records.
            quotas?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { quota -> quota.writeToParcel(this, flags) }
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsageForCategory> = Creator()
    }

    class Creator : Parcelable.Creator<UsageForCategory> {
        override fun createFromParcel(parcel: Parcel): UsageForCategory {

            return UsageForCategory(
                parcel.readInt().takeIf { it != 0 }
                    ?.let { UsageType.valueOf(parcel.readString()!!) },
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readInt().takeIf { it != 0 }
                    ?.let {
                        // The loop reads exactly size Quota records, so Quota's reader must
                        // consume what its writeToParcel wrote.
                        val size = parcel.readInt()
                        val list = ArrayList<Quota>(size)
                        for (i in 0 until size) {
                            list.add(Quota.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
            )
        }

        override fun newArray(size: Int): Array<UsageForCategory?> {
            return arrayOfNulls(size)
        }
    }
}
