/*
 * Looks up links by key, or by key and ID, each wrapped in safeApiCall. Unlike the other
 * repositories, it takes its NetworkService through the constructor instead of inheriting one from
 * BaseRepository.
 */
package com.fennerel.app.data.repository

import com.fennerel.domain.Link
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.NetworkService
import com.fennerel.remote.safeApiCall
import kotlinx.coroutines.flow.Flow

class LinksRepository(
    private val networkService: NetworkService
) {

    suspend fun getLink(key: String): Flow<ApiResponse<Link>> {
        return safeApiCall {
            networkService.getLink(key)
        }
    }

    suspend fun getLinkWithId(key: String, id: String): Flow<ApiResponse<Link>> {
        return safeApiCall {
            networkService.getLinkWithId(key, id)
        }
    }
}
