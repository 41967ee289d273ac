/*
 * Sealed exception base whose companion checks a numeric status against the Error codes; an
 * omitted status defaults to 0 and matches neither code.
 */
package com.fennerel.app.utils

sealed class ApiError(message: String) : Exception(message) {
    companion object {
        fun isUnAuthorizeError(mstatus: Int? = 0): Boolean {
            return mstatus!! == Error.NOT_AUTHORIZED.mValue
        }

        fun isLoginAuthenticationError(mstatus: Int? = 0): Boolean {
            return mstatus!! == Error.INVALID_PASSWORD_LOGIN.mValue
        }
    }
}
