/*
 * Adds a Crashlytics logger and the given file logger to Logx, then returns Logx itself.
 */
package com.fennerel.app.core.logx

import com.fennerel.commonCore.logx.FileLoggerx
import com.fennerel.commonCore.logx.Logx

class LogxBuilder {
    fun build(fileLoggerx: FileLoggerx): Logx {
        return Logx.apply {
            addLogger(FirebaseLoggerx())
            addLogger(fileLoggerx)
        }
    }
}
