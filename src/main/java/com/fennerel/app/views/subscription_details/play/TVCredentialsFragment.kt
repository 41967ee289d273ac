/*
 * Shows a TV or Fennerel Play subscription, taken from the navigation arguments, as a list of rows
 * drawn by adapter delegates. When the view is created, the fragment binds the layout, attaches
 * the adapter and the group decorator, and subscribes to the view model's streams. It then asks
 * the view model for the details and shows a loader. Row lists, link clicks and navigation events
 * come back through those streams. The binding exists only between created and onDestroyView.
 */
package com.fennerel.app.views.subscription_details.play

import android.view.View
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.PlayDetailsEvents
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.extensions.openAppOrStore
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.TvCredentialsFragmentBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.textItemAdapterDelegate
import com.fennerel.commonUI.views.SimpleListItem
import com.fennerel.commonUI.views.SimpleListItem.Companion.stopLinkSpinners
import com.fennerel.domain.Link
import com.fennerel.domain.LinkKey
import com.fennerel.domain.LinkProperties
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class TVCredentialsFragment : BaseFragment(R.layout.tv_credentials_fragment) {
    override val screenv2: Screenv2
        get() = screenv2Lazy

    private val viewModel: TVCredentialsViewModel by viewModel()
    private val stringsRepository: StringsRepository by inject()
    private val args: TVCredentialsFragmentArgs by navArgs()
    override val screen: String by lazy { getScreenViewName() }
    /**
     * The subscription is read lazily from the navigation arguments. Both the analytics screen
     * names and the details request depend on it.
     */
    private val subscription: Subscription by lazy { args.subscription }
    /**
     * The analytics screen is chosen by subscription type and computed once, on first read.
     */
    private val screenv2Lazy: Screenv2 by lazy {
        when (subscription.type.typeEnum) {
            SubscriptionType.Type.TV -> {
                Screenv2("sn_login_tv")
            }
            SubscriptionType.Type.FENNEREL_PLAY -> Screenv2(
                ScreenNames.Subscriptions.sn_details_NAME(
                    subscription
                )
            )
            else -> {
                // Only TV and Fennerel Play subscriptions are accepted; any other type throws the
                // first time screenv2 is read.
                throw IllegalStateException("Unexpected TV subscription type: ${subscription.type.typeName}")
            }
        }
    }

    private fun getScreenViewName(): String {
        return when (subscription.type.typeEnum) {
            SubscriptionType.Type.TV -> "TV - Fennerel Play"
            else -> "TV - Fennerel Play"
        }
    }

    /**
     * The adapter is a fragment field built once. It is reattached to each new RecyclerView every
     * time created runs.
     */
    private val adapter: AsyncListDifferDelegationAdapter<Any> by lazy {
        newDelegateAdapter(
            dynamicVerticalSpaceAdapterDelegate(),
            groupHeaderAdapterDelegate(),
            simpleListItemAdapterDelegate(),
            textItemAdapterDelegate(stringsRepository),
            alertBannerAdapterDelegate()
        )
    }

    private var _binding: TvCredentialsFragmentBinding? = null
    /**
     * This getter throws if it is used before created or after onDestroyView, because the backing
     * field is null then.
     */
    private val binding
        get() = _binding!!


    override fun created(view: View) {

        _binding = TvCredentialsFragmentBinding.bind(boundView)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false

        setupDecorator()
        // Observers are registered before the details request, so the views stream is already
        // watched when the request fills it.
        setupObservers()

        viewModel.getDetails(subscription)

        // The loader is hidden only by the views observer on a non-empty list. An empty result
        // leaves it showing.
        showBasicLoader()
    }

    override fun resumed() {
        // The title is reapplied on every resume, so it comes back when the user returns to this
        // screen.
        updateParentAppBar {
            setup(titleString = subscription.displayName)
        }
    }

    private fun setupObservers() = with(viewModel) {

        navigation.asLiveData().observe(viewLifecycleOwner) {
            navigateActivityLevel(it)
        }

        navigateLinkURL.observe(viewLifecycleOwner) {
            // Row spinners are stopped for every emission, including a null link, before any link
            // is opened.
            binding.recyclerView.stopLinkSpinners()
            var link = it
            // The Fennerel Play management link needs the subscription id appended
            if (link?.linkKey == LinkKey.MANAGE_VAS_FENNEREL_PLAY.id) {
                // For example, a base url ending in "/manage" with subscription id 42 becomes
                // ".../manage/42".
                val url = link.link.url + "/${subscription.id}"
                // The replacement keeps the original relogin flag and link key; only the url
                // changes.
                val telienLink =
                    it?.linkKey?.let { linkKey -> Link(url, link.link.relogin).let { managementLink ->
                        LinkProperties(
                            managementLink, linkKey
                        )
                    } }
                link = telienLink
            }
            // Links with any other key pass through unchanged.
            openLinkInBrowserAndRelogin(link)
        }

        navigateFennerelPlay.asLiveData().observe(viewLifecycleOwner) {
            PlayDetailsEvents.openFennerelPlayAppClick()
            navigateToFennerelPlay()
        }

        views.observe(viewLifecycleOwner) { views ->
            if (views.isNotEmpty()) {
                adapter.apply {
                    // Assigning items to the AsyncListDiffer adapter computes the diff off the
                    // main thread before the rows update.
                    items = views
                }
                hideBasicLoader()
            }
        }
    }

    private fun navigateToFennerelPlay() {
        requireContext().openAppOrStore("com.pelrero.fennerel.playplus")
    }

    private fun setupDecorator() {
        // The decorator is added inside created, so each newly inflated RecyclerView gets exactly
        // one decorator.
        binding.recyclerView.addItemDecoration(GroupItemDecorator(requireContext()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is cleared so the destroyed view is not held. Any later use of the binding
        // throws.
        _binding = null
    }
}
