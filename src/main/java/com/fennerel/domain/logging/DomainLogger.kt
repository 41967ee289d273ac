package com.fennerel.domain.logging

/**
 * Static facade over the injected [Logger]. Messages are dropped until a logger is injected.
 */
object DomainLogger {
    private var injected: Logger = object : Logger {
        override fun error(tag: Tag, message: () -> String) = Unit
        override fun warning(tag: Tag, message: () -> String) = Unit
        override fun debug(tag: Tag, message: () -> String) = Unit
    }

    fun setInjected(logger: Logger) {
        injected = logger
    }

    fun error(tag: Tag, message: () -> String) = injected.error(tag, message)

    fun warning(tag: Tag, message: () -> String) = injected.warning(tag, message)

    fun debug(tag: Tag, message: () -> String) = injected.debug(tag, message)
}
