/*
 * Drives the shop screen by loading campaigns, recommendations, a VAS store offering and a shop
 * link group, and combining them into one ShopData. That ShopData is published on a shared flow. A
 * collector started in init turns each ShopData into a flat list of UI items and posts it to a
 * LiveData as a success. Two feature flags decide whether the link group and VAS sources are
 * requested or replaced by an empty success. Campaign ids for the offers tab list are also merged
 * into a stored preference.
 */
package com.fennerel.app.views.home.shop

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.ShopEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.OffersRepository
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.ext.preloadImage
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.Tuple4
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.commonUI.ThemedContext
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.views.drawableRes
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.ImageUrl
import com.fennerel.domain.api.Area
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.store.VasShopGroup
import com.fennerel.domain.api.store.VasShopOffering
import com.fennerel.domain.consent.Consents
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.linkgroup.LinkGroup
import com.fennerel.domain.linkgroup.LinkGroupKey
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.LinkGroupRepository
import com.fennerel.repository.get
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class ShopViewModel(
    private val offersRepository: OffersRepository,
    private val linkGroupRepository: LinkGroupRepository,
    linksRepository: LinksRepository,
    private val themedContext: ThemedContext,
    private val dispatchers: AppDispatchers,
    private val applicationSharedPrefs: AppPreferenceUtils,
    private val tracker: AnalyticService,
    featureFlags: Set<FeatureToggle>
) : BaseViewModel(linksRepository, dispatchers) {

    /**
     * Written only by fetchShopData and read inside the class only by the collector in
     * initObservers.
     */
    private val _shopData = createSharedFlowCacheLast<ShopData>()
    val shopData = _shopData.asSharedFlow()

    private val _hasReminders = createSharedFlowCacheLast<Data<Consents>>()
    val hasReminders = _hasReminders.asSharedFlow()

    /**
     * Starts as loading, so observers see a loading state until the first ShopData has been mapped
     * into items.
     */
    internal val _dataItems: MutableLiveData<Data<List<Any>>> = MutableLiveData(Data.loading())
    val dataItems: LiveData<Data<List<Any>>> = _dataItems

    /**
     * Both flags are read once at construction, so a later change in the toggle set has no effect
     * on this instance.
     */
    private val featureFlagShopLinkGroups =
        featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.SHOP_LINK_GROUP)
    private val featureFlagShopVAS =
        featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.SHOP_VAS)

    /**
     * Nothing in this class assigns it; it is set from outside and read by
     * mapVasProductGroupToUiItems.
     */
    var latestSelectedVasShopGroup: VasShopGroup? = null

    init {
        initObservers()
        fetchData()
    }

    private fun initObservers() {
        // Mapping runs on the default dispatcher, which is why postValue is used instead of
        // setting the value directly; every emitted ShopData produces a fresh item list.
        viewModelScope.launch(dispatchers.default) {
            shopData.collect { data ->
                _dataItems.postValue(Data.success(data.dataToItems()))
            }
        }
    }

    /**
     * Each call launches a new fetch job without cancelling one that is still running.
     */
    fun fetchData() {
        fetchShopData()
    }

    private fun fetchShopData(): Job {
        return viewModelScope.launch(dispatchers.io) {
            // combine emits only once all four sources have emitted, and single() then needs
            // exactly one combined value followed by completion. A source that completes empty
            // makes single() throw, and a source that emits twice produces a second combined
            // value, which also makes single() throw. Recommendations are converted to Data here,
            // while the other three sources arrive already converted.
            val (campaigns, recommendation, vasShopOffering, linkGroup) = combine(
                getCampaigns(),
                offersRepository.getRecommendations(),
                getVasShopGroups(),
                getLinkGroup()
            ) { campaigns, recommendations, vasShopOffering, linkGroup ->
                Tuple4(campaigns, recommendations.toData(), vasShopOffering, linkGroup)
            }.single()
            _shopData.tryEmit(ShopData(campaigns, recommendation, vasShopOffering, linkGroup))
        }
    }

    /**
     * With the flag off, a success carrying null data lets combine proceed and makes dataToItems
     * skip the link section.
     */
    private fun getLinkGroup(): Flow<Data<LinkGroup?>> =
        if (featureFlagShopLinkGroups) {
            linkGroupRepository.getLinkGroup(LinkGroupKey.SHOP).map { it.toData() }
        } else {
            flowOf(Data.success(null))
        }

    private fun getVasShopGroups(): Flow<Data<VasShopOffering>> {
        // With the flag off, the null data means no VAS section is built.
        return if (featureFlagShopVAS) {
            offersRepository.getStoreOffering("VAS_MittFennerel").map { it.toData() }
        } else {
            flowOf(Data.success(null))
        }
    }

    /**
     * Loading states are skipped and only the first non-loading value, success or error, is passed
     * on, giving combine a single campaign value.
     */
    private fun getCampaigns(): Flow<Data<List<Campaign>>> {
        return offersRepository.getCampaigns()
            .filterNot { it.isLoading() }
            .take(1)
            .onEach {
                val areas = listOf(Area.OFFERS_TAB_LIST)

                // When data is null, as with an error, nothing is saved; an empty filtered list
                // still rewrites the stored ids unchanged.
                it.data?.filter { campaign -> campaign.area in areas }?.map { campaign -> campaign.id }
                    ?.let {
                        saveCampaignIdsToSharedPreferences(ArrayList(it))
                    }
            }
    }

    /**
     * New ids come first, then the stored ones, and toSet drops duplicates while keeping
     * first-seen order. For example, stored [3, 5] and new [5, 7] give [5, 7, 3, 5], then {5, 7,
     * 3}, which is saved as the list 5, 7, 3.
     */
    private fun saveCampaignIdsToSharedPreferences(newIds: ArrayList<Int>) {
        val currentIds =
            PreferenceUtils.fromIntStringToList(
                applicationSharedPrefs.getString("campaignBadgesShownBefore")
            )

        newIds.addAll(currentIds)

        val set = newIds.toSet()

        val setString = PreferenceUtils.fromListToString(set.toList())

        applicationSharedPrefs.save(
            "campaignBadgesShownBefore",
            setString
        )
    }

    /**
     * Builds sections in a fixed order: campaigns, recommendations, link header with links, VAS
     * header with groups, then a trailing spacer.
     */
    internal fun ShopData.dataToItems(): List<Any> {
        val items = mutableListOf<Any>()

        // Campaigns
        this.campaigns.data?.filter { it.area == Area.OFFERS_TAB_LIST }
            ?.map { campaign -> BaseCampaignItem.CampaignItem(campaign) }
            ?.let { items.addAll(it) }

        // Recommendations
        this.recommendation.data?.filter { it.area == Area.OFFERS_TAB_LIST }
            ?.map { recommendation -> BaseCampaignItem.RecommendationItem(recommendation) }
            ?.let { items.addAll(it) }

        // link group
        this.linkGroup.data?.links?.let { linkGroup ->
            if (linkGroup.isNotEmpty()) {
                // The header is added only when at least one link exists.
                items.add(GroupHeaderItem(R.string.shop_headline_links))
                linkGroup.forEach { info ->
                    items.add(
                        SimpleListDataItem(
                            startIcon = info.linkIcon?.let {
                                // Stays null when the link has no icon, so the item shows no start
                                // icon.
                                ContextCompat.getDrawable(
                                    themedContext.context,
                                    it.drawableRes
                                )
                            },
                            startIconColor = resolveColor(
                                themedContext.context,
                                R.attr.primaryBodyColor
                            ),
                            title = info.title,
                            caption = info.subTitle,
                            actionWithSpinner = {
                                fetchAndNavigateToLink(info.linkKey)
                                ShopEvents.linkGroupClickEvent(info.title).sendTo(tracker)
                            },
                        )
                    )
                }
            }
        }

        //VAS
        this.vasShopOffering.data?.groups?.let {
            // Unlike the link section, this header is added whenever groups is non-null, even when
            // the list is empty.
            items.add(GroupHeaderItem(R.string.vas_shop_section_title))
            items.addAll(it)
        }

        if (items.isNotEmpty()) {
            // Added only when some item exists, so a screen with no content gets an empty list.
            items.add(DynamicVerticalSpaceItem(32))
        }

        // Preload campaign images
        items.filterIsInstance<BaseCampaignItem>().forEach {
            it.preloadImage()
        }

        return items
    }

    /**
     * Returns null when no group is selected; otherwise it returns the group's image first,
     * followed by its products.
     */
    fun mapVasProductGroupToUiItems(): List<Any>? {
        val latest = latestSelectedVasShopGroup ?: return null

        val uiList = mutableListOf<Any>()
        uiList.add(ImageUrl(latest.imageUrl))
        uiList.addAll(latest.products)

        return uiList
    }
}
