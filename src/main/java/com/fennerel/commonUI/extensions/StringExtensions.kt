/*
 * Formats phone numbers for Sweden and converts HTML strings to styled text.
 */
package com.fennerel.commonUI.extensions

import android.telephony.PhoneNumberUtils
import android.text.Spanned

import androidx.core.text.HtmlCompat

fun String.asFormattedNumber(): String? {
    var digitsOnly = filter { it.isDigit() }
    // A leading 46 becomes a trunk 0: "+46 70-123 45 67" filters to 46701234567, then 0701234567,
    // before formatting.
    if (digitsOnly.startsWith("46")) digitsOnly = digitsOnly.replaceFirst("46", "0")
    if (digitsOnly.startsWith("+46")) digitsOnly = digitsOnly.replaceFirst("+46", "0")
    return PhoneNumberUtils.formatNumber(digitsOnly, "SE")
}
fun parseHtmlString(text: String): Spanned {
    val spanned: Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    return spanned
}
