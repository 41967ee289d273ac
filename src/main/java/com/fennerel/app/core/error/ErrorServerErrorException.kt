package com.fennerel.app.core.error

/**
 * Exception to indicate that the server has responded with an error.
 */
class ErrorServerErrorException : RuntimeException()
