/*
 * Holds a subscription together with its optional usage, limits, SIM card and benefit data and
 * some display flags, and serializes it both with kotlinx.serialization and as an Android
 * Parcelable. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order, so the two must always change together. Each nullable field is
 * preceded by an int marker: 0 for null and 1 for present. Booleans are written as ints.
 */
package com.fennerel.domain.api

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.Usage
import com.fennerel.domain.fennerel_life.Benefit
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionDetails(
    val subscription: Subscription,
    val usage: Usage? = null,
    val limits: List<Limit>? = null,
    val canBuyExtraSurf: Boolean = false,
    val isFailedToLoad: Boolean = false,
    val displayFamily: Boolean = true,
    var loadManually: Boolean = false,
    var simCard: SimCard? = null,
    val benefit: Benefit? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionDetails> = Creator()
    }

    class Creator : Parcelable.Creator<SubscriptionDetails> {
        override fun createFromParcel(parcel: Parcel): SubscriptionDetails {
            return SubscriptionDetails(
                subscription = Subscription.CREATOR.createFromParcel(parcel),
                usage = parcel.readInt().takeIf { it != 0 }?.run { parcelableCreator<Usage>().createFromParcel(parcel) },
                limits = parcel.readInt().takeIf { it != 0 }?.run {
                    // The size int follows the presence marker. An empty list writes 1 then 0 and
                    // reads back as an empty list, not null.
                    MutableList(parcel.readInt()) { parcelableCreator<Limit>().createFromParcel(parcel) }
                },
                canBuyExtraSurf = parcel.readInt() != 0,
                isFailedToLoad = parcel.readInt() != 0,
                displayFamily = parcel.readInt() != 0,
                loadManually = parcel.readInt() != 0,
                simCard = parcel.readInt().takeIf { it != 0 }?.run { parcelableCreator<SimCard>().createFromParcel(parcel) },
                benefit = parcel.readInt().takeIf { it != 0 }?.run { parcelableCreator<Benefit>().createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<SubscriptionDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This is written without a presence marker, matching the reader, which always builds a
        // Subscription first.
        subscription.writeToParcel(out, flags)
        if (usage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            usage.writeToParcel(out, flags)
        }
        if (limits == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: two limits write 1, then 2, then each Limit's own record.
            out.writeInt(limits.size)
            for (limit in limits) {
                limit.writeToParcel(out, flags)
            }
        }
        out.writeInt(if (canBuyExtraSurf) 1 else 0)
        out.writeInt(if (isFailedToLoad) 1 else 0)
        out.writeInt(if (displayFamily) 1 else 0)
        out.writeInt(if (loadManually) 1 else 0)
        // The property is copied to a local because simCard is a var, so the compiler will not
        // smart-cast it to non-null.
        val simCard = this.simCard
        if (simCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            simCard.writeToParcel(out, flags)
        }
        if (benefit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            benefit.writeToParcel(out, flags)
        }
    }
}
