package com.fennerel.repository.utils

data class Data<T>(
    var status: DataStatus,
    var data: T? = null,
    var error: Throwable? = null
) {

    companion object {
        fun <T> success(data: T? = null): Data<T> {
            return Data(DataStatus.SUCCESS, data)
        }

        fun <T> error(error: Throwable, data: T? = null): Data<T> {
            return Data(DataStatus.ERROR, data, error)
        }

        fun <T> loading(data: T? = null): Data<T> {
            return Data(DataStatus.LOADING, data)
        }
    }

    fun isSuccess() = status == DataStatus.SUCCESS
    fun isError() = status == DataStatus.ERROR
    fun isLoading() = status == DataStatus.LOADING

    /**
     * Throws NullPointerException when data is null, even with SUCCESS status.
     */
    fun requireSuccess(): T {
        return data!!
    }

    fun requireError(): Throwable {
        return error!!
    }

    /**
     * Rewraps only the error under a new type parameter, dropping data, and throws if error is
     * null.
     */
    fun <T> requireErrorData(): Data<T> {
        return Companion.error(requireError())
    }

    fun whenSuccess(then: (T) -> Unit) {
        if (isSuccess()) {
            then(requireSuccess())
        }
    }

    /**
     * The callback takes no value, so a LOADING with null data never throws here.
     */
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
