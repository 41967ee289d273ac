/*
 * Shows the shop list: campaigns, recommendations, value-added-service product groups, headers and
 * spacers in a single delegate adapter fed by ShopViewModel.dataItems. The view model's status
 * drives three mutually exclusive screen states (loading, list or empty state, error with refresh
 * button), and its navigateLinkURL stream opens links that the fragment requested through
 * fetchAndNavigateToLink. Item taps are routed by type to tracking plus navigation, either through
 * the nav graph, a system intent or the browser. Visibility callbacks from the recycler view
 * become view and promotion events, and a view-destroyed signal is pushed to the campaign
 * delegate.
 */
package com.fennerel.app.views.home.shop

import android.content.Intent
import android.net.Uri
import android.view.View
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.events.ShopEvents
import com.fennerel.analytics.events.shop.vas.VasShopEvents
import com.fennerel.analytics.models.add
import com.fennerel.analytics.models.addLabel
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.EcommercePromotions
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.custom.layout.VisibleView
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.data.repository.VideoRepository
import com.fennerel.app.push.DeepLink
import com.fennerel.app.push.DeepLinkItem
import com.fennerel.app.utils.extensions.openLinkInBrowser
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ShopFragmentBinding
import com.fennerel.app.views.BottomBarBadgeManager
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.adapter.dividerAdapterDelegate
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.app.views.home.dashboard.adapter.campaignAdapterDelegate
import com.fennerel.app.views.home.shop.adapter.delegates.vasShopGroupAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.app.views.video.MediaPlayerPool
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.GenericBottomSheetData
import com.fennerel.commonUI.views.SimpleListItem
import com.fennerel.commonUI.views.SimpleListItem.Companion.stopLinkSpinners
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.LinkKey
import com.fennerel.domain.SessionManagement
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.Recommendation
import com.fennerel.domain.api.Tag
import com.fennerel.domain.api.mapToCampaignViewData
import com.fennerel.domain.api.store.VasShopGroup
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.navigation.fragment.findNavController

class ShopFragment : BaseFragment() {

    override fun getLayout(): Int {
        return R.layout.shop_fragment
    }

    private var _binding: ShopFragmentBinding? = null

    /**
     * Throws if read before created has bound the view, so every method that touches the layout
     * must run after created.
     */
    private val binding get() = _binding!!

    override val screen: String = "Shop"
    override val screenv2 = Screenv2("shop_list")

    private val shopViewModel: ShopViewModel by viewModel()

    private val videoRepository: VideoRepository by inject()
    private val appDispatchers: AppDispatchers by inject()
    private val appCoroutineScope: AppCoroutineScope by inject()
    /**
     * The pool is requested with the "shop" group id, so this screen's media players are grouped
     * apart from other screens' pools.
     */
    private val mediaPlayerPool: MediaPlayerPool by inject { parametersOf(MediaPlayerPool.MediaPlayerPoolGroupId("shop")) }
    /**
     * Emitted from onDestroyView and handed to the campaign delegate, which gets no other notice
     * that the view is going away.
     */
    private val onDestroyedViewFlow = createSharedFlowNoCache<Boolean>()

    private val bottomBarBadgeManager: BottomBarBadgeManager by inject()

    private val sessionManagement: SessionManagement by inject()

    /**
     * The adapter is built when the fragment is constructed, so it reads the injected properties
     * at that moment; it must stay declared below them, since property initializers run top to
     * bottom. Campaign CTA taps are routed by item type, and any other item type is ignored.
     */
    private val adapter = newDelegateAdapter(
        campaignAdapterDelegate(
            horizontalPaddingDp = 12,
            ctaButtonListener = {
                when (it) {
                    is BaseCampaignItem.CampaignItem -> onPuffPressed(it.campaign)
                    is BaseCampaignItem.RecommendationItem -> onRecommendationClicked(it.recommendation)
                    else -> {}
                }
            },
            videoRepository = videoRepository,
            outerLifecycleOwner = this,
            appDispatchers = appDispatchers,
            appCoroutineScope = appCoroutineScope,
            mediaPlayerPool = mediaPlayerPool,
            onDestroyedViewFlow = onDestroyedViewFlow,
        ),
        vasShopGroupAdapterDelegate(::onProductGroupPressed),
        groupHeaderAdapterDelegate(get<StringsRepository>()),
        simpleListItemAdapterDelegate(),
        dynamicVerticalSpaceAdapterDelegate(),
        dividerAdapterDelegate()
    )

    private val preferences: AppPreferenceUtils by inject()

    /**
     * Base event for the "Offers" category; the action and label are added per use at each call
     * site.
     */
    private val recommendationsEvent = fennerelEvent {
        category = "Offers"
    }

    override fun created(view: View) {
        // Binding comes first because every init step below reads it.
        _binding = ShopFragmentBinding.bind(boundView)

        fullscreen(false)
        // Clears the offers tab badge to zero each time the view is created.
        hideOffersTabBadge()
        initListeners()
        initRecyclerView()
        // Observers are attached after the adapter is set, so the first delivered list has
        // somewhere to go.
        initObservers()
        binding.emptyState.set {
            recommendationsEvent.add(EventAction.CLICK)
                .addLabel(getString(R.string.default_offer_title))
                .sendTo(tracker)
            // The resolved link comes back through navigateLinkURL and is opened by the observer
            // in initObservers.
            shopViewModel.fetchAndNavigateToLink(LinkKey.SHOP_OFFERS)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets any link spinners still running in the list when the user returns to this screen.
        binding.recyclerView.stopLinkSpinners()

        // The cast throws if the cache holds a value of another type under this key; a missing
        // entry just yields null.
        val deepLinkItem = sessionManagement.cache["deeplink_deeper"] as DeepLinkItem?
        if (deepLinkItem?.deepLink == DeepLink.TV) {
            // The entry is removed before navigating so the deep link is handled once, even when
            // it carries no package.
            sessionManagement.remove("deeplink_deeper")
            // For example, a TV deep link with ?channelpackage=abc opens the TV package details
            // for "abc", while one without the parameter opens nothing.
            val tvPackage = deepLinkItem.uri?.getQueryParameter("channelpackage")
            if (tvPackage != null) {
                findNavController().navigate(
                    ShopFragmentDirections.actionShopFragmentToSellTvPackageDetailsFragment(tvPackage)
                )
            }
        }
    }

    private fun hideOffersTabBadge() {
        bottomBarBadgeManager.update(
            BottomBarBadgeManager.BottomTabBadgeUpdate(
                tab = HomeActivity.BottomTab.OFFERS,
                number = 0
            )
        )
    }

    private fun initListeners() {
        binding.refreshButton.setOnClickListener {
            // The loader is shown straight away rather than waiting for the view model to report
            // LOADING.
            showLoading()
            shopViewModel.fetchData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.tracker = tracker
        binding.recyclerView.itemVisibleListener = (object : VisibleView {
            // The tag is matched against item titles. The generic view event is always sent, while
            // each typed event fires only for the first matching item of its type, so a
            // recommendation and a campaign with the same title both report.
            override fun itemIsVisible(tag: String) {
                recommendationsEvent
                    .add(EventAction.VIEW)
                    .addLabel(tag)
                    .sendTo(tracker)

                adapter.items
                    .filterIsInstance<Recommendation>()
                    .firstOrNull { it.title == tag }
                    ?.let {
                        ShopEvents.offerViewEvent(it.id).sendTo(tracker)
                    }

                adapter.items
                    .filterIsInstance<BaseCampaignItem>() // Filters for BaseCampaignItem and ensures no nulls
                    .firstOrNull { it.title == tag }
                    ?.let { baseCampaignItem ->
                        ShopEvents.offerViewEvent(baseCampaignItem.id).sendTo(tracker)

                        EcommercePromotions.viewPromotion(
                            promotionName = baseCampaignItem.title,
                            source = EcommercePromotions.asSource(baseCampaignItem)
                        ).send()
                    }
            }
        })

        setupDecorator()
    }

    private fun setupDecorator() {
        binding.recyclerView.addItemDecoration(GroupItemDecorator(requireContext()))
    }

    private fun initObservers() {
        shopViewModel.dataItems.observe(viewLifecycleOwner) {
            // Each branch switches to exactly one of the three screen states.
            when (it.status) {
                DataStatus.SUCCESS -> {
                    hideLoading()
                    val dataList = it.data
                    // A null or empty successful list shows the empty state and clears the
                    // items; a non-empty list hides it and replaces them.
                    if (dataList.isNullOrEmpty()) {
                        binding.emptyState.show()
                        adapter.items = emptyList()
                    } else {
                        binding.emptyState.hide()
                        adapter.items = dataList
                    }
                }
                DataStatus.LOADING -> showLoading()
                DataStatus.ERROR -> showErrorMessage()
                else -> {
                    // ignore unknown status type
                }
            }
        }

        shopViewModel.navigateLinkURL.observe(viewLifecycleOwner) {
            // The link requested by fetchAndNavigateToLink is passed on to
            // openLinkInBrowserAndRelogin.
            openLinkInBrowserAndRelogin(it)
        }
    }

    private fun onPuffPressed(campaign: Campaign) {

        // Flashlight campaigns use a fixed label. Others embed the puff title, giving "Offers -
        // null" when the puff or its title is null.
        if (campaign.tag == Tag.FLASHLIGHT) {
            fennerelEvent {
                category = "Offers"
                action = EventAction.CLICK
                label = "Offers - Black Week"
            }.sendTo(tracker)
        } else {
            fennerelEvent {
                category = "Offers"
                action = EventAction.CLICK
                label = "Offers - ${campaign.puff?.title}"
            }.sendTo(tracker)
        }
        EcommercePromotions.selectPromotion(
            promotionName = campaign.puff?.title,
            source = EcommercePromotions.Source.CMS
        ).send()
        // Tracking is sent before navigation, so it is recorded even if the target screen fails to
        // open.
        openCampaignOrPuffLinks(campaign)
    }

    private fun openCampaignOrPuffLinks(campaign: Campaign) {
        // Priority is ctaLinkKey, then ctaUrl, then the campaign screen; an empty string counts as
        // absent, so a puff with ctaLinkKey "" and a ctaUrl set opens the URL.
        when {
            !campaign.puff?.ctaLinkKey.isNullOrEmpty() -> {
                shopViewModel.fetchAndNavigateToLink(campaign.puff?.ctaLinkKey!!)
            }
            !campaign.puff?.ctaUrl.isNullOrEmpty() -> {
                openLinkInBrowser(campaign.puff?.ctaUrl!!)
            }
            else -> {
                // Normal navigation
                val action = ShopFragmentDirections.actionShopFragmentToCampaignActivity(
                    data = campaign.mapToCampaignViewData(),
                    label = "Offers"
                )
                findNavController().navigate(action)
            }
        }
    }

    /**
     * Each of the three state methods sets all six status views, so switching between them leaves
     * nothing from the previous state visible.
     */
    private fun showLoading() {
        binding.loader.show()
        binding.statusLayout.show()
        binding.recyclerView.hide()
        binding.errorIcon.hide()
        binding.errorText.hide()
        binding.refreshButton.hide()
    }

    private fun hideLoading() {
        binding.recyclerView.show()
        binding.statusLayout.hide()
        binding.loader.hide()
        binding.errorIcon.hide()
        binding.errorText.hide()
        binding.refreshButton.hide()
    }

    private fun showErrorMessage() {
        binding.statusLayout.show()
        binding.errorIcon.show()
        binding.errorText.show()
        binding.refreshButton.show()
        binding.recyclerView.hide()
        binding.loader.hide()
    }

    private fun onActivatePressed(step: Int) {
        recommendationsEvent
            .add(EventAction.CLICK)
            .addLabel("Consent nudge")
            .sendTo(tracker)
    }

    private fun onProductGroupPressed(group: VasShopGroup) {
        // The selected group travels to the bottom sheet under the key "group", and the sheet
        // hosts the value-added-service navigation graph.
        VasShopEvents.vasSelectedGroup(group).sendTo(tracker)
        val navDirections = ShopFragmentDirections.actionShopFragmentToGenericBottomSheetDialog(
            R.navigation.navigation_graph_vas_shop,
            genericBottomSheetData = GenericBottomSheetData(mapOf("group" to group))
        )
        findNavController().navigate(navDirections)
    }

    private fun onRecommendationClicked(recommendation: Recommendation) {
        // A recommendation without a link does nothing on tap, including no tracking.
        recommendation.link?.let {
            recommendationsEvent
                .add(EventAction.CLICK)
                .addLabel(recommendation.title)
                .sendTo(tracker)

            // Three events go out per tap: the generic click, the offer click by id, and the
            // promotion selection.
            ShopEvents.offerClickEvent(recommendation.id).sendTo(tracker)

            EcommercePromotions.selectPromotion(
                promotionName = recommendation.title,
                source = EcommercePromotions.Source.BLUECONIC
            ).send()

            // The scheme check ignores case. App-scheme links go to the system as an ACTION_VIEW
            // intent, matched in lower case with the query keeping its case-sensitive values, and
            // all other links open in the browser.
            if (it.lowercase().startsWith("mitttelia://", ignoreCase = true)) {
                // For example, a link ending in /Deals?Code=Ab becomes /deals?Code=Ab. Without a ?
                // the whole link is lowercased.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.replaceBefore("?", it.substringBefore("?").lowercase(), it.lowercase())))
                startActivity(intent)
            } else {
                openLinkInBrowser(it)
            }
        }

    }

    private fun onRecommendationViewed(title: String?) {
        recommendationsEvent
            .add(EventAction.VIEW)
            .addLabel(title ?: "No title")
            .sendTo(tracker)
    }

    override fun onDestroyView() {
        // Emitted before super.onDestroyView so collectors are notified before the base class
        // tears the view down.
        onDestroyedViewFlow.tryEmit(true)
        super.onDestroyView()
    }

    companion object {
        /**
         * Key name exposed for callers; this fragment does not read it.
         */
        const val AUTO_OPEN_CAMPAIGN = "auto_open_campaign"
    }
}
