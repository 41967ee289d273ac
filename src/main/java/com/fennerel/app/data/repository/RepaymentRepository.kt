/*
 * Wraps repayment network calls so each runs inside safeApiCall and comes back as a Flow of
 * ApiResponse. Charities and banks are returned as the service gives them. Posting a repayment
 * checks the HTTP status, decodes any non-empty body as Unit, closes the stream and body, and
 * yields Unit.
 */
package com.fennerel.app.data.repository

import com.fennerel.domain.Bank
import com.fennerel.domain.api.CharityOrganization
import com.fennerel.domain.api.RepaymentPostReq
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.serializer
import kotlinx.serialization.json.decodeFromStream
import okhttp3.internal.closeQuietly
import okio.BufferedSource
import retrofit2.HttpException
import java.io.InputStream

public class RepaymentRepository  : BaseRepository() {


    public fun getRepaymentsCharities(): Flow<ApiResponse<List<CharityOrganization>>> {
        return safeApiCall {
            networkService.getRepaymentsCharities()
        }
    }

    public fun getRepaymentsBanks(): Flow<ApiResponse<List<Bank>>> {
        return safeApiCall {
            networkService.getRepaymentsBanks()
        }
    }

    public fun postRepayments(repaymentPostReq: RepaymentPostReq): Flow<ApiResponse<Unit>> {
        return safeApiCall {
            val response = networkService.postRepayments(repaymentPostReq)
            if (!response.isSuccessful) {
                // A non-successful status leaves the block as an HttpException instead of reaching
                // the body handling.
                throw HttpException(response)
            }
            val body = response.body()
            // With a null body, source and stream are both null, so decoding and closing are
            // skipped.
            val source: BufferedSource? = body?.source()
            val stream: InputStream? = source?.inputStream()
            try {
                // An empty body is accepted; otherwise it is decoded to validate the response
                if (stream != null && source != null && !source.exhausted()) {
                    json.decodeFromStream(json.serializersModule.serializer<Unit>(), stream)
                }
            } finally {
                // Runs even when decoding throws: the stream is closed first, then the body.
                stream?.close()
                body?.closeQuietly()
            }
            Unit
        }
    }
}
