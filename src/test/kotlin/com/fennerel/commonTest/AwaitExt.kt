/*
 * Polls a suspending condition inside runBlocking, blocking the caller until it holds or a timeout
 * passes.
 */
package com.fennerel.commonTest

import java.util.concurrent.TimeoutException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

fun awaitTrue(loopDelayMs: Long = 100L, timeoutMs: Long = 10000L, block: suspend () -> Boolean) = runBlocking {
    var runAttempts = 0
    while (true) {
        // Only the delays are counted, not the block's own runtime; with the defaults, the block
        // runs 101 times before attempt 101 throws.
        if (loopDelayMs * runAttempts++ > timeoutMs) {
            throw TimeoutException("Await timed out!")
        }

        if (block()) {
            break
        } else {
            delay(loopDelayMs)
        }
    }
}
