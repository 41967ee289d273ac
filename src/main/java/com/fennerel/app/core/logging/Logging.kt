package com.fennerel.app.core.logging

import android.content.ComponentCallbacks2
import android.os.Bundle
import com.fennerel.domain.logging.DomainLogger
import com.fennerel.domain.logging.Tag

/** Logs through the injected domain logger; the message is built only if it is written. */
fun Tag.logDebug(message: () -> String) = DomainLogger.debug(this, message)

fun Tag.logWarning(message: () -> String) = DomainLogger.warning(this, message)

/** The name of a ComponentCallbacks2.TRIM_MEMORY_* level, e.g. "TRIM_MEMORY_UI_HIDDEN". */
@Suppress("DEPRECATION")
fun Int.trimMemoryLevelName(): String = when (this) {
    ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> "TRIM_MEMORY_COMPLETE"
    ComponentCallbacks2.TRIM_MEMORY_MODERATE -> "TRIM_MEMORY_MODERATE"
    ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> "TRIM_MEMORY_BACKGROUND"
    ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> "TRIM_MEMORY_UI_HIDDEN"
    ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> "TRIM_MEMORY_RUNNING_CRITICAL"
    ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> "TRIM_MEMORY_RUNNING_LOW"
    ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> "TRIM_MEMORY_RUNNING_MODERATE"
    else -> "UNKNOWN ($this)"
}

/** The bundle's entries as text, "{key=value, …}", or "null". */
@Suppress("DEPRECATION")
fun Bundle?.dump(): String =
    this?.keySet()?.joinToString(prefix = "{", postfix = "}") { key -> "$key=${get(key)}" } ?: "null"
