/*
 * Builds ApiExceptions from API error responses. The first non-null error among those given
 * becomes the cause, and its code and message are appended to the text. With no error, the
 * exception carries only the plain message.
 */
package com.fennerel.remote

class ApiException : Exception {
    companion object {
        fun newFromFirstNonNull(message: String, vararg errors: ApiResponse.Error?): ApiException {
            return errors.filterNotNull().firstOrNull()?.let {
                newApiException(message, it)
            } ?: ApiException(message)
        }

        /**
         * Success responses map to null and are skipped, so only the first Error among them can
         * become the cause.
         */
        fun newFromFirstNonNull(message: String, vararg errors: ApiResponse<*>): ApiException {
            return newFromFirstNonNull(
                    message, *errors.map { it.errorOrNull() }.toTypedArray()
            )
        }

        fun newApiException(message: String, error: ApiResponse.Error): ApiException {
            val errMessage = "$message (error code: ${error.code}, error msg: ${error.message})"
            return ApiException(errMessage, error.error)
        }
    }

    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
