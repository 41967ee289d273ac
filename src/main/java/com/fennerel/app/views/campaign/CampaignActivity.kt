/*
 * Shows a campaign's offers in a list, first from the view data passed as navigation arguments and
 * then from the campaign the view model fetches by key, and reports views and clicks to the
 * tracker. initializer runs setup in a fixed order: binding first, then confetti, animation, list
 * decoration, the adapter with the other observers, and last the campaign observer that starts the
 * fetch. A successful load replaces viewData, which drives the screen name, analytics labels and
 * animation. An error hides the progress and shows a close button and an error banner. Offer
 * clicks go either to a link-key lookup or to a URL, opened as an internal deep link or in a
 * browser.
 */
package com.fennerel.app.views.campaign

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.add
import com.fennerel.analytics.models.addCategory
import com.fennerel.analytics.models.addLabel
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelView
import com.fennerel.app.core.custom.layout.VisibleView
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.utils.extensions.openLinkInBrowser
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityCampaignBinding
import com.fennerel.app.views.campaign.adapters.CampaignAdapter
import com.fennerel.app.views.campaign.adapters.LoadingStateListener
import com.fennerel.commonCore.extensions.capitalizeFirstLetter
import com.fennerel.commonCore.extensions.pxFromDp
import com.fennerel.commonUI.extensions.getDividerItemDecorator
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.alert_banner.Banner
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.domain.CampaignViewData
import com.fennerel.domain.Offer
import com.fennerel.domain.api.Tag
import com.fennerel.domain.toList
import com.fennerel.repository.utils.DataStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CampaignActivity : BaseActivity(), LoadingStateListener {

    override fun getLayout(): Int = R.layout.activity_campaign

    internal lateinit var binding: ActivityCampaignBinding

    /**
     * Until a load succeeds this comes from the argument data; a null type gives the
     * push-notification screen name.
     */
    override val screen: String get() = campaignScreenName(viewData?.type)

    private var viewData: CampaignViewData? = null
    private val viewModel: CampaignViewModel by viewModel()
    private val args by navArgs<CampaignActivityArgs>()
    /**
     * Built once and shared by every visible-item report in scrollListener rather than rebuilt per
     * item.
     */
    private val campaignEvent = fennerelEvent { }
    /**
     * Keeps view_promotion to at most one send per activity instance, although it is attempted
     * both at start and after each successful load.
     */
    private val hasSentViewEvent = AtomicBoolean()

    override fun initializer() {
        // Must come first, since every later step reads binding.
        binding = ActivityCampaignBinding.bind(boundView)
        viewData = args.viewData
        showConfettiIfNeeded()
        triggerAnimation()
        configureRecyclerView()
        setupObservers()
        initViewModel()
        // Sends only if the argument data already has a puff title; otherwise the first successful
        // load that has one sends it.
        sendViewPromotionEvent(viewData?.puffTitle)
    }

    private fun showConfettiIfNeeded() {
        viewModel.showConfettiIfNeeded(viewData?.tagParameter)
    }

    override fun onResume() {
        super.onResume()
        // A null campaign value also hides the progress, since null is not LOADING.
        if (viewModel.campaign.value?.status != DataStatus.LOADING) {
            binding.generalProgress.visibility = View.GONE
        }
        binding.campaignList.adapter?.notifyDataSetChanged()
    }

    internal fun triggerAnimation() {
        // Only FLASHLIGHT shows an animation; other tags and a null tag do nothing. It runs again
        // after each successful load, because the tag may change.
        when (viewData?.tag) {
            Tag.FLASHLIGHT -> binding.flashlightAnimation.show()
            else -> Unit
        }
    }

    private fun setupObservers() {
        // The adapter must exist before the campaign observer fires, because that observer casts
        // it to CampaignAdapter. Starting from the argument data lets the list show before the
        // fetch ends.
        binding.campaignList.adapter = CampaignAdapter(this, ::onClick).apply {
            setItems(viewData?.toList())
        }
        with(viewModel) {
            navigateLinkURL.observe(this@CampaignActivity, Observer(::openLinkInBrowserAndRelogin))
            confettiParticle.observe(this@CampaignActivity, Observer { bitmap ->
                val particleFirst = BitmapDrawable(this@CampaignActivity.resources, bitmap)
                binding.viewConfetti.show()
                binding.viewConfetti.startAnimation(1f, 5f, 2000, arrayListOf(particleFirst), arrayListOf(), arrayListOf(pxFromDp(30)), this@CampaignActivity, 50)
            })
        }
    }

    private fun initViewModel() {
        viewModel.campaign.observe(this@CampaignActivity, Observer {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    viewData = it.data
                    sendViewPromotionEvent(viewData?.puffTitle)
                    (binding.campaignList.adapter as CampaignAdapter).apply {
                        setItems(viewData?.toList())
                        // Posting through lifecycleScope ties these UI updates to the activity's
                        // lifecycle, so they are cancelled when it is destroyed.
                        lifecycleScope.launch(Dispatchers.Main) {
                            notifyDataSetChanged()
                            triggerAnimation()
                            sendScreenEvent()
                            binding.generalProgress.hide()
                            // The close button belongs only to the error state, so a later success
                            // hides it again.
                            binding.closeButton.hide()
                        }
                    }
                }
                DataStatus.LOADING -> {
                    binding.generalProgress.show()
                }
                DataStatus.ERROR -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.generalProgress.hide()
                        binding.closeButton.run {
                            show()
                            // Each error sets a new listener, replacing any earlier one.
                            setOnClickListener { onCloseClickListener(binding.closeButton) }
                        }
                        val title = getString(R.string.campaign_404_error)
                        push(Banner("CampaignError", title, BannerType.ERROR, false))
                    }
                }
                else -> Unit
            }
        })
        // Fetching after the observer is registered lets it see the LOADING, SUCCESS and ERROR
        // updates.
        viewModel.fetchCampaign(args.key)
    }

    internal fun sendScreenEvent() {
        screen.let {
            tracker.send(fennerelView {
                name = it
            })
        }
    }

    private fun sendViewPromotionEvent(
        campaignTitle: String?
    ) {
        // compareAndSet turns false into true once; every later call fails it, so no second event
        // is sent.
        if (campaignTitle != null && hasSentViewEvent.compareAndSet(false, true)) {
            val event = fennerelEvent {
                eventName = "view_promotion"
            }
            event.sendTo(tracker)
        }
    }

    private fun onClick(
        offer: Offer
    ) {
        val label = campaignLabel(viewData?.type, offer.title.capitalizeFirstLetter())
        val event = fennerelEvent {
            eventName = "select_promotion"
        }
        event.addLabel(label)
            .addCategory(args.category)
            .add(EventAction.CLICK)
            .sendTo(tracker)

        handleCtaLinkKeyOrUrl(offer.ctaLinkKey, offer.ctaUrl)
    }

    // CTA Link Key has priority over URL
    private fun handleCtaLinkKeyOrUrl(ctaLinkKey: String?, ctaUrl: String?) {
        if (ctaLinkKey != null) {
            // The view model resolves the key; the offer's URL is ignored in this case.
            viewModel.fetchAndNavigateToLink(ctaLinkKey)
            return
        }
        // With both key and URL null, a click only sends the analytics event.
        ctaUrl?.let { url ->
            if (url.lowercase().startsWith("mitttelia://", true)) {
                // Handle deeplink internally
                // The link is matched in lower case; its query keeps its case-sensitive values.
                val uri = Uri.parse(url.replaceBefore("?", url.substringBefore("?").lowercase(), url.lowercase()))
                // Example: a URL with Shop?Id=Ab after the scheme becomes lowercase up to the ?
                // and keeps Id=Ab. A URL without ? is lowercased whole.
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } else {
                // External link, open in browser
                openLinkInBrowser(url)
            }
        }
    }

    fun onCloseClickListener(
        view: View
    ) {
        // The view argument is not read; the method just closes the screen.
        finish()
    }

    private fun configureRecyclerView() {
        binding.campaignList.apply {
            addItemDecoration(getDividerItemDecorator())
            this.tracker = this@CampaignActivity.tracker
            // scrollListener is declared below but is a property initializer, so it is set at
            // construction, before initializer runs.
            itemVisibleListener = scrollListener
        }
    }

    private val scrollListener = object : VisibleView {
        override fun itemIsVisible(tag: String) {
            // The visible item's tag is used as the offer title in the label.
            val offerTitle = tag.capitalizeFirstLetter()
            val label = campaignLabel(viewData?.type, offerTitle)
            campaignEvent.addLabel(label)
                .add(EventAction.VIEW)
                .addCategory(args.category)
                .sendTo(tracker)
        }
    }

    private fun campaignLabel(
        type: String?,
        offerTitle: String?
    ): String {
        // Example: puffTitle null, type "x" and offerTitle "Y" give "x - Y"; with both null the
        // result is "Push notifications - Y". type matters only when puffTitle is null, and a null
        // offerTitle prints as "null".
        return "${viewData?.puffTitle ?: type ?: "Push notifications"} - $offerTitle"
    }

    override fun startLoading() {
        // Called through LoadingStateListener; it shows the progress directly, whatever the
        // campaign status is.
        binding.generalProgress.visibility = View.VISIBLE
    }

    private fun campaignScreenName(type: String?): String = when (type) {
        null -> "Offers - Push notification"
        else -> "Offers -\u00A0Campaigns"
    }

    companion object {
        const val VIEW_DATA_ARGUMENT = "viewData"
        const val BADGE_SHOWN = "campaignBadgesShownBefore"
        const val KEY = "key"
        const val CATEGORY = "category"
    }
}
