package com.fennerel.app.core.error

import retrofit2.HttpException

/**
 * Check if exception was a 401 response or not.
 */
fun HttpException.isUnauthorized(): Boolean {
    return code() == 401
}
/**
 * Counts a 403 as well as a 401, unlike isUnauthorized.
 */
fun HttpException.isUnauthorizedConnectedUser(): Boolean {
    return code() == 403 || code() == 401
}
