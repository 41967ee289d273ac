/*
 * Wraps subscription calls (ordering a SIM, reading and locking it, TV packages and eSIM info) in
 * safeApiCall, so each one yields a Flow of ApiResponse. Ordering and locking check the HTTP
 * status themselves, decode an optional body and then close it. TV details come from the session
 * cache when an entry exists and from the network otherwise.
 */
package com.fennerel.app.data.repository

import com.fennerel.app.utils.addToSession
import com.fennerel.domain.SessionManagement
import com.fennerel.domain.api.EsimResp
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.SimCardLock
import com.fennerel.domain.api.TvDetails
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.decodeFromStream

import okhttp3.internal.closeQuietly

import retrofit2.HttpException

class SubscriptionDetailsRepository : BaseRepository() {

    suspend fun orderSim(id: String): Flow<ApiResponse<Unit?>> =
        safeApiCall {
            networkService.orderSimCard(id).let {
                // Any status outside 200..299 is thrown as HttpException inside safeApiCall, so no
                // decode is tried on an error body.
                if (!it.isSuccessful) {
                    throw HttpException(it)
                }
                val body = it.body()
                val source = body?.source()
                val stream = source?.inputStream()
                // This stays null when the body is absent or empty, and that null is what the
                // caller receives.
                var decoded: Unit? = null
                try {
                    // An empty body is left undecoded
                    if (stream != null && source?.exhausted() == false) {
                        decoded = json.decodeFromStream<Unit>(stream)
                    }
                } finally {
                    // The finally block releases the stream and the body even when decoding
                    // throws, and closeQuietly ignores a failure on that second close.
                    stream?.close()
                    body?.closeQuietly()
                }
                decoded
            }
        }

    suspend fun getSimInfo(id: String): Flow<ApiResponse<SimCard>> =
        safeApiCall {
            networkService.getSimCard(id)
        }

    fun lockSimCard(id: String, isLocked: Boolean) =
        safeApiCall {
            val lock = SimCardLock(isLocked)
            // The status check, empty-body handling and cleanup are the same as in orderSim.
            networkService.lockSimCard(id, lock).let {
                if (!it.isSuccessful) {
                    throw HttpException(it)
                }
                val body = it.body()
                val source = body?.source()
                val stream = source?.inputStream()
                var decoded: Unit? = null
                try {
                    // An empty body is left undecoded
                    if (stream != null && source?.exhausted() == false) {
                        decoded = json.decodeFromStream<Unit>(stream)
                    }
                } finally {
                    stream?.close()
                    body?.closeQuietly()
                }
                decoded
            }
        }

    suspend fun getTVDetails(id: String): Flow<ApiResponse<TvDetails>> =
        safeApiCall {
            // A cached value skips the network. Only a fetched result goes to addToSession, under
            // the key getLocalTVDetails reads: for example, id 42 gives tv_packages42.
            getLocalTVDetails(id) ?: networkService.getTvCodes(id).also {
                addToSession("tv_packages$id", it)
            }
        }

    private fun getLocalTVDetails(subscriptionId: String): TvDetails? {
        val key = "tv_packages$subscriptionId"
        val instance = SessionManagement.getInstance()
        // A value of any type other than TvDetails stored under this key makes the cast throw.
        return if (instance.cache.get(key) != null) instance.cache.get(key) as TvDetails else null
    }

    fun getEsimInfo(msidn: String): Flow<ApiResponse<EsimResp>> =
        safeApiCall {
            networkService.getEsim(msidn)
        }


}
