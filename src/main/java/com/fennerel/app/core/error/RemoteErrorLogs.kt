/*
 * Reports failed BankID and CIAM logins to remote logging. Each public method launches a job on
 * the injected app scope with the I/O dispatcher and returns that Job. The job first checks
 * reachability with blocking OkHttp calls. It then builds one message that goes both to
 * commonRepository.logToSplunk and to Logx.eReport. The CIAM path also sends a failedLogin
 * analytics event with a numeric category.
 */
package com.fennerel.app.core.error

import com.fennerel.analyticsv2.events.LoginEventsv2
import com.fennerel.app.views.login.ciam.CiamResult
import com.fennerel.app.views.login.ciam.CiamResultAndReason
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.api.BankIdStatus
import com.fennerel.repository.CommonRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object RemoteErrorLogs : KoinComponent {
    private val appCoroutineScope: AppCoroutineScope by inject()
    private val client: OkHttpClient by inject()
    private val dispatchers: AppDispatchers by inject()
    private val commonRepository: CommonRepository by inject()

    /**
     * Only a thrown exception marks the backend unreachable. An HTTP error status still counts as
     * reachable, because execute returns it as a normal response. There is no explicit timeout
     * here, unlike the CIAM probes.
     */
    fun logBankIdError(status: BankIdStatus?): Job = appCoroutineScope.launch(dispatchers.io) {
        val canReachBackend = runCatching {
            client.newCall(Request.Builder()
                .url((System.getProperty("fennerel.backend.url") ?: "https://backend.example/se/rs/") + "ping").build()
            ).execute().close()
        }.isSuccess

        // A null status is written as the text "null", so the report is still sent.
        val message = "Bankid login error (status: ${status?.name ?: "null"}, canReachBackend: $canReachBackend)"
        commonRepository.logToSplunk("login_bank_id", message, true)
        Logx.eReport(BankIdException(message))
    }

    fun logCiamError(ciamResult: CiamResultAndReason?): Job = appCoroutineScope.launch(dispatchers.io) {
        // A null input sends no logs at all, and the returned job just completes.
        val result = ciamResult ?: return@launch
        // Only the listed results are logged, and any other result value returns without logging.
        when (result.result) {
            CiamResult.ERROR_CANNOT_REACH_BACKEND,
            CiamResult.ERROR_INIT,
            CiamResult.CANCEL,
            CiamResult.ERROR_NO_BANK_ID_APP,
            CiamResult.ERROR_INTERNAL_CIAM,
            CiamResult.ERROR_VERIFY,
            CiamResult.ERROR_AGE_LIMIT,
            CiamResult.ERROR_CONTACT_CUSTOMER_SERVICES,
            CiamResult.ERROR_PREMATURE_CLOSE,
            CiamResult.UNKNOWN -> {
                // Probe backend and identity provider in parallel to tell network problems apart from login errors
                val (canReachBackend, canReachCiam) = listOf(
                    async {
                        // Each probe closes its response to release the connection. It yields true
                        // for any response, whatever its status.
                        runCatching {
                            // When the 2000 ms limit passes, TimeoutCancellationException is
                            // thrown. runCatching catches it, so that probe reports false.
                            withTimeout(2000) {
                                client.newCall(Request.Builder()
                                    .url((System.getProperty("fennerel.backend.url") ?: "https://backend.example/se/rs/") + "ping").build()
                                ).execute().close()
                            }
                        }.isSuccess
                    },
                    async {
                        runCatching {
                            withTimeout(2000) {
                                client.newCall(Request.Builder()
                                    .url(System.getProperty("fennerel.backend.url") ?: "https://identity.example/").build()
                                ).execute().close()
                            }
                        }.isSuccess
                    }
                ).awaitAll()

                // For example, with ERROR_VERIFY, reason "x", backend up and the second probe
                // down, the message ends "canReachBackend: true, canReachCiam: false)".
                val message = "Ciam login error (type: ${result.result.name}, reason: ${result.reason}, canReachBackend: $canReachBackend, canReachCiam: $canReachCiam)"

                commonRepository.logToSplunk("ciam_login_flow", message, true)
                Logx.eReport(CiamLoginException(message))

                LoginEventsv2.failedLogin(
                    when (result.result) {
                        // Within this branch only UNKNOWN reaches else, so UNKNOWN maps to 0.
                        CiamResult.ERROR_CANNOT_REACH_BACKEND, CiamResult.ERROR_INIT -> 1
                        CiamResult.CANCEL,
                        CiamResult.ERROR_NO_BANK_ID_APP,
                        CiamResult.ERROR_INTERNAL_CIAM,
                        CiamResult.ERROR_VERIFY,
                        CiamResult.ERROR_AGE_LIMIT,
                        CiamResult.ERROR_CONTACT_CUSTOMER_SERVICES,
                        CiamResult.ERROR_PREMATURE_CLOSE -> 2
                        else -> 0
                    },
                    "type:${result.result.name},reason:${result.reason},can_reach_backend:$canReachBackend,can_reach_ciam:$canReachCiam"
                ).send()
            }
            else -> return@launch
        }
    }

    /**
     * These types only carry the message passed to Logx.eReport. This code never throws them.
     */
    class BankIdException(message: String) : Exception(message)
    class CiamLoginException(message: String) : Exception(message)
}
