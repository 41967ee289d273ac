/*
 * Publishes one LiveData stream for a value that may come from a cache or the network.
 * Construction publishes LOADING and reads the cache, then either publishes the cached value or
 * launches a network call whose outcome is published. Subclasses supply loadFromCache, shouldFetch
 * and createCall, and asLiveData exposes the stream.
 */
package com.fennerel.repository.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fennerel.remote.ApiResponse
import com.fennerel.remote.CoroutineLaunch

import kotlinx.coroutines.Job

abstract class CacheBoundNetworkResource<ResultType, RequestType>(
    private val coroutines: CoroutineLaunch
) {

    private val result = MutableLiveData<Data<ResultType>>()

    init {
        setValue(Data.loading())
        val dbValue = loadFromCache()
        if (shouldFetch(dbValue)) {
            fetchFromNetwork()
        } else {
            setValue(Data.success(dbValue))
        }
    }

    private fun fetchFromNetwork(): Job = coroutines.io {
        val apiResponse = createCall()
        when (apiResponse) {
            is ApiResponse.Success -> {
                // ResultType is erased, so this cast does not check the type; data is null only
                // when the body is null, which publishes ERROR with no throwable attached.
                @Suppress("UNCHECKED_CAST")
                val data = apiResponse.body as? ResultType
                if (data == null) {
                    setValue(Data(DataStatus.ERROR))
                } else {
                    setValue(Data.success(data))
                }
            }
            is ApiResponse.Error -> setValue(Data.error(apiResponse.error))
        }
    }

    // Only publishes the value when it differs from the current one
    private fun setValue(newValue: Data<ResultType>): Job = coroutines.main {
        // Data is a data class, so an equal value, such as a second LOADING, is skipped rather
        // than re-emitted.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    fun asLiveData(): LiveData<Data<ResultType>> = result

    protected abstract suspend fun createCall(): ApiResponse<RequestType>

    protected abstract fun shouldFetch(data: ResultType?): Boolean

    protected abstract fun loadFromCache(): ResultType?
}
