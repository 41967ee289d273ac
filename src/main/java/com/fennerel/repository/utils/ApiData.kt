/*
 * Wraps a result as a status plus optional data and an ApiResponse.Error. The companion factories
 * set the status and the is-checks read it, while the when and require helpers unwrap the payload
 * that matches that status.
 */
package com.fennerel.repository.utils

import com.fennerel.remote.ApiResponse

data class ApiData<T>(
    var status: DataStatus,
    var data: T? = null,
    var error: ApiResponse.Error? = null
) {

    companion object {
        fun <T> success(data: T? = null): ApiData<T> {
            return ApiData(DataStatus.SUCCESS, data)
        }

        fun <T> error(error: ApiResponse.Error, data: T? = null): ApiData<T> {
            return ApiData(DataStatus.ERROR, data, error)
        }

        fun <T> loading(data: T? = null): ApiData<T> {
            return ApiData(DataStatus.LOADING, data)
        }
    }

    fun isSuccess() = status == DataStatus.SUCCESS
    fun isError() = status == DataStatus.ERROR
    fun isLoading() = status == DataStatus.LOADING

    fun requireSuccess(): T {
        // Throws NullPointerException when data is null, even for a SUCCESS built with the default
        // null data.
        return data!!
    }

    fun requireError(): ApiResponse.Error {
        return error!!
    }

    fun whenSuccess(then: (T) -> Unit) {
        if (isSuccess()) {
            then(requireSuccess())
        }
    }

    /**
     * Runs then only for ERROR, and requireError throws if that error is null.
     */
    fun whenError(then: (ApiResponse.Error) -> Unit) {
        if (isError()) {
            then(requireError())
        }
    }

    fun errorOrNull(): ApiResponse.Error? {
        return error
    }

    fun successOrNull(): T? {
        return data
    }
}
