/*
 * Wraps remote calls in safeApiCall so each returns a Flow of ApiResponse, and sends log lines to
 * a remote logging endpoint. The logging path runs on the shared app scope with the IO dispatcher,
 * tags each entry with the version name and code, and reads only the first response the flow
 * emits.
 */
package com.fennerel.repository

import com.fennerel.commonConst.Version
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.api.CmsResponse
import com.fennerel.domain.api.LogParameters
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CommonRepository(
    private val appDispatchers: AppDispatchers,
    private val appCoroutineScope: AppCoroutineScope,
    private val version: Version
) : BaseRepository() {
    suspend fun getCms(): Flow<ApiResponse<CmsResponse>> = safeApiCall {
        networkService.getCms()
    }

    suspend fun logout(): Flow<ApiResponse<Unit>> = safeApiCall {
        networkService.logout()
    }

    /**
     * Returns immediately; the local verbose log is written before the launch, so it appears even
     * when the remote send later fails.
     */
    fun logToSplunk(tag: String, message: String?, isError: Boolean) {
        Logx.v("splunklog", "(tag: $tag, message: $message)")
        appCoroutineScope.launch(appDispatchers.io) {
            val res = safeApiCall {
                networkService.logToSplunk(
                    LogParameters(
                        isError,
                        "YOUR_SPLUNK_TOKEN",
                        "${version.name}-${version.code}",
                        tag,
                        message
                    )
                )
            }.first()

            // A failed send is only logged locally and never reaches the caller.
            res.errorOrNull()?.let {
                Logx.ee("splunklog", it.error)
            }
        }

    }
}
