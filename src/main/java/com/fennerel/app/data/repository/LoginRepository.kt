/*
 * Wraps the network service's login calls as flows and caches the login background image URL in
 * memory. The initiation, CIAM and BankID calls each pass their arguments straight to one
 * networkService call inside safeApiCall. Both background getters read and write the same cached
 * field. getLoginBackgroundUrl2 checks that field when it is called, while getLoginBackgroundUrl
 * checks it each time its flow is collected.
 */
package com.fennerel.app.data.repository

import com.fennerel.domain.ImageUrl
import com.fennerel.domain.api.AuthenticationResponse
import com.fennerel.domain.api.BankIdAuthenticationResponse
import com.fennerel.domain.api.BankidLoginParameters
import com.fennerel.domain.api.CiamInitResp
import com.fennerel.domain.api.InitiateLoginParameters
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.remote.unfoldResponse
import com.fennerel.repository.BaseRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.mapToData
import com.fennerel.repository.utils.onEachSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LoginRepository : BaseRepository() {

    /**
     * Shared by both background getters; the code here only ever sets it to a fetched URL and
     * never clears it.
     */
    private var cachedLoginBackgroundUrl: ImageUrl? = null

    fun getLoginBackgroundUrl2(): Flow<Data<ImageUrl>> {
        // The cache is read when the function is called, not when the flow is collected, so a flow
        // built before a fetch completes still makes its own request.
        return cachedLoginBackgroundUrl?.let {
            flowOf(Data.success(it))
        }
            ?: safeApiCall { networkService.getLoginBackgroundUrl() }
                .mapToData()
                .onEachSuccess {
                    // Stores each value passed to the onEachSuccess callback, so later calls skip
                    // the network.
                    cachedLoginBackgroundUrl = it
                }
    }

    fun getLoginBackgroundUrl(): Flow<Data<ImageUrl>> = flow {
        emit(Data.loading(null))
        // Reads the field once at collection time; flowOf(x).first() yields x itself.
        val cached = flowOf(cachedLoginBackgroundUrl).first()
        if (cached != null) {
            // If cached data is available, emit it immediately and complete.
            emitAll(flowOf(cachedLoginBackgroundUrl).map { Data.success(it) })
            return@flow;
        }

        // No cached data, emit a loading state.
        emit(Data.loading(cached))
        // Any Throwable thrown while fetching or by requireSuccess becomes an error state instead
        // of ending the flow.
        val result = try {
            // Fetch new data from the network.
            val imgUrl =
                safeApiCall { networkService.getLoginBackgroundUrl() }.first().requireSuccess()
            // Cache the new result and emit it.
            cachedLoginBackgroundUrl = imgUrl
            flowOf(cachedLoginBackgroundUrl).map { Data.success(it) }
        } catch (exception: Throwable) {
            // Emit an error state if the network call fails.
            flowOf(cachedLoginBackgroundUrl).map { Data.error(exception, it) }
        }

        emitAll(result)
    }

    fun initCiamLogin(): Flow<ApiResponse<CiamInitResp>> =
        safeApiCall { networkService.getCiamInit() }

    fun verifyCiamToken(token: String): Flow<ApiResponse<AuthenticationResponse>> =
        safeApiCall { networkService.getVerifyCiam(token) }

    fun initBankIdLogin(params: BankidLoginParameters): Flow<ApiResponse<BankIdAuthenticationResponse>> =
        safeApiCall { networkService.initBankIdLogin(params) }

    fun getBankIdLoginStatus(sessionId: String): Flow<ApiResponse<AuthenticationResponse>> =
        safeApiCall { networkService.getBankIdLoginStatus(sessionId) }

    /**
     * Mobile number (or e-mail) and password; a rejected login comes back as an HttpException
     * with its status code (401: wrong number or password).
     */
    fun numberPasswordLogin(username: String, password: String): Flow<ApiResponse<AuthenticationResponse?>> =
        safeApiCall { networkService.debugLogin(InitiateLoginParameters(username, password)) }.unfoldResponse()

    fun debugLogin(
        username: String,
        password: String
    ): Flow<ApiResponse<AuthenticationResponse>> =
        safeApiCall {
            // The !! throws when body() returns null, and this happens inside the safeApiCall
            // block.
            return@safeApiCall networkService.debugLogin(

                InitiateLoginParameters(
                    username = username,
                    password = password
                )
            ).body()!!
        }

}
