/*
 * Holds optional quota figures (limit, remaining, used, unit, source type, expiry), read from JSON
 * through kotlinx.serialization with custom serializers and passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order: three
 * BigDecimals, the unit string, a flag then the enum name for sourceType, and finally the expiry.
 * Adding a field means changing both sides at the same position.
 */
package com.fennerel.domain

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.BigDecimalSerializer
import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import com.fennerel.domain.kotlinx_serializer.QuotaDataTypeSerializer
import java.time.OffsetDateTime
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class Quota(
    @Serializable(BigDecimalSerializer::class) val limit: BigDecimal? = null,
    @Serializable(BigDecimalSerializer::class) val remaining: BigDecimal? = null,
    @Serializable(BigDecimalSerializer::class) val used: BigDecimal? = null,
    val unit: String? = null,
    @Serializable(QuotaDataTypeSerializer::class) val sourceType: DataType? = null,
    @Serializable(OffsetDateTimeSerializer::class) val expireDate: OffsetDateTime? = null,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(limit)
        parcel.writeSerializable(remaining)
        parcel.writeSerializable(used)
        parcel.writeString(unit)
        // The 0/1 flag marks a null sourceType without writing a null name, and the reader checks
        // it before reading the name.
        if (sourceType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(sourceType.name)
        }
        parcel.writeSerializable(expireDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quota> = object : Parcelable.Creator<Quota> {
            override fun createFromParcel(parcel: Parcel): Quota {
                return Quota(
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else DataType.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as OffsetDateTime?
                )
            }

            override fun newArray(size: Int): Array<Quota?> = arrayOfNulls(size)
        }
    }
}
