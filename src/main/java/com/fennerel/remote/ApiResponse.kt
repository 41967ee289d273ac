/*
 * Sealed result type for remote calls, holding either a Success body or an Error with its
 * throwable and an optional code and message. Its accessors return null, throw or run a callback,
 * depending on which case the value is.
 */
package com.fennerel.remote

sealed class ApiResponse<out T> {
    data class Success<out T>(val body: T): ApiResponse<T>() {

    }
    data class Error(
            val error: Throwable,
            val code: Int? = null,
            val message: String? = null
    ) : ApiResponse<Nothing>()

    fun successOrNull(): T? = when (this) {
        is Success -> this.body
        else -> null
    }

    /**
     * On an Error this throws ClassCastException, so check isSuccess first.
     */
    @Suppress("UNCHECKED_CAST")
    fun requireSuccess(): T = (this as Success<T>).body

    fun errorOrNull(): Error? = when(this) {
        is Error -> this
        else -> null
    }

    fun requireError(): Error = this as Error

    fun isSuccess(): Boolean = this is Success<*>
    fun isError(): Boolean = this is Error

    // The same checks for callers that read them as properties
    val isSuccess: Boolean @JvmName("isSuccessValue") get() = isSuccess()
    val isError: Boolean @JvmName("isErrorValue") get() = isError()

    fun whenSuccess(then: (T) -> Unit) {
        if(this is Success) {
            then(body)
        }
    }

    fun whenError(then: (Error) -> Unit) {
        if(this is Error) {
            then(this)
        }
    }

}
