/*
 * Shows a mobile subscription's usage list and routes the view model's navigation and link events.
 * On creation the fragment sets up the list and swipe-to-refresh, registers observers, and then
 * requests usage (seeded with the nav args' usage and limits) plus SIM info. Successful
 * subscription data is turned into views by MobileUsageViewModel and pushed into the adapter. SIM
 * card and extra surf updates make the view model refresh the adapter directly. Pull-to-refresh
 * and matching activity results reload without the seeded values.
 */
package com.fennerel.app.views.subscription_details.usage

import android.app.Activity.RESULT_OK
import android.view.View
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.RefillEvents
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelView
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.PostpaidUsageFragmentBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.subscription_details.adapter.MobileUsageAdapter
import com.fennerel.app.views.subscription_details.usage.factory.DetailNavigationTypes
import com.fennerel.commonCore.EventObserver
import com.fennerel.domain.Usage
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetailsData2
import com.fennerel.domain.api.typeSimpleName
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MobileUsageFragment : BaseFragment() {

    private var _binding: PostpaidUsageFragmentBinding? = null
    /**
     * Valid only between created and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val usageViewModel: MobileUsageViewModel by viewModel()
    private val args: MobileUsageFragmentArgs by navArgs()
    private val result: ResultLiveData by inject()
    private val stringsRepository: StringsRepository by inject()
    /**
     * Held by the fragment rather than the view, so the same adapter and its items are reused if
     * the view is recreated.
     */
    private val adapter = MobileUsageAdapter(stringsRepository)
    private val subscription: Subscription by lazy {
        args.subscription
    }
    /**
     * Nullable nav args, used only to seed the first load in created.
     */
    private val usage: Usage? by lazy {
        args.usage
    }
    private val limits: Array<Limit>? by lazy {
        args.limits
    }

    override fun getLayout(): Int =
        R.layout.postpaid_usage_fragment

    /**
     * For example, a subscription whose typeSimpleName is "Postpaid" gives "Mobile Postpaid -
     * Usage info".
     */
    override val screen: String by lazy {
        "Mobile ${subscription.typeSimpleName} - Usage info"
    }

    override val screenv2: Screenv2 by lazy {
        Screenv2(ScreenNames.Subscriptions.sn_usage_NAME(args.subscription))
    }

    override fun created(view: View) {
        super.created(view)
        _binding = PostpaidUsageFragmentBinding.bind(boundView)
        binding.usageItems.adapter = adapter
        binding.usageItems.isNestedScrollingEnabled = false
        binding.usageItems.addItemDecoration(GroupItemDecorator(requireContext()))
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Passes null usage and limits, so a refresh does not reuse the values that arrived
            // with the nav args.
            usageViewModel.getUsage(subscription, null, null)
        }
        setupObservers()
        usageViewModel.getUsage(subscription, usage, limits?.toList())
        usageViewModel.getSimInfo(subscription.id)
        onReceiveResult()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no references to the destroyed view.
        _binding = null
    }

    private fun onReceiveResult() {
        // Reloads only for RESULT_OK with request code 1001 or 1002; every other result is
        // ignored.
        result.observe(viewLifecycleOwner) { result ->
            if (result.resultCode == RESULT_OK && (result.requestCode == 1001 || result.requestCode == 1002)) {
                usageViewModel.getUsage(subscription, null, null)
            }
        }
    }

    private fun setupObservers() {
        // The loader is hidden on both SUCCESS and ERROR. A SUCCESS with null data leaves the list
        // unchanged. The refresh spinner is cleared after every emission, including LOADING and
        // unmatched statuses.
        usageViewModel.subscriptionData.observe(viewLifecycleOwner) { dataResult ->
            when (dataResult.status) {
                DataStatus.SUCCESS -> {
                    hideBasicLoader()
                    dataResult.data?.let { bindData(it) }
                }
                DataStatus.ERROR -> {
                    hideBasicLoader()
                    dataResult.error?.let { handleExceptionInBackground(it) }
                    showError(getString(R.string.usage_error))
                }
                DataStatus.LOADING -> showBasicLoader()
                else -> {}
            }
            binding.swipeRefreshLayout.isRefreshing = false
        }

        usageViewModel.simCard.observe(viewLifecycleOwner) {
            // The emitted value is not read; each update simply rebuilds the adapter's views from
            // the current subscription and user. hasExtraSurf below does the same.
            usageViewModel.updateViews(adapter, subscription, session.user, requireContext())
        }

        usageViewModel.hasExtraSurf.observe(viewLifecycleOwner) {
            usageViewModel.updateViews(adapter, subscription, session.user, requireContext())
        }

        usageViewModel.navigate.observe(viewLifecycleOwner, EventObserver { navigationPair ->
            val navigationDirection = navigationPair.first
            val type = navigationPair.second
            // A null direction skips navigation, but the analytics in the when below still run for
            // its type.
            navigationDirection?.let {
                // These screens are navigated from the activity's first fragment
                if (type == DetailNavigationTypes.DATA_HISTORY || type == DetailNavigationTypes.NETWORK_STATUS) {
                    // Uses the nav controller of the activity's first fragment. first() throws if
                    // the activity has no fragments, and a null view silently skips navigation.
                    val fragment = requireActivity().supportFragmentManager.fragments.first().view
                    fragment?.let { fragmentIt -> Navigation.findNavController(fragmentIt).navigate(navigationDirection) }
                } else {
                    findNavController().navigate(navigationDirection)
                }
            }
            when (type) {
                DetailNavigationTypes.EXTRA_DATA -> {
                    fennerelEvent {
                        category = "Topups"
                        label = "Buy topup"
                        // Produces "Details - " followed by the value of EventAction.INITIATED.
                        customAction = "Details - %s".format(EventAction.INITIATED.value)
                    }.sendTo(tracker)
                }
                DetailNavigationTypes.TOPUP -> {
                    fennerelEvent {
                        action = EventAction.INITIATED
                        label = "Usage info - Buy topup"
                        category = "Prepaid topups"
                    }.sendTo(tracker)
                    // A TOPUP click therefore sends two tracking events.
                    RefillEvents.clickTopupButtonEvent_blueconic().sendTo(tracker)
                }
                else -> {}
            }
        })

        usageViewModel.urlNavigate.observe(viewLifecycleOwner, EventObserver { navigationPair ->
            val linkKey = navigationPair.first
            val type = navigationPair.second
            // A null link key skips the fetch, but the TOPUP tracking below is still sent.
            linkKey?.let {
                usageViewModel.fetchAndNavigateToLink(linkKey, subscription.id)
            }
            if (type == DetailNavigationTypes.TOPUP) {
                tracker.send(fennerelView { })
                fennerelEvent {
                    category = "Mobile prepaid"
                    label = "Usage info - Buy topup"
                    action = EventAction.CLICK
                }.sendTo(tracker)
            }
        })

        // Receives the link properties that fetchAndNavigateToLink resolves, then opens them
        // through the BaseFragment browser helper.
        usageViewModel.navigateLinkURL.observe(viewLifecycleOwner) { linkProperties ->
            openLinkInBrowserAndRelogin(linkProperties)
        }
    }

    private fun bindData(subData: SubscriptionDetailsData2) {
        // getViews may return null, in which case setItems receives null. notifyDataSetChanged
        // then redraws the whole list, not just the changed rows.
        usageViewModel.getViews(
            subscription,
            subData.usage,
            subData.topUps,
            subData.limits,
            session.user,
            subData.postPaidExtraSurf,
            requireContext()
        )?.views.let { adapter.setItems(it) }
        adapter.notifyDataSetChanged()
    }
}
