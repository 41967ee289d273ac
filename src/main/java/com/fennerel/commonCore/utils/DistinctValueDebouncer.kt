package com.fennerel.commonCore.utils

/**
 * Values are compared with equals, and a null start accepts any first non-null value.
 */
class DistinctValueDebouncer<T>(private var lastAcceptedValue: T? = null) {

    /**
     * Checks and returns true if the next supplied value is distinct.
     */
    fun isNextDistinct(nextValue: T): Boolean {
        return if (lastAcceptedValue != nextValue) {
            lastAcceptedValue = nextValue
            true
        } else {
            false
        }
    }
}
