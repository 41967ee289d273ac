package com.fennerel.app.core.error

import retrofit2.HttpException
import retrofit2.Response

/**
 * Map the response to the matching exception for its status code.
 */
fun Response<*>.asException(): RuntimeException {
    // Only 401 and 500 map to app exceptions. Every other code, including a successful one,
    // becomes a retrofit HttpException.
    if (this.code() == 401) {
        return UnauthorizedException(code().toString())
    }

    if (this.code() == 500) {
        return ErrorServerErrorException()
    }
    return HttpException(this)
}
