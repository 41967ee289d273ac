/*
 * Wraps a raw subscription type name and derives its labels at construction: the name is matched
 * to a Type constant, with OTHER as the fallback, and simpleName, analyticsName and
 * analyticsShortName are computed from that constant. Parcelling writes only typeName, and CREATOR
 * rebuilds the object from that string, so the derived fields are recomputed on the receiving
 * side. Serialization is handed to SubscriptionTypeSerializer.
 */
package com.fennerel.domain

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.SubscriptionTypeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable(with = SubscriptionTypeSerializer::class)
data class SubscriptionType(val typeName: String): Parcelable {

    /**
     * The match is exact and case-sensitive against the constant names, so "tv" or any unknown
     * name becomes OTHER.
     */
    val typeEnum = Type.fromString(typeName)
    val simpleName = when (typeEnum) {
        Type.SECURITY_PACKAGE -> "security_package"
        Type.MOBILE_VOICE_PREPAID -> "prepaid"
        Type.MOBILE_VOICE_POSTPAID -> "postpaid"
        Type.MOBILE_BROADBAND -> "mobile_broadband"
        Type.BROADBAND -> "broadband"
        Type.BROADBAND_XDSL -> "broadband"
        Type.BROADBAND_FIBER -> "broadband"
        Type.BROADBAND_FIXED_MOBILE -> "broadband"
        Type.PUBLIC_WIFI -> "public_wifi"
        Type.TV -> "tv"
        Type.FENNEREL_PLAY -> "play"
        Type.BAS -> "landline"
        Type.VOIP -> "landline"
        Type.WATCH -> "watch"
        Type.LANDLINE_MOBILE -> "landline"
        Type.EMAIL -> "email"
        // These cases fall back to the raw name lower-cased with the root locale, so an unknown
        // "NEW_THING" gives "new_thing".
        Type.OTHER,
        Type.BETTER_WIFI,
        Type.SMART_WIFI_PLUS -> typeName.lowercase(Locale.ROOT)
    }

    /**
     * Only the three mobile types get fixed labels. For example, PUBLIC_WIFI becomes "public_wifi"
     * and then "Public wifi", while BROADBAND_FIBER becomes "Broadband".
     */
    val analyticsName = when (typeEnum) {
        Type.MOBILE_VOICE_POSTPAID -> "Mobile postpaid"
        Type.MOBILE_VOICE_PREPAID -> "Mobile prepaid"
        Type.MOBILE_BROADBAND -> "Mobile broadband"
        else -> {
            // Underscores become spaces and the first character is upper-cased
            val spaced = simpleName.replace("_", " ")
            // The empty branch is reached only when an OTHER-type name is itself empty.
            if (spaced.isNotEmpty()) Character.toUpperCase(spaced[0]).toString() + spaced.substring(1) else spaced
        }
    }

    /**
     * Types without a short code, such as WATCH or OTHER, yield null.
     */
    val analyticsShortName = when (typeEnum) {
        Type.MOBILE_VOICE_POSTPAID -> "mpp"
        Type.MOBILE_VOICE_PREPAID -> "mpre"
        Type.MOBILE_BROADBAND -> "mbb"
        Type.BROADBAND -> "bb"
        Type.BROADBAND_XDSL -> "bb"
        Type.BROADBAND_FIBER -> "bb"
        Type.BROADBAND_FIXED_MOBILE -> "bb"
        Type.TV -> "tv"
        else -> null
    }

    enum class Type {
        MOBILE_VOICE_POSTPAID,
        MOBILE_VOICE_PREPAID,
        MOBILE_BROADBAND,
        BROADBAND,
        BROADBAND_XDSL,
        BROADBAND_FIBER,
        BROADBAND_FIXED_MOBILE,
        LANDLINE_MOBILE,
        PUBLIC_WIFI,
        TV,
        FENNEREL_PLAY,
        BAS,
        VOIP,
        WATCH,
        EMAIL,
        SECURITY_PACKAGE,
        BETTER_WIFI,
        SMART_WIFI_PLUS,
        OTHER;

        fun toSubscriptionType() : SubscriptionType {
            return SubscriptionType(this.name)
        }

        companion object {
            /**
             * The name-to-constant map is built once, on the first call to fromString.
             */
            private val lookup by lazy {
                values().associateBy { it.name }
            }
            fun fromString(s: String): Type {
                return lookup[s] ?: OTHER
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, because every other property is derived from it.
        parcel.writeString(this.typeName)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionType> = object : Parcelable.Creator<SubscriptionType> {

            // A null string read here throws, so the parcel must hold what writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel) = SubscriptionType(
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SubscriptionType?>(size)
        }

    }
}

/**
 * Sorting by the data-class toString orders the items by typeName, so [TV, BAS] gives "BAS|TV".
 * Duplicates are kept.
 */
fun List<SubscriptionType>.getToSeparatedString(): String {
    return this
        .sortedBy { it.toString() }
        .joinToString(separator = "|") { it.typeName }
}
