package com.fennerel.commonCore.utils

class TimeDebouncer(
    /** In milliseconds */
    private val intervalMs: Int = 1000
) {

    /**
     * Starting at 0 lets the first call run at once.
     */
    private var lastAcceptedTime: Long = 0

    /**
     * Executes the [block] only if at least [intervalMs] have passed since the last accepted execution.
     */
    fun debounce(block: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        // Uses wall-clock time, so moving the clock backwards blocks calls until it catches up.
        if (currentTime - lastAcceptedTime >= intervalMs) {
            lastAcceptedTime = currentTime
            block.invoke()
        }
    }
}
