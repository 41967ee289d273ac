package com.fennerel.app.core.error

/**
 * Exception used when the response from the server yields a 401.
 */
class UnauthorizedException(message: String) : RuntimeException(message)
