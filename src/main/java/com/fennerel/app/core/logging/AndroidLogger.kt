package com.fennerel.app.core.logging

import android.util.Log
import com.fennerel.domain.logging.Logger
import com.fennerel.domain.logging.Tag

/**
 * Writes the domain log calls to logcat, the tag's text in front of each message.
 */
class AndroidLogger : Logger {

    override fun error(tag: Tag, message: () -> String) {
        Log.e(LOG_TAG, "$tag ${message()}")
    }

    override fun warning(tag: Tag, message: () -> String) {
        Log.w(LOG_TAG, "$tag ${message()}")
    }

    override fun debug(tag: Tag, message: () -> String) {
        Log.d(LOG_TAG, "$tag ${message()}")
    }

    private companion object {
        const val LOG_TAG = "MittFennerel"
    }
}
