/*
 * Implements the injectable hook of LegacyLogger by forwarding debug and error messages to
 * android.util.Log under one fixed tag. The error call passes a nullable throwable straight
 * through.
 */
package com.halebop.selfservice.v2.network.domain.logging

import android.util.Log
import com.fennerel.domain.logging.LegacyLogger

/**
 * Writes the legacy log calls to logcat.
 */
class AndroidLegacyLogger : LegacyLogger.InjectableInstance {

    override fun debug(message: String) {
        Log.d(TAG, message)
    }

    override fun error(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }

    private companion object {
        const val TAG = "MittFennerel"
    }
}
