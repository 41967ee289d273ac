package com.fennerel.commonCore.extensions

// TODO make it translatable
/**
 * Formats number to currency with kr suffix
 */
fun Int.toPrice(): String {
    // No grouping or decimals, e.g. 1500 gives "1500 kr".
    return "$this kr"
}

fun Float.toPrice(): String {
    return "${this.toString(0)} kr"
}
