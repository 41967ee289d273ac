/*
 * Selects how Double.toString treats trailing zeros after the decimal separator.
 */
package com.fennerel.commonCore.extensions

enum class DecimalTail {
    UNTOUCHED,
    CLEAN,
    UNKNOWN,
}
