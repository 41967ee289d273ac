/*
 * Wraps three user-management network calls in safeApiCall so that each result reaches the caller
 * as a flow of ApiResponse: deleting a user, adding a number, and verifying an SMS code.
 */
package com.fennerel.app.data.repository

import com.fennerel.domain.api.AddNumberCodeLength
import com.fennerel.domain.api.AddNumberIdentifier
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.NetworkService
import com.fennerel.remote.safeApiCall
import kotlinx.coroutines.flow.Flow

/**
 * Receives its NetworkService through the constructor instead of extending BaseRepository as the
 * other repositories here do.
 */
class AddUserRepository(private val networkService: NetworkService) {
    suspend fun deleteUser(username: String):Flow<ApiResponse<Unit>>{
        return safeApiCall {
            networkService.deleteUser(username)
        }
    }

    suspend fun addNumberAndGetCodeLength(identifier : AddNumberIdentifier):Flow<ApiResponse<AddNumberCodeLength>>{
        return  safeApiCall {
            networkService.addNumber(identifier)
        }
    }

    suspend fun smsCodeVerification(number: String, code: String):Flow<ApiResponse<Unit>>{
        return safeApiCall {
            networkService.smsCodeVerification(number,code)
        }
    }
}
