/*
 * Sends a value with its validation type to the server and reports the outcome as a Flow of
 * ApiResponse<Unit> from safeApiCall. A non-2xx status is thrown as HttpException, and the body is
 * closed after an optional decode.
 */
package com.fennerel.app.data.repository

import com.fennerel.domain.api.ValidationReq
import com.fennerel.domain.api.ValidationType
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.decodeFromStream

import okhttp3.internal.closeQuietly

import retrofit2.HttpException

class ValidationRepository : BaseRepository() {

    fun validate(validationType: ValidationType, value: String): Flow<ApiResponse<Unit>> =
        safeApiCall {
            val validationReq = ValidationReq(validationType.value, value)
            networkService.validate(validationReq).let {
                if (!it.isSuccessful) {
                    throw HttpException(it)
                }
                val body = it.body()
                val source = body?.source()
                val stream = source?.inputStream()
                try {
                    // An empty body is left undecoded
                    if (stream != null && source?.exhausted() == false) {
                        // The decoded result is discarded. A body that fails to parse throws out
                        // of the block.
                        json.decodeFromStream<Unit>(stream)
                    }
                } finally {
                    stream?.close()
                    body?.closeQuietly()
                }
                // The result is Unit for every successful status, whether the body was empty or
                // not.
                Unit
            }
        }
}
