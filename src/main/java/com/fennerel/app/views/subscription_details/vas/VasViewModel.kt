/*
 * Loads a subscription's details, order status and optional link group, and publishes them,
 * together with a feature-flag value, as one Content on a shared flow. Each initiate call launches
 * work on the io dispatcher in viewModelScope. It combines the three repository flows and keeps
 * only their first combined emission. Content defaults every field to loading, so an empty Content
 * describes a screen still waiting for data.
 */
package com.fennerel.app.views.subscription_details.vas

import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.combine3
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.api.OrderStatus
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.linkgroup.LinkGroup
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.LinkGroupRepository
import com.fennerel.repository.get
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.mapToData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class VasViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    private val linkGroupRepository: LinkGroupRepository,
    linksRepository: LinksRepository,
    private val dispatchers: AppDispatchers,
    private val featureFlags: Set<FeatureToggle>
) : BaseViewModel(linksRepository, dispatchers) {

    /**
     * The flag set is read the first time initiate builds a Content. After that the value stays
     * fixed for this view model.
     */
    private val cancelVasInDetails by lazy {
        featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.CANCEL_VAS_IN_DETAILS)
    }

    /**
     * Only this class emits; observers get the read-only data view.
     */
    private val _data = createSharedFlowCacheLast<Content>()
    val data: SharedFlow<Content> = _data

    fun initiate(subscription: Subscription) {

        viewModelScope.launch(dispatchers.io) {
            val details = subscriptionRepository.getSubscriptionDetail(subscription.id).mapToData()
            val orderStatus = subscriptionRepository.getOrderStatus(subscription)
            // When the subscription has no link group key, a single null is used instead. combine3
            // still receives three flows, and Content.linkGroup ends up null rather than loading.
            val linkGroup =
                subscription.linkGroupKey
                    ?.let { linkGroupRepository.getLinkGroup(it).mapToData() }
                    ?: flowOf(null)

            // first() suspends until the combined flow emits once and then stops collecting. Later
            // updates from the repositories are therefore not forwarded, and each initiate call
            // emits at most one Content.
            combine3(details, orderStatus, linkGroup)
                .first()
                .let { (details, orderStatus, linkGroup) ->
                    Content(details, orderStatus, linkGroup, cancelVasInDetails)
                        .also { _data.tryEmit(it) }
                }
        }
    }

    /**
     * A linkGroup of null means the subscription has no link group key. Data.loading() means the
     * link group has not arrived yet.
     */
    data class Content(
        val details: Data<Subscription> = Data.loading(),
        val orderStatus: Data<OrderStatus> = Data.loading(),
        val linkGroup: Data<LinkGroup>? = Data.loading(),
        val cancelVasInDetails: Boolean = true
    )
}
