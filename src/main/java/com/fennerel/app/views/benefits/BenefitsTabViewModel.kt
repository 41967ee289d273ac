/*
 * Loads the benefits tab's data and publishes it as a single BenefitsContent on a shared flow. The
 * content pairs benefits from BenefitsRepository, with pending transactions applied, with
 * campaigns for the benefit tab area. fetchBenefits first emits a loading state that carries
 * earlier successful values, then emits the combined result once from the io dispatcher. refresh
 * and onSwipeRefresh decide when to fetch again and whether to bypass the repository cache.
 */
package com.fennerel.app.views.benefits

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.transaction.BenefitTransactionRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.campaign.compose.preloadImages
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.combine2
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.latestOrNull
import com.fennerel.commonCore.logx.logxErrors
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.Area
import com.fennerel.domain.fennerel_life.Benefits
import com.fennerel.repository.BenefitsRepository
import com.fennerel.repository.CampaignRepository
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BenefitsTabViewModel(
    linksRepository: LinksRepository,
    val benefitRepository: BenefitsRepository,
    private val appDispatchers: AppDispatchers,
    val transactionRepository: BenefitTransactionRepository,
    val campaignRepository: CampaignRepository,
    val application: Application,
) : BaseViewModel(linksRepository, appDispatchers) {

    val TAG = "BenefitsTabViewModel"

    data class BenefitsContent(
        val benefits: Data<Benefits>,
        val campaigns: Data<List<BaseCampaignItem>> = Data.loading()
    )

    private val _benefitsFlow: MutableSharedFlow<BenefitsContent> = createSharedFlowCacheLast()
    val benefitsFlow: SharedFlow<BenefitsContent> = _benefitsFlow

    fun fetchBenefits(ignoreCache: Boolean = false) {
        // Collectors see a loading state at once, before any repository work starts; the boolean
        // returned by tryEmit is ignored.
        _benefitsFlow.tryEmit(getInitialContent())

        viewModelScope.launch(appDispatchers.io) {
            if (!ignoreCache) {
                // When the cache may be used, this waits for the repository's initial fetch job,
                // if one exists, before asking for benefits.
                benefitRepository.initialFetchJob?.join()
            }

            val benefitsFlow: Flow<Data<Benefits>> = benefitRepository.getBenefits(ignoreCache)
                .map {
                    if (it.isSuccess()) {
                        // Transactions are applied only to successful results; loading and error
                        // values pass through unchanged.
                        Data.success(transactionRepository.applyTransactions(it.requireSuccess()))
                    } else {
                        it
                    }
                }
                .logxErrors(TAG)

            // Only the first combined pair is taken, so later emissions from either source never
            // reach _benefitsFlow until fetchBenefits runs again.
            combine2(
                benefitsFlow, campaignRepository.getCampaignsAndRecommendationsFiltered(Area.BENEFIT_TAB_LIST),
            ).first()
                .also { (_, campaignsItems) ->
                    val urls = campaignsItems.successOrNull()
                    // Images are preloaded only when campaigns loaded successfully.
                    if (urls != null) {
                        urls.preloadImages(application)
                    }
                }
                .let { (benefits, campaigns) ->
                    BenefitsContent(
                        benefits = benefits,
                        campaigns = campaigns
                    )
                }.let {
                    _benefitsFlow.tryEmit(it)
                }
        }

    }

    fun refresh() {
        viewModelScope.launch(appDispatchers.io) {
            val content = benefitsFlow.firstOrNull()
            // With nothing cached, this runs a normal fetch that still allows the repository
            // cache.
            if (benefitRepository.cachedBenefits == null) {
                fetchBenefits()
            } else {
                content?.benefits?.whenSuccess {
                    // A fetch runs only when the displayed transaction flag differs from the
                    // repository's. For example, shown true and now false gives ignoreCache =
                    // false, while shown false and now true gives ignoreCache = true.
                    if (it.hasActiveTransaction != transactionRepository.hasActiveTransaction()) {
                        fetchBenefits(ignoreCache = !it.hasActiveTransaction)
                    }
                }
            }
        }
    }

    fun getInitialContent(): BenefitsContent {
        // Loading state that keeps the last successful values, if any
        return BenefitsContent(
            benefits = Data.loading(_benefitsFlow.latestOrNull()?.benefits?.successOrNull()),
            campaigns = Data.loading(_benefitsFlow.latestOrNull()?.campaigns?.successOrNull())
        )
    }

    fun onSwipeRefresh() {
        fetchBenefits(ignoreCache = true)
        // This waits on the default dispatcher for the first content whose benefits are no longer
        // loading, and the value itself is discarded.
        viewModelScope.launch(appDispatchers.default) {
            benefitsFlow.filter { !it.benefits.isLoading() }
                .first()
        }
    }
}
