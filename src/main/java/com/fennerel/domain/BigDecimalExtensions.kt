/*
 * Formats byte counts held as BigDecimal into strings with one decimal place, in gigabytes or
 * megabytes, dividing by powers of 1024 as Double.
 */
package com.fennerel.domain

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun BigDecimal.gigaByteformat(): String {
    val d = convertToGigabyte(this)
    val otherSymbols = DecimalFormatSymbols()
    otherSymbols.decimalSeparator = '.'
    otherSymbols.groupingSeparator = '.'

    // Rounds to one decimal with '.' as separator, e.g. 1610612736 bytes gives 1.5 GiB, printed as
    // "1.5".
    val formatter = DecimalFormat("0.0",otherSymbols)
    return formatter.format(d)
}

fun BigDecimal?.toStringFormat(): String {
    return this?.gigaByteformat() ?: "0,0"
}

/**
 * Converting through Double drops any precision that a Double cannot hold.
 */
private fun convertToGigabyte(rawValue: BigDecimal): Double {
   return rawValue.toDouble() / GB
}

// GiB (1024^3) and MiB (1024^2)
private const val GB = (1 shl 30).toDouble()
private const val MB = (1 shl 20).toDouble()

fun BigDecimal.megaByteformat(): String {
    val d = convertToMegabyte(this)
    val otherSymbols = DecimalFormatSymbols()
    otherSymbols.decimalSeparator = '.'
    val formatter = DecimalFormat("0.0",otherSymbols)
    return formatter.format(d)
}

private fun convertToMegabyte(rawValue: BigDecimal): Double{
    return rawValue.toDouble() / MB
}
