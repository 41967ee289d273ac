/*
 * Success-or-failure outcome of a call. Failure carries both messages, an optional numeric code
 * and an ErrorType. onSuccess and onError return the same instance, so both can be chained and
 * only the matching one runs.
 */
package se.obrotra.refillsdk.http.result

sealed class Result<out T> {
    data class Success<T: Any>(val body: T): Result<T>()
    data class Failure(
        val errorMessage: String,
        val developerMessage: String,
        val errorCode: Int? = null,
        val errorType: ErrorType
    ): Result<Nothing>()

    val isSuccess: Boolean
        get() = this is Success<T>

    val isFailure: Boolean
        get() = this is Failure

    fun onSuccess(action: ((T) -> Unit)): Result<T> {
        if (this is Success<T>) {
            action(body)
        }
        return this
    }

    fun onError(action: ((message: String, developerMessage: String, code: Int?, type: ErrorType) -> Unit)): Result<T> {
        if (this is Failure) {
            action(errorMessage, developerMessage, errorCode, errorType)
        }
        return this
    }

    /**
     * An instance method, so it needs an existing Result to call; a null message becomes empty
     * strings in both message fields, with the type OTHER.
     */
    fun createEmptyFailure(message: String? = null): Failure {
        return Failure(message.orEmpty(), message.orEmpty(), null, ErrorType.OTHER)
    }
}
