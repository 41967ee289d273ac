/*
 * Holds the refill service's intent filter scheme and logging flag. Construction, including
 * through copy(), throws IllegalStateException when the scheme contains anything but ASCII
 * letters.
 */
package se.obrotra.refillsdk.config

import java.util.regex.Pattern

data class RefillServiceConfig(
    val intentFilterScheme: String,
    val enableLog: Boolean
) {
    init {
        verifyIntentFilterScheme()
    }

    @Throws(IllegalStateException::class)
    internal fun verifyIntentFilterScheme() {
        val pattern = Pattern.compile("[^A-Za-z]");
        // find() succeeds on any single non-letter. So "myapp" passes, while "my-app" or "app2"
        // fails.
        check(!pattern.matcher(intentFilterScheme).find()) {
            "No special characters and numerics are allowed in intent filter scheme: $intentFilterScheme"
        }
    }
}
