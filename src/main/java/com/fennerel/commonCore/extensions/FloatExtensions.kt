/*
 * Formats a Float through the Double overload without the dot-to-comma swap.
 */
package com.fennerel.commonCore.extensions

fun Float.toString(
    decimals: Int,
    tail: DecimalTail = DecimalTail.UNTOUCHED,
): String = toDouble().toString(decimals, tail, false)
