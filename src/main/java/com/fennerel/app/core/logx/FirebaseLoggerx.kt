/*
 * Implements Loggerx on top of Crashlytics, turning every message into a breadcrumb line prefixed
 * with a level letter and the tag; only eReport records the throwable itself as an exception.
 */
package com.fennerel.app.core.logx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fennerel.commonCore.logx.Loggerx

class FirebaseLoggerx : Loggerx {

    private val fire: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }

    override fun d(tag: String, msg: String) {
        fire.log("D/$tag: $msg")
    }

    override fun v(tag: String, msg: String) {
        fire.log("V/$tag: $msg")
    }

    override fun e(tag: String, msg: String) {
        fire.log("E/$tag: $msg")
    }

    override fun ee(tag: String, throwable: Throwable, msg: String?) {
        // A null msg drops both the text and its comma, giving for example "E/Net: Exception,
        // stacktrace: ...".
        fire.log("E/$tag: Exception, ${msg?.let { "$it, " } ?: ""}stacktrace: ${throwable.stackTraceToString()}")
    }

    override fun eReport(throwable: Throwable) {
        fire.recordException(throwable)
    }
}
