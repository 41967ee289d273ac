/*
 * Gives screens access to campaign recommendations, campaigns, store offerings, checkout and
 * orders for both regular and TV store items. Each network-backed method wraps one networkService
 * request in safeApiCall and returns the resulting Flow of ApiResponse. Callers must collect that
 * Flow to get the result. The class holds no state of its own beyond the injected
 * CampaignRepository and the networkService inherited from BaseRepository.
 */
package com.fennerel.app.data.repository

import com.fennerel.domain.ChannelPackage
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.Recommendation
import com.fennerel.domain.api.store.ShopOrderPostReq
import com.fennerel.domain.api.store.VasShopCheckoutPostReq
import com.fennerel.domain.api.store.VasShopCheckoutResp
import com.fennerel.domain.api.store.VasShopOffering
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository
import com.fennerel.repository.CampaignRepository
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

class OffersRepository(private val campaignRepository: CampaignRepository) : BaseRepository() {

    @Deprecated(
        "CampaignRepository has a combined function for this with filtering and" +
                " area etc."
    )
    fun getRecommendations(): Flow<ApiResponse<List<Recommendation>>> {
        return safeApiCall {
            networkService.getCRTRecommendations()
        }
    }

    @Deprecated(
        "CampaignRepository has a combined function for this with filtering and" +
                " area etc."
    )
    /**
     * Delegates to the injected repository instead of calling the network, so it returns that
     * repository's Data wrapper rather than ApiResponse.
     */
    fun getCampaigns(): Flow<Data<List<Campaign>>> {
        return campaignRepository.getCampaigns()
    }

    fun getStoreOffering(
        id: String,
    ): Flow<ApiResponse<VasShopOffering>> {
        return safeApiCall { networkService.getStoreOffering(id) }
    }

    fun getStoreCheckout(
        offeringId: String,
        productId: String,
    ): Flow<ApiResponse<VasShopCheckoutResp>> {
        return safeApiCall {
            // The request is built positionally, so offeringId and productId must stay in the
            // constructor's parameter order or the ids would be swapped.
            networkService.postStoreCheckout(
                VasShopCheckoutPostReq(
                    offeringId,
                    productId
                )
            )
        }
    }

    suspend fun postStoreOrder(
        offeringId: String,
        productId: String,
        email: String,
        msisdn: String,
    ): Flow<ApiResponse<ResponseBody>> {
        return safeApiCall {
            // Arguments are positional, offeringId, productId, email, then msisdn, and must match
            // ShopOrderPostReq's declared order.
            networkService.postStoreOrder(
                ShopOrderPostReq(
                    offeringId,
                    productId,
                    email,
                    msisdn,
                )
            )
        }
    }

    fun getStoreOfferingTv(offeringId: String): Flow<ApiResponse<ChannelPackage>> {
        return safeApiCall {
            networkService.getStoreOfferingTV(offeringId)
        }
    }

    /**
     * Unlike postStoreOrder, the caller builds the request body itself, and the response carries
     * only Unit with no body.
     */
    fun postStoreOrderTv(orderBody: ShopOrderPostReq): Flow<ApiResponse<Unit>> {
        return safeApiCall {
            networkService.postStoreOrderTV(orderBody)
        }
    }

}
