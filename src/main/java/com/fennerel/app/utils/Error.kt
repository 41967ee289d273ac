/*
 * Maps named error cases to the numeric status codes that ApiError compares against.
 */
package com.fennerel.app.utils

enum class Error(val mValue: Int) {
    NOT_AUTHORIZED(401), INVALID_PASSWORD_LOGIN(9);
}
