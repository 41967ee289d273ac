/*
 * Models a loading, success or error state that carries optional data and a Throwable, and adds
 * extensions that turn ApiResponse values into Data and filter, map or observe Flows of Data.
 * Status drives the helpers: success callbacks and mapping act only on SUCCESS, error callbacks
 * act only on ERROR, and the first-result helpers skip LOADING.
 */
package com.fennerel.repository.utils

import com.fennerel.commonCore.logx.Logx
import com.fennerel.remote.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

data class Data<T>(
    var status: DataStatus,
    var data: T? = null,
    var error: Throwable? = null
) {

    companion object {
        fun <T> success(data: T? = null): Data<T> {
            return Data(DataStatus.SUCCESS, data)
        }

        fun <T> error(throwable: Throwable, data: T? = null): Data<T> {
            return Data(DataStatus.ERROR, data, throwable)
        }

        fun <T> loading(data: T? = null): Data<T> {
            return Data(DataStatus.LOADING, data)
        }
    }

    fun isSuccess() = status == DataStatus.SUCCESS
    fun isError() = status == DataStatus.ERROR
    fun isLoading() = status == DataStatus.LOADING

    // The same checks for callers that read them as properties
    val isSuccess: Boolean @JvmName("isSuccessValue") get() = isSuccess()
    /**
     * The JvmName renames are needed because a Boolean property whose name starts with is gets a
     * JVM getter named like isError(), which would clash with the function of the same signature.
     */
    val isError: Boolean @JvmName("isErrorValue") get() = isError()
    val isLoading: Boolean @JvmName("isLoadingValue") get() = isLoading()

    fun requireSuccess(): T {
        return data!!
    }

    fun requireError(): Throwable {
        return error!!
    }

    /**
     * Re-wraps only the throwable as an ERROR of another type, dropping data, and throws if error
     * is null.
     */
    fun <T> requireErrorData(): Data<T> {
        return Companion.error(requireError())
    }

    fun whenSuccess(then: (T) -> Unit) {
        if (isSuccess()) {
            then(requireSuccess())
        }
    }

    fun whenLoading(then: () -> Unit) {
        if (isLoading()) {
            then()
        }
    }

    fun whenError(then: (Throwable) -> Unit) {
        if (isError()) {
            then(requireError())
        }
    }

    fun errorOrNull(): Throwable? {
        return error
    }

    fun successOrNull(): T? {
        return data
    }
}

fun <T> ApiResponse<T>.toData(): Data<T> = when (this) {
    is ApiResponse.Success -> Data.success(data = body)
    is ApiResponse.Error -> Data.error(throwable = error)
}

/**
 * mapSuccess runs only for a success; an error passes its throwable through untouched.
 */
fun <T, R> ApiResponse<T>.mapSuccessToData(mapSuccess: (T) -> R): Data<R> = when (this) {
    is ApiResponse.Success -> Data.success(data = mapSuccess(body))
    is ApiResponse.Error -> Data.error(throwable = error)
}

fun <T> Flow<Data<T>>.onEachSuccess(onSuccess: (T) -> Unit): Flow<Data<T>> =
    onEach { it.whenSuccess { data -> onSuccess(data) } }

fun <T> Flow<Data<T>>.onEachError(onError: (Throwable) -> Unit): Flow<Data<T>> =
    onEach { it.whenError { throwable -> onError(throwable) } }

fun <T> T.toSuccessDataFlow(): Flow<Data<T>> = flowOf(Data.success(this))

fun <T> T.toSuccessData(): Data<T> = Data.success(this)

// Succeeds if either side succeeded; carries a throwable if either side failed.
fun <T, R> Data<T>.zip(data: Data<R>): Data<Pair<T?, R?>> = Data(
    status = if (status == DataStatus.SUCCESS || data.status == DataStatus.SUCCESS)
        DataStatus.SUCCESS else DataStatus.ERROR,
    data = Pair(this.data, data.data),
    error = if (status == DataStatus.ERROR || data.status == DataStatus.ERROR) Throwable() else null
)

/**
 * Suspends until the first value that is not LOADING; first throws NoSuchElementException if the
 * flow completes before one arrives.
 */
suspend fun <T> Flow<Data<T>>.firstSuccessOrError(): Data<T> = filterSuccessOrError().first()

/**
 * take(1) cancels the upstream after the first SUCCESS or ERROR, so later emissions are never
 * collected.
 */
fun <T> Flow<Data<T>>.filterSuccessOrError(): Flow<Data<T>> = filterNot { it.isLoading() }.take(1)

fun <T> Flow<Data<T>>.logErrors(tag: String): Flow<Data<T>> =
    onEachError { Logx.ee(tag = tag, throwable = it) }

fun <T> Flow<ApiResponse<T>>.mapToData(): Flow<Data<T>> = map { it.toData() }

fun <T, R> Flow<Data<T>>.mapSuccess(onSuccess: (T) -> R): Flow<Data<R>> = map {
    // Any data carried by an ERROR or LOADING value is dropped, and onSuccess receives
    // requireSuccess, so a SUCCESS with null data throws.
    when {
        it.isSuccess() -> Data.success(data = onSuccess(it.requireSuccess()))
        it.isError() -> Data.error(throwable = it.requireError())
        else -> Data.loading()
    }
}
