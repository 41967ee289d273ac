package com.fennerel.commonCore.logx

/**
 * The app's log: hands every call to each added [Loggerx]. Until a logger is added, calls are
 * dropped.
 */
object Logx {
    private val loggers = java.util.concurrent.CopyOnWriteArrayList<Loggerx>()

    fun addLogger(logger: Loggerx) {
        loggers.add(logger)
    }

    fun d(tag: String, message: String) = loggers.forEach { it.d(tag, message) }

    /**
     * For messages that may hold personal data; only loggers that keep such data write them.
     */
    fun sensitive(tag: String, message: String) = loggers.forEach { it.sensitive(tag, message) }

    fun v(tag: String, message: String) = loggers.forEach { it.v(tag, message) }

    fun e(tag: String, message: String) = loggers.forEach { it.e(tag, message) }

    fun ee(tag: String, throwable: Throwable, message: String? = null) =
        loggers.forEach { it.ee(tag, throwable, message) }

    /**
     * Reports the exception (e.g. to crash reporting) besides logging it.
     */
    fun eReport(throwable: Throwable) = loggers.forEach { it.eReport(throwable) }
}
