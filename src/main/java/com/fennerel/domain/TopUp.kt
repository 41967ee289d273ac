/*
 * Models a serializable top-up with an optional expiry and description, and builds a display
 * caption from them.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class TopUp(
    val name: String,

    @Serializable(OffsetDateTimeSerializer::class)
    val expiryDate: OffsetDateTime?,

    val description: String?
)

val TopUp.expirationDate
    get() = expiryDate?.let { TimePeriod(it).simpleDate } ?: ""

fun TopUp.getCaption()
    = buildString {
        append(expirationDate)
        // The description goes on its own line, lowercased by default locale; a null expiry leaves
        // the first line empty.
        description?.let { description -> append("\n${description.lowercase(Locale.getDefault())}") }
    }
