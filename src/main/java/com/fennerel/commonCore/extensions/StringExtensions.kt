/*
 * Standalone String helpers for display text; each returns a new value and shares no state, so
 * they chain freely.
 */
package com.fennerel.commonCore.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String.capitalizeFirstLetter(): String {
    var str = this.lowercase()
    if(str.isNotEmpty()) {
        return str.first().toString().uppercase() + str.substring(1)
    }
    return str
}

fun String.withSpacing(every: Int): String {
    // With every = 3, "abcdefg" becomes "abc def g"; trim drops the space added after a final full
    // group.
    return "(.{$every})".toRegex().replace(this, "$1 ").trim()
}

fun String.addTrailingS(): String {
    return if(this.endsWith("s")) this else this + "s"
}

fun String.toHtml(): Spanned =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or HtmlCompat.FROM_HTML_MODE_COMPACT)

fun String?.orNullText(): String {
    return this ?: "null"
}
