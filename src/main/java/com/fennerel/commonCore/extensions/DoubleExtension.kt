/*
 * Formats a number to a fixed count of decimals, optionally swapping the dot for a comma, then for
 * CLEAN strips trailing zeros and any bare separator left behind.
 */
package com.fennerel.commonCore.extensions

fun Double.toString(
    decimals: Int,
    tail: DecimalTail = DecimalTail.UNTOUCHED,
    replaceDotToComma: Boolean = true,
): String {
    var value = if (replaceDotToComma) {
        String.format("%.${decimals}f", this).replace(".", ",")
    } else with(this) {
        when (replaceDotToComma) {
            true -> String.format("%.${decimals}f", this).replace(".", ",")
            false -> String.format("%.${decimals}f", this)
        }
    }

    value = when (tail) {
        // UNKNOWN leaves the formatted text as it is, like UNTOUCHED.
        DecimalTail.UNTOUCHED, DecimalTail.UNKNOWN -> value
        DecimalTail.CLEAN -> trimTrailingZero(value)
    }

    return value
}

private fun trimTrailingZero(value: String): String {
    // Whole numbers have no decimal part to trim
    if (!value.contains(",") && !value.contains(".")) {
        return value
    }
    val separator = getLocaleSeparator(value)
    // Example: "2,50" becomes "2,5"; "3,00" loses its zeros to "3," and then the separator to "3".
    return value.replace(Regex("0*$"), "").replace(Regex("${separator}$"), "")
}

// Returns the decimal separator as a regex pattern
private fun getLocaleSeparator(value: String): String {
    var separator = value
    if (value.contains(",")) {
        separator = ","
    } else if (value.contains(".")) {
        // Escaped because a bare dot in a regex matches any character.
        separator = "\\."
    }
    return separator
}
