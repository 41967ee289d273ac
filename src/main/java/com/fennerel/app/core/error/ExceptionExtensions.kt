/*
 * Logs a throwable to Logcat with the current thread name, writing its cause as a separate entry
 * first, and renders its stack trace as text.
 */
package com.fennerel.app.core.error

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.log() {
    val message = "Thread: ${Thread.currentThread().name}"
    if (cause != null) {
        Log.e("${this::class.java.name}", message, cause)
    }
    Log.e("${this::class.java.name}", message, this)
}

fun Throwable.stacktraceAsString(): String {
    val sw = StringWriter()
    printStackTrace(PrintWriter(sw))
    return sw.toString()
}
