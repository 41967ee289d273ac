/*
 * Formats numbers for display: a nullable decimal amount with exactly two decimals, and
 * millisecond durations as minutes or hours with two decimals.
 */
package com.fennerel.domain.extensions

import com.fennerel.commonCore.LangUtility
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun BigDecimal?.amount(): String? {
    return this?.let {
        val symbols = DecimalFormatSymbols(LangUtility.swedishLocale)
        symbols.decimalSeparator = ','
        symbols.groupingSeparator = '.'
        // Pattern "0.00" has no grouping, so the '.' grouping separator never appears, and 1234.5
        // becomes "1234,50"; a null receiver returns null.
        val format = DecimalFormat("0.00", symbols)

        return@let format.format(this)
    }
}

fun Long.millisToMinutesString(): String {
    val minutes: Float = (60f * 1000f)
    return String.format("%.2fm", this / minutes)
}

fun Long.millisToHoursString(): String {
    val hours: Float = (3_600_000f)
    return String.format("%.2fh", this / hours)
}
