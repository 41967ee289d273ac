package com.fennerel.commonCore

/**
 * Starts measuring when created; its text is the time elapsed since then, e.g. "153ms".
 */
class TimeMeasure {
    private val startNanos = System.nanoTime()

    fun elapsedMillis(): Long = (System.nanoTime() - startNanos) / 1_000_000

    override fun toString(): String = "${elapsedMillis()}ms"
}
