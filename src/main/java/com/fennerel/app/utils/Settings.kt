/*
 * Reads the configuration once at construction to decide whether the primary locale is Swedish,
 * and holds a fixed version string.
 */
package com.fennerel.app.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build

class Settings(context: Context) {
    private val configuration: Configuration = context.resources.configuration
    private val swedishLocal = "sv"
    /**
     * From Android N the first entry in the locale list is checked; older versions read the single
     * locale field.
     */
    val isSwedish: Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales[0].language == swedishLocal
        else configuration.locale.language == swedishLocal
    val version: String = "2024.10.1.4998"
}
