/*
 * Wraps suspend network calls in flows that yield an ApiResponse success or error. safeApiCall
 * runs the block, retries IOExceptions with growing delays, and turns other failures into errors.
 * apiCallWithTimeout keeps only the first result, or a timeout error. unfoldResponse maps a
 * Retrofit Response to its body or an HTTP error, and unpackNullableJsonResponse decodes a raw
 * body as JSON.
 */
package com.fennerel.remote

import java.io.IOException
import java.util.concurrent.TimeoutException
import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.serializer
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly
import retrofit2.HttpException
import retrofit2.Response

fun <T> safeApiCall(
    retries: Int = 4,
    block: suspend () -> T
): Flow<ApiResponse<T>> {
    // This is declared outside the flow builder, so every collection of the returned flow shares
    // the backoff, and it keeps growing across collections.
    var currentDelay = 100L
    return flow<ApiResponse<T>> {
        emit(ApiResponse.Success(block()))
    }.retryWhen { cause, attempt ->
        if (cause is IOException && attempt <= retries - 1) {
            delay(currentDelay)
            // Each step multiplies by 2^(attempt+1), so the delays run 100, 200, 800 and 6400 ms.
            currentDelay *= 2.0.pow(1.0 + attempt).toLong()
            true
        } else {
            false
        }
    }.catch { error ->
        val code = if (error is HttpException) error.code() else null
        val message = if (error is HttpException) error.message() else null
        emit(ApiResponse.Error(error, code, message))
    }
}

fun <T> Flow<ApiResponse<T>>.apiCallWithTimeout(timeoutMs: Long): Flow<ApiResponse<T>> {
    return flow {
        val timeoutResult = withTimeoutOrNull(timeoutMs) {
            // Only the first upstream item is taken; the null from a timeout becomes an Error.
            return@withTimeoutOrNull this@apiCallWithTimeout.first()
        } ?: ApiResponse.Error(TimeoutException("Api call timed out!"))

        emit(timeoutResult)
    }
}

@Throws(IOException::class)
@OptIn(ExperimentalSerializationApi::class)
inline fun <reified T> Response<ResponseBody?>.unpackNullableJsonResponse(json: Json): T? {
    if (!isSuccessful) throw HttpException(this)

    var result: T? = null
    val body = body()
    val source = body?.source()
    val bodyIS = source?.inputStream()
    try {
        // An absent or empty body yields null instead of a decode failure.
        if (bodyIS != null && source?.exhausted() == false) {
            result = json.decodeFromStream(json.serializersModule.serializer<T>(), bodyIS)
        }
    } finally {
        bodyIS?.close()
        if (body != null) body.closeQuietly()
    }
    return result
}

fun <T> Flow<ApiResponse<Response<T>>>.unfoldResponse(
    /**
     * Return none 2xx [HttpException] if given [Response] code is one of listed codes
     */
    vararg errorCodes: Int
): Flow<ApiResponse<T>> = flow {
    collect { upstream ->
        if (upstream.isSuccess()) {
            val response = upstream.requireSuccess()
            // A 2xx response whose code is listed in errorCodes is still reported as an error.
            if (!response.isSuccessful || response.code() in errorCodes) {
                emit(
                    ApiResponse.Error(
                        HttpException(response),
                        response.code(),
                        response.message()
                    )
                )
            } else {
                emit(ApiResponse.Success(response.body()!!))
            }
        } else {
            emit(upstream.requireError())
        }
    }
}
