/*
 * Models an invoice address either as one preformatted domestic string or as structured
 * international fields, and turns either kind into display text. An international address's
 * country can be rewritten in place from a display name to an ISO code, so asString prints
 * whichever form the country holds at that moment.
 */
package com.fennerel.domain

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed class InvoiceAddress : Parcelable {

    @Parcelize
    data class Domestic(val id: String, val address: String): InvoiceAddress()

    @Parcelize
    data class International(
        var country: String,
        val street: String,
        val streetNr: String,
        val zip: String,
        val city: String,
        val entrance: String? = null,
        val floor: String? = null,
        val careOf: String? = null,
    ): InvoiceAddress()

    fun asString() = when (this) {
        is Domestic -> address
        is International -> {
            // Only null or empty careOf drops the line; otherwise it gets its own newline so the
            // country stays last.
            val coAddress = if (careOf == null || careOf.isEmpty()) "" else "c/o:$careOf\n"
            "$street $streetNr\n$zip $city\n$coAddress$country"
        }
    }

    // Replaces the country's display name with its ISO code, or with "" when no country matches
    fun replaceCodeIfNeeded() = when (this) {
        is International -> {
            val countryCode: String = Locale.getISOCountries().find { iso ->
                val locale = Locale("", iso)
                // displayCountry uses the default locale, so a match needs the name stored in that
                // language.
                locale.displayCountry == this.country
            } ?: ""

            // Mutates this instance and returns it.
            this.apply { country = countryCode }
        }
        else -> this
    }
}
