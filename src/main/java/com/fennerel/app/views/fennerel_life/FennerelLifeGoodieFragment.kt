/*
 * Shows the goodie list for one Fennerel Life level, with the level supplied by each subclass
 * through goodieLevel. When the view is created, it binds the layout, observes the view model's
 * content and link-navigation streams, and then requests all content. Each successful result is
 * turned by the view model into list items, using the ineligibility cause for this level, and
 * handed to a fragment-scoped adapter. Link, campaign and recommendation clicks send tracker
 * events and then go either through the view model's link fetch, to the browser, or to
 * CampaignActivity. The binding is valid only from created until onDestroyView.
 */
package com.fennerel.app.views.fennerel_life

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.asLiveData
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.events.CampaignEvents
import com.fennerel.analytics.models.FennerelView
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.app.core.custom.layout.VisibleView
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.data.repository.VideoRepository
import com.fennerel.app.utils.extensions.openLinkInBrowser
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FennerelLifeGoodieFragmentBinding
import com.fennerel.app.views.campaign.CampaignActivity
import com.fennerel.app.views.home.invoice.adapter.OffersAndCampaignsAdapterListener
import com.fennerel.app.views.fennerel_life.adapter.LinkClickListener
import com.fennerel.app.views.fennerel_life.adapter.FennerelLifeAdapter
import com.fennerel.app.views.video.MediaPlayerPool
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.capitalizeFirstLetter
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonUI.extensions.getDividerItemDecorator
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.LinkKey
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.Recommendation
import com.fennerel.domain.api.Tag
import com.fennerel.domain.api.mapToCampaignViewData
import com.fennerel.domain.api.title
import com.fennerel.domain.fennerel_life.IneligibilityCause
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

abstract class FennerelLifeGoodieFragment :
    BaseFragment(R.layout.fennerel_life_goodie_fragment),
    LinkClickListener,
    OffersAndCampaignsAdapterListener {
    private var _binding: FennerelLifeGoodieFragmentBinding? = null
    /**
     * Throws if read before created binds the layout or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    val viewModel: FennerelLifeViewModel by sharedViewModel()

    private val appPreferenceUtils: AppPreferenceUtils by inject()

    private val videoRepository: VideoRepository by inject()

    private val appDispatchers: AppDispatchers by inject()

    private val appCoroutineScope: AppCoroutineScope by inject()

    private val mediaPlayerPool: MediaPlayerPool by inject { parametersOf(MediaPlayerPool.MediaPlayerPoolGroupId("fennerelLife")) }

    /**
     * Emitted once in each onDestroyView and passed to the adapter, so it learns when the view it
     * draws into is torn down.
     */
    private val onDestroyedViewFlow = createSharedFlowNoCache<Boolean>()

    /**
     * Lazy, so it is built on first use after the subclass provides goodieLevel, and it outlives
     * view recreation because it belongs to the fragment rather than to the view.
     */
    private val adapter: FennerelLifeAdapter by lazy {
        FennerelLifeAdapter(
            viewModel,
            goodieLevel,
            tracker,
            this,
            this,
            videoRepository,
            appDispatchers,
            appCoroutineScope,
            mediaPlayerPool,
            this,
            onDestroyedViewFlow,
        )
    }

    abstract val goodieLevel: FennerelLifeGoodieLevel

    override fun created(view: View) {
        super.created(view)
        _binding = FennerelLifeGoodieFragmentBinding.bind(boundView)

        // Observers are registered before the fetch below is requested.
        setupObservers()

        binding.goodiesRecyclerView.addItemDecoration(requireContext().getDividerItemDecorator())

        binding.goodiesRecyclerView.itemVisibleListener = scrollListener

        // Every view creation asks for all three kinds of content again.
        viewModel.getContent(fetchFennerelLife = true, fetchCampaigns = true, fetchRecommendations = true)
    }

    private fun setupObservers() {
        viewModel.content.asLiveData().observe(viewLifecycleOwner) {
            // Statuses other than SUCCESS and ERROR, such as in-progress states, are ignored.
            when (it.status) {
                DataStatus.SUCCESS -> {
                    updateAdapter(it.data)
                }
                DataStatus.ERROR -> handleException(it.error)
                else -> {}
            }
        }

        viewModel.navigateLinkURL.observe(viewLifecycleOwner) {
            openLinkInBrowserAndRelogin(it)
        }
    }

    /**
     * Content may be null; the ineligibility cause is then null as well and is passed on
     * unchanged.
     */
    private fun updateAdapter(content: FennerelLifeViewModel.Content?) {
        val items = when (goodieLevel) {
            FennerelLifeGoodieLevel.ONE ->
                viewModel.wrapGoodieList(
                    content = content,
                    context = requireContext(),
                    ineligibilityCause = content?.fennerelLife?.ineligibilityCause,
                    level = goodieLevel,
                )
            FennerelLifeGoodieLevel.TWO ->
                viewModel.wrapGoodieList(
                    content = content,
                    context = requireContext(),
                    ineligibilityCause = content?.fennerelLife?.ineligibilityCauseLevelTwo,
                    level = goodieLevel,
                )
        }
        adapter.setItems(items)
        // The adapter is reattached on every success because onDestroyView detaches it from the
        // old RecyclerView.
        binding.goodiesRecyclerView.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        // -1 clears the selection, and the full refresh rebinds every row so none stays shown as
        // selected.
        adapter.currentlySelectedItem = -1
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the fragment-scoped adapter
        // does not keep the destroyed RecyclerView. The destroy signal is emitted only after that.
        binding.goodiesRecyclerView.adapter = null
        _binding = null
        onDestroyedViewFlow.tryEmit(true)
        super.onDestroyView()
    }

    /**
     * Screen name used in campaign hidden and clicked events.
     */
    private fun levelScreenName(): String = when (goodieLevel) {
        FennerelLifeGoodieLevel.ONE -> "Fennerel Life - Level One"
        FennerelLifeGoodieLevel.TWO -> "Fennerel Life - Level Two"
    }

    //region Link click handling

    override fun onLinkClicked(linkKey: LinkKey?) {
        // A click without a link key does nothing.
        if (linkKey != null) {
            viewModel.fetchAndNavigateToLink(linkKey)
        }
    }

    //endregion

    override fun onHideCampaignOrRecommendation(item: BaseCampaignItem, adapterPosition: Int) {
        // The hide flag is saved under the item's own key before the row goes. The list is changed
        // in place, so the rows after adapterPosition move up by one. For example, removing
        // position 2 makes the old position 3 the new 2.
        CampaignEvents.campaignHiddenEvent(levelScreenName(), item.title).sendTo(tracker)
        appPreferenceUtils.save(item.hideKey, true)
        val newList = adapter.items as MutableList<Any>
        newList.removeAt(adapterPosition)
        adapter.setItems(newList)
        adapter.notifyItemRemoved(adapterPosition)
    }

    override fun onPuffPressed(campaign: Campaign) {
        // Campaigns tagged FLASHLIGHT send a fixed Offers click event, and all others send a
        // campaign-clicked event with a capitalized title. Either way the event is sent before the
        // link is opened.
        val event = when (campaign.tag) {
            Tag.FLASHLIGHT -> fennerelEvent {
                category = "Offers"
                action = EventAction.CLICK
                label = "Offers - Black Week"
            }
            else -> CampaignEvents.campaignClickedEvent(
                levelScreenName(),
                campaign.title.capitalizeFirstLetter(),
            )
        }

        event.sendTo(tracker)
        openCampaignOrPuffLinks(campaign)
    }

    override fun onRecommendationClicked(recommendation: Recommendation) {
        // A recommendation without a link sends no event and opens nothing. screen must be set
        // here or the call throws.
        recommendation.link?.let {
            CampaignEvents.campaignClickedEvent(
                screen!!,
                recommendation.title,
                recommendation.id,
            ).sendTo(tracker)
            // The link is matched in lower case; its query keeps its case-sensitive values. Links
            // with this scheme open through ACTION_VIEW. All other links go to the browser.
            if (it.lowercase().startsWith("mitttelia://", ignoreCase = true)) {
                // replaceBefore lowercases only the text before the first "?". If the link has no
                // "?", the whole link is lowercased instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.replaceBefore("?", it.substringBefore("?").lowercase(), it.lowercase()))))
            } else {
                openLinkInBrowser(it)
            }
        }
    }

    /**
     * Order of precedence: the puff's link key first, then its CTA URL, and only when both are
     * null or empty does the campaign open in CampaignActivity. An empty string counts as missing.
     */
    private fun openCampaignOrPuffLinks(campaign: Campaign) {
        if (!campaign.puff?.ctaLinkKey.isNullOrEmpty()) {
            viewModel.fetchAndNavigateToLink((campaign.puff?.ctaLinkKey)!!)
        } else if (!campaign.puff?.ctaUrl.isNullOrEmpty()) {
            openLinkInBrowser((campaign.puff?.ctaUrl)!!)
        } else {
            val intent = Intent(requireContext(), CampaignActivity::class.java)
            intent.putExtra("viewData", campaign.mapToCampaignViewData())
            // The category extra is always "Offers", whatever the campaign's tag.
            intent.putExtra("category", "Offers")
            startActivity(intent)
        }
    }

    // Tracks a view for the ineligibility item that scrolls into sight
    private val scrollListener = object : VisibleView {
        override fun itemIsVisible(tag: String) {
            // The tag is parsed into a cause. Only the three single-product causes get a purchase
            // label, and every other listed cause reports "See best offers".
            val category = when (IneligibilityCause.fromValue(tag)) {
                IneligibilityCause.UNKNOWN -> "See best offers"
                IneligibilityCause.NOT_BB_CUSTOMER -> "Buy broadband"
                IneligibilityCause.NOT_MOBILE_CUSTOMER -> "Buy mobile subscription"
                IneligibilityCause.NOT_TV_CUSTOMER -> "Buy TV subscription"
                IneligibilityCause.FENNEREL_LIFE_QUOTA_FILLED -> "See best offers"
                IneligibilityCause.NOT_FENNEREL_LIFE_LEVEL1 -> "See best offers"
                IneligibilityCause.NOT_FENNEREL_LIFE_LEVEL1_NOT_TV_CUSTOMER -> "See best offers"
                IneligibilityCause.ONGOING_ORDER -> "See best offers"
                IneligibilityCause.NOT_BB_NOT_MOBILE_CUSTOMER -> "See best offers"
            }

            FennerelView(category).sendTo(tracker)
        }
    }
}
