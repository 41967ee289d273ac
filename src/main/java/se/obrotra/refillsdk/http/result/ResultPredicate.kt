package se.obrotra.refillsdk.http.result

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import se.obrotra.refillsdk.http.HttpModule
import se.obrotra.refillsdk.http.result.Result.Failure
import se.obrotra.refillsdk.http.result.Result.Success

/**
 * Extension method on a [Call].
 * When executing, this method will execute the [predicate] and return it's value.
 * Use this method to customise the default behaviour of understanding what a [Result] is in your
 * api.
 *
 * @param predicate this lambda will be used to determine the state of the result emitted by the [Call].
 * @return the value returned from the [predicate]
 */
suspend fun <T, Z : Result<T>> Call<T>.getCustomResult(predicate: (call: Call<T>?, response: Response<T>?, error: Throwable?) -> Z): Z {
    // suspendCoroutine resumes exactly once, from whichever callback Retrofit invokes, so each
    // branch must call resume once and only once.
    return suspendCoroutine { continuation ->
        this.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, error: Throwable) {
                // On transport failure the predicate gets only the error; call and response are
                // null, and predicates must handle that.
                continuation.resume(predicate(null, null, error))
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                continuation.resume(predicate(call, response, null))
            }
        })
    }
}

/**
 * Extension method on a [Call].
 * When executing, this method will construct a [Result] from the [Response] emitted from the api.
 * In this implementation a error response code from 200 up to and including 399 will be assumed to be
 * a successful request.
 *
 * @return [Result.Success] or [Result.Failure]
 */
suspend fun <T> Call<T>.getResult(): Result<T> = this.getCustomResult(::standardPredicate)

/**
 * Default predicate: a Success needs a 200..399 code, a non-null body and non-null
 * RestObject.data. Every other case becomes a Failure.
 */
fun <T> standardPredicate(call: Call<T>?, response: Response<T>?, error: Throwable?): Result<T> {
    val body: T? = response?.body()
    return when {
        // Reached when onFailure passed no response; the developer message embeds error?.message,
        // which reads "null" if no error was given.
        response == null -> {
            Failure(
                getDefaultErrorMessage(ErrorType.RESPONSE_EMPTY),
                "Response object is null: ${error?.message}",
                null,
                ErrorType.RESPONSE_EMPTY
            )
        }
        response.code() in 200..399 -> {
            try {
                if (body != null) {
                    // A body that is not a RestObject throws ClassCastException here, which the
                    // catch below reports as PARSE_ERROR.
                    val restSubscriptionPageRestData = body as RestObject<*>
                    // A present body with null data still counts as a failure; the server's
                    // message fields are preferred over the defaults.
                    if (restSubscriptionPageRestData.data != null) {
                        Success(body)
                    } else {
                        Failure(
                            restSubscriptionPageRestData.message ?: getDefaultErrorMessage(ErrorType.NO_RESPONSE_BODY),
                            restSubscriptionPageRestData.developerMessage
                                ?: "Response data is null: ${error?.message}", response.code(),
                            ErrorType.NO_RESPONSE_BODY
                        )
                    }
                }else{
                    Failure(
                        getDefaultErrorMessage(ErrorType.NO_RESPONSE_BODY),
                        "Response body is null: ${error?.message}", response.code(),
                        ErrorType.NO_RESPONSE_BODY
                    )
                }
            } catch (t: Exception) {
                Failure(
                    getDefaultErrorMessage(ErrorType.PARSE_ERROR),
                    "Unknown error: ${t.message}",
                    response.code(),
                    ErrorType.PARSE_ERROR
                )
            }
        }
        else -> {
            val errorType = getErrorTypeForResponseCode(response.code())
            // OkHttp's string() consumes the error body, so it is read once and the same value
            // feeds both messages.
            val errorBody = response.errorBody()?.string()
            val errorMessage = getErrorMessage(errorBody, errorType)
            val developerMessage = getDeveloperMessage(errorBody)
            Failure(
                errorMessage,
                developerMessage,
                response.code(),
                errorType
            )
        }
    }.apply {
        // Runs for every Failure this predicate builds, so the global listener sees errors from
        // all getResult callers.
        if (this is Failure) {
            triggerGlobalErrorListener(this.errorType)
        }
    }
}

/**
 * Extension method on a [Call].
 * This method will construct a [Result] from the [Response] emitted from the api.
 * It will only create [Success] or [Failure] and only set the value to true if successful.
 * Use this when the ErrorBody or Data does not matter in a response.
 *
 * @return [Success] with boolean no matter what data the response contains. [Failure] if response code is not in 200..399
 */
suspend fun Call<Void>.getEmptyResult(): Result<Boolean> {
    return suspendCoroutine { continuation ->
        this.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // The Void body is never read; any code in 200..399 is success.
                if (response.code() in 200..399) {
                    continuation.resume(Success(true))
                } else {
                    val errorType = getErrorTypeForResponseCode(response.code())
                    val errorBody = response.errorBody()?.string()
                    val errorMessage = getErrorMessage(errorBody, errorType)
                    val developerMessage = getDeveloperMessage(errorBody)
                    val result = Failure(
                        errorMessage,
                        developerMessage,
                        response.code(),
                        errorType
                    )
                    triggerGlobalErrorListener(errorType)
                    continuation.resume(result)
                }

            }

            // Transport failure: empty user message, no code. Because the type is OTHER, the
            // global listener is not notified.
            override fun onFailure(call: Call<Void>, error: Throwable) {
                val result = Failure(
                    "",
                    error.message ?: "",
                    null,
                    ErrorType.OTHER
                )
                triggerGlobalErrorListener(ErrorType.OTHER)
                continuation.resume(result)

            }

        })
    }
}

/**
 * Trigger the global error listener only for given ErrorTypes
 */
private fun triggerGlobalErrorListener(errorType: ErrorType?) {
    // Only these three types reach the listener, and nothing happens when no listener is set.
    when (errorType) {
        ErrorType.UNAUTHORIZED -> HttpModule.globalErrorListener?.onAuthorizationError()
        ErrorType.DOWN_FOR_MAINTENANCE -> HttpModule.globalErrorListener?.onDownForMaintenanceError()
        ErrorType.END_OF_LIFE -> HttpModule.globalErrorListener?.onEndOfLifeError()
        else -> {
            // Ignore other ErrorTypes
        }
    }
}

private fun getErrorTypeForResponseCode(responseCode: Int): ErrorType =
    when (responseCode) {
        // 401 and 403 both count as authorization errors.
        401, 403 -> ErrorType.UNAUTHORIZED
        503 -> ErrorType.DOWN_FOR_MAINTENANCE
        410 -> ErrorType.END_OF_LIFE
        else -> ErrorType.OTHER
    }
