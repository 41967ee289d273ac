package com.fennerel.commonCore

/**
 * The clock, injected so cache expiry can be tested with a fixed time.
 */
interface Time {
    fun nowMillis(): Long
}
