package com.fennerel.domain

private val personalIdentityNumberPattern = Regex("^(19|20)?(\\d{2})(\\d{2})(\\d{2})[-+]?(\\d{3})(\\d)$")

/**
 * True for a Swedish personal identity number: YYMMDD or YYYYMMDD (century 19 or 20), an optional
 * "-" or "+", then three digits and a check digit. The month and day must exist and the check
 * digit must satisfy the Luhn algorithm over the ten digits YYMMDDNNN C.
 */
fun String.isValidPersonalIdentityNumber(): Boolean {
    val match = personalIdentityNumberPattern.matchEntire(trim()) ?: return false
    val (_, yy, mm, dd, serial, check) = match.destructured
    val month = mm.toInt()
    val day = dd.toInt()
    val maxDay = when (month) { 2 -> 29; 4, 6, 9, 11 -> 30; else -> 31 }
    if (month !in 1..12 || day !in 1..maxDay) return false
    val digits = yy + mm + dd + serial + check
    return luhnValid(digits)
}

/**
 * Luhn: from the left, every other digit (starting with the first) is doubled, digits of the
 * products are summed, and the total must be a multiple of ten.
 */
private fun luhnValid(digits: String): Boolean {
    val sum = digits.mapIndexed { index, c ->
        val d = c - '0'
        if (index % 2 == 0) {
            val doubled = d * 2
            if (doubled > 9) doubled - 9 else doubled
        } else {
            d
        }
    }.sum()
    return sum % 10 == 0
}
