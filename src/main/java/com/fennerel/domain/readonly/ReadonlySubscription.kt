/*
 * Defines a subscription record that can be decoded with kotlinx.serialization and also passed
 * between Android components as a Parcelable. The optional fields default to null. The properties
 * field nests Property groups of Section rows. A mock builder returns a filled-in sample whose
 * type comes from an enum constant converted with toSubscriptionType.
 */
package com.fennerel.domain.readonly

import android.os.Parcelable
import com.fennerel.domain.LinkKey
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.kotlinx_serializer.SubscriptionTypeSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parcelize generates the Parcel read and write code, so every field type has to be storable in a
 * Parcel. When decoding, description, iconUrl and properties may be absent because they have
 * defaults. With default settings, missing displayName, id or type makes decoding fail. The input
 * key "icon" fills iconUrl. The type field is handled by SubscriptionTypeSerializer rather than a
 * generated serializer.
 */
@Parcelize
@Serializable
data class ReadonlySubscription(
    val description: String? = null,
    val displayName: String,
    @SerialName("icon") val iconUrl: String? = null,
    val id: String,
    val properties: List<Property>? = null,
    @Serializable(with = SubscriptionTypeSerializer::class) val type: SubscriptionType,
) : Parcelable
/**
 * Sample value with every optional field set except iconUrl. Its sections mix three forms: title
 * with caption, title with a subtitle pair, and title with a link.
 */
fun mockReadonlySubscription() = ReadonlySubscription(
    description = "071 234 56 78",
    displayName = "Mobil 30gb mock",
    id = "mock id",
    properties = listOf(
        Property(
            title = "Info",
            section = listOf(
                Section(
                    title = "Min iPhone",
                    caption = "Visningsnamn",
                )
            )
        ),
        Property(
            section =
                listOf(
                    Section(
                        title = "Fennerel Mobil 12 GB",
                        caption = "Abonnemang",
                    ),
                    Section(
                        title = "070-123 45 67",
                        caption = "Telefonnummer",
                    ),
                    Section(
                        title = "Pris",
                        subtitle = "199 kr/mån",
                        info = "Rabatterat pris gäller till: 2022-01-18, därefter 299 kr/mån",
                    ),
                    Section(
                        title = "Ingen",
                        caption = "Bindningstid",
                    ),
                    Section(
                        title = "30 dagar",
                        caption = "Uppsägningstid",
                    )
                )
        ),
        Property(
            title = "Support",
            section = listOf(
                Section(
                    title = "Felsökning",
                    linkKey = LinkKey.MTSE_SUBSCRIPTIONS
                ),
                Section(
                    title = "Kontakta oss",
                    linkKey = LinkKey.MTSE_SUBSCRIPTIONS
                )
            )
        )
    ),
    type = SubscriptionType.Type.MOBILE_VOICE_PREPAID.toSubscriptionType()
)
