/*
 * Converts a byte count to binary megabytes or gigabytes, so 1048576 gives 1.0 MB.
 */
package com.fennerel.domain.extensions

fun Long.toGB(): Float {
    return toMB() / 1024
}

fun Long.toMB(): Float {
    return (this / 1024f / 1024f)
}
