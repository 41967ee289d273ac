/*
 * Fetches a link group by key through safeApiCall, returning a Flow of ApiResponse.
 */
package com.fennerel.repository

import com.fennerel.domain.linkgroup.LinkGroup
import com.fennerel.domain.linkgroup.LinkGroupKey
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall

import kotlinx.coroutines.flow.Flow

class LinkGroupRepository: BaseRepository() {
    /**
     * Delegates with the key's id, so both overloads issue the same request.
     */
    fun getLinkGroup(linkGroupKey: LinkGroupKey): Flow<ApiResponse<LinkGroup>> {
        return getLinkGroup(linkGroupKey.id)
    }

    fun getLinkGroup(linkGroupKey: String): Flow<ApiResponse<LinkGroup>> = safeApiCall {
        networkService.getLinkGroup(linkGroupKey)
    }
}
