/*
 * Small String and BigDecimal helpers that build image URLs, strip spaces, test for numeric zero,
 * swap commas for dots and divide values by 60.
 */
package com.fennerel.app.utils.extensions

import java.math.BigDecimal

fun String.constructImageURL(): String = "https://static.example/se/rs/$this"

fun String.removeSpaces(): String = this.replace(" ","")

fun String.isZero(): Boolean{
    // Text that does not parse is not zero, so "0.0" gives true and "abc" gives false.
    return (this.toFloatOrNull() != null && this.toFloat() == 0f)
}

fun String?.isNullOrZero(): Boolean{
    return this == null || (this.toFloatOrNull() != null && this.toFloat() == 0f)
}

fun String?.commaToDot(): String?{
    return this?.replace(",", ".")
}

fun String.toMinutes(): String{
    // Integer division truncates, so "150" becomes "2".
    return (this.toInt() / 60).toString()
}

fun BigDecimal.toMinutes(): String{
    return (this.toInt() / 60).toString()
}
