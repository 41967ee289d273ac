/*
 * Shows the add-ons of a postpaid subscription in a swipe-to-refresh list, which can hold add-on
 * cards, an empty-state card or an error banner. The subscription comes from the navigation
 * arguments. It is passed with the activity-scoped SharedAddonsViewModel into this screen's own
 * view model. A pull to refresh asks the shared model to fetch again, and the list redraws from
 * the view model's dataItems LiveData. Navigation and link events from the view model go to the
 * navigation controller or the browser. All observers are tied to viewLifecycleOwner, because the
 * binding only exists between created and destroyedView.
 */
package com.fennerel.app.views.subscription_details.mobile_postpaid.addons

import android.view.View
import androidx.lifecycle.asLiveData
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.addons.AddonEvents
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.PostpaidAddonsFragmentBinding
import com.fennerel.app.views.adapter.emptyStateAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.addonCardAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.domain.LinkKey
import com.fennerel.domain.details_page.EmptyStateItem
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import retrofit2.HttpException

class PostPaidAddonsFragment : BaseFragment(R.layout.postpaid_addons_fragment) {

    override val screen: String by lazy {
        AddonEvents.screenAddons(subscription)
    }

    override val screenv2: Screenv2 by lazy {
        Screenv2(ScreenNames.Subscriptions.sn_add_on_list_NAME(subscription))
    }

    /**
     * Throws if read before created binds the view or after destroyedView clears it.
     */
    private val binding get() = _binding!!
    private var _binding: PostpaidAddonsFragmentBinding? = null

    private val sharedAddonsViewModel: SharedAddonsViewModel by sharedViewModel()

    /**
     * The subscription and shared model are passed as Koin parameters. The lazy subscription reads
     * navArgs, so the first access must come after the fragment's arguments are set.
     */
    internal val viewModel: PostPaidAddonsViewModel by viewModel {
        parametersOf(subscription, sharedAddonsViewModel)
    }

    private val stringsRepository: StringsRepository by inject()

    private val args: PostPaidAddonsFragmentArgs by navArgs()
    private val subscription by lazy { args.subscription }
    /**
     * Built once per fragment instance and reused when the view is recreated. It renders group
     * headers, add-on cards and empty-state items.
     */
    private val adapter by lazy {
        newDelegateAdapter(
            groupHeaderAdapterDelegate(),
            addonCardAdapterDelegate(),
            emptyStateAdapterDelegate()
        )
    }

    override fun created(view: View) {
        super.created(view)

        _binding = PostpaidAddonsFragmentBinding.bind(boundView)
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = true
            // Only the shared model is asked to refetch. The spinner turns off again only when
            // dataItems delivers SUCCESS or ERROR.
            sharedAddonsViewModel.fetchAddons()
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false

        // Runs before the observers so that the spinner shows while nothing is loaded. If
        // dataItems already holds data, the observer redraws it right away.
        setupInitialState()
        setupObservers()
    }

    private fun setupObservers() {
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) { (direction, initGuideToPageWithFragmentName) ->
            onNavigate(direction, initGuideToPageWithFragmentName)
        }

        viewModel.navigateLinkURL.observe(viewLifecycleOwner) { linkProperties ->
            openLinkInBrowserAndRelogin(linkProperties)
        }

        viewModel.dataItems.observe(viewLifecycleOwner) { data ->
            when (data.status) {
                DataStatus.SUCCESS -> {
                    // A SUCCESS result is assumed to carry a non-null list. An empty list shows an
                    // explanatory card rather than a blank screen.
                    if (data.data!!.isNotEmpty()) {
                        adapter.setItems(data.data)
                        binding.alertBanner.hide()
                    } else {
                        adapter.setItems(
                            listOf(
                                EmptyStateItem(
                                    imageRes = R.drawable.ic_exclamation,
                                    titleTextRes = R.string.addons_service_no_service_title,
                                    bodyTextRes = R.string.addons_settings_no_addons_available,
                                    iconColor = requireContext().resolveColor(R.attr.primaryBodyColor)
                                )
                            )
                        )
                    }
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                DataStatus.ERROR -> {
                    // Stale add-ons are removed first, so no error case shows an old list next to
                    // its message.
                    clearAdapterItems()
                    val e = data.error
                    when {
                        // Covers any error that is not an HTTP response, including a null error,
                        // since null is not an HttpException.
                        e !is HttpException -> {
                            showAlertBanner(
                                stringsRepository.getString(R.string.addons_settings_error_fetching_addons),
                                BannerType.ERROR
                            )
                        }
                        // 488: addons not available, offer prepaid registration instead
                        e.code() == 488 -> {
                            // Replaces the list with a card whose button asks the view model for
                            // the prepaid registration link. The result comes back through the
                            // navigateLinkURL observer.
                            adapter.setItems(
                                listOf(
                                    EmptyStateItem(
                                        imageRes = R.drawable.ic_exclamation,
                                        titleTextRes = R.string.prepaid_addons_not_available_title,
                                        bodyTextRes = R.string.prepaid_addons_not_available_body,
                                        buttonTextRes = R.string.prepaid_addons_button_register_prepaid,
                                        iconColor = requireContext().resolveColor(R.attr.primaryBodyColor),
                                        buttonAction = {
                                            viewModel.fetchAndNavigateToLink(LinkKey.PREPAID_REFILL_REGISTER)
                                        }
                                    )
                                )
                            )
                        }
                        else -> {
                            // Every HTTP code other than 488 gets the same generic banner as
                            // non-HTTP failures.
                            showAlertBanner(
                                stringsRepository.getString(R.string.addons_settings_error_fetching_addons),
                                BannerType.ERROR
                            )
                        }
                    }
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                else -> {}
            }
        }
    }

    private fun setupInitialState() {
        // Treats both a missing LiveData value and a value without data as not yet loaded. For
        // example, a first visit shows the spinner, while returning to an already loaded screen
        // does not.
        if (viewModel.dataItems.value?.data == null) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
    }

    private fun clearAdapterItems() {
        adapter.setItems(emptyList())
    }

    private fun showAlertBanner(message: String, bannerType: BannerType) {
        // The banner type and message are both set before the banner becomes visible.
        binding.alertBanner.set(bannerType)
        binding.alertBanner.set(message)
        binding.alertBanner.show()
    }

    /**
     * A null direction is ignored. ADDON navigation goes through the activity-level helper, and
     * every other type uses this fragment's NavController.
     */
    private fun onNavigate(direction: NavDirections?, initGuideToPageWithFragmentName: NavigationType) {
        direction?.let {
            when (initGuideToPageWithFragmentName) {
                NavigationType.ADDON -> navigateActivityLevel(it)
                else -> findNavController().navigate(it)
            }
        }
    }

    override fun destroyedView() {
        // Drops the reference to the destroyed view's binding. Any later use of binding then
        // throws instead of touching old views.
        _binding = null
    }
}
