/*
 * Shows a prepaid subscription's top-up history as a list and, when there is none, offers a button
 * to buy a top-up. On creation the fragment binds the list, requests the history for the
 * subscription passed in the navigation arguments, and observes the resulting status stream to
 * toggle the loader, fill the adapter or report an error. Buying either opens an in-app store
 * screen through navigation or asks the view model for an external link, depending on a cached
 * feature toggle. Link results arrive on a second observed stream that opens the browser.
 */
package com.fennerel.app.views.subscription_details.topups

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.FennerelProduct
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentTopTupsBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.subscription_details.adapter.LoadingsAdapter
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.GenericBottomSheetData
import com.fennerel.domain.LinkKey
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.TopUps
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.User
import com.fennerel.repository.FeatureTogglesRepository
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.get
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TopUpsFragment : BaseFragment() {

    private val viewModel: TopUpsViewModel by viewModel()
    private val featureTogglesRepository: FeatureTogglesRepository by inject()
    private lateinit var binding: FragmentTopTupsBinding
    private val args: TopUpsFragmentArgs by navArgs()
    private val adapter = LoadingsAdapter()
    /**
     * Read from the cached toggles once, on first access, so this fragment instance keeps that
     * value even if the toggles change later.
     */
    private val inAppPrepaidTopUpStore by lazy {
        featureTogglesRepository.getCachedFeatureToggles().get(
            FeatureTogglesRepositoryImpl.FeatureToggleValues.IN_APP_PREPAID_TOP_UP_STORE_V2.feature
        )
    }

    override val screen: String =
        String.format(
            "Mobile %s - Add ons",
            SubscriptionType.Type.MOBILE_VOICE_PREPAID.toSubscriptionType().simpleName
        )

    override fun getLayout(): Int = R.layout.fragment_top_tups

    override fun created(view: View) {
        super.created(view)
        // The binding and adapter must be set before observers() runs, because the observers'
        // callbacks write to both.
        binding = FragmentTopTupsBinding.bind(boundView)
        binding.topUpsList.adapter = adapter
        binding.topUpsList.addItemDecoration(GroupItemDecorator(requireContext()))
        observers()
    }

    private fun observers() {
        // The fetch is issued each time created() runs, so a recreated view requests the history
        // again.
        viewModel.getTopUpsHistory(args.subscription.id)
        viewModel.topUps.observe(viewLifecycleOwner, { event ->
            when (event.status) {
                DataStatus.SUCCESS -> {
                    hideBasicLoader()
                    displayTopUpsHistory(event.data)
                }

                DataStatus.ERROR -> {
                    hideBasicLoader()
                    handleError(event.error)
                }

                DataStatus.LOADING -> {
                    showBasicLoader()
                }

                else -> {}
            }
        })

        // Emits after fetchAndNavigateToLink, called from buyTopUp, has resolved the link key.
        viewModel.navigateLinkURL.observe(viewLifecycleOwner, { event ->
            openLinkInBrowserAndRelogin(event)
        })
    }

    private fun displayTopUpsHistory(topUps: TopUps?) {
        // A null result, a null loadings list and an empty one all lead to the same empty state.
        if (topUps == null || topUps.loadings.isNullOrEmpty()) {
            displayEmptyView()
        } else {
            // The check above has excluded null, so the non-null assertion cannot fail here.
            val loadings = topUps.loadings!!
            adapter.setItems(viewModel.getTopUpsViewItems(requireContext(), loadings))
            // Redraws every row, since the whole item list is replaced at once.
            adapter.notifyDataSetChanged()
        }
    }

    private fun displayEmptyView() {
        binding.topUpsList.hide()
        binding.noTopUpsHistory.show()
        // In this fragment the buy button gets its listener only on the empty path, so tapping it
        // does nothing while history is shown.
        binding.btnTopUp.setOnClickListener {
            buyTopUp()
        }
    }

    private fun handleError(error: Throwable?) {
        handleException(error, getString(R.string.something_wrong))
    }

    private fun buyTopUp() {
        // True opens the in-app store screen; false fetches the refill link and opens it through
        // navigateLinkURL.
        if (inAppPrepaidTopUpStore) {
            buyTopUpForPrePaidItem(args.subscription, session.user)
        } else {
            viewModel.fetchAndNavigateToLink(LinkKey.PREPAID_REFILL_TOP_UP)
        }
    }

    private fun buyTopUpForPrePaidItem(subscription: Subscription?, user: User?) {
        // If the fragment is detached, context is null and neither the analytics event nor the
        // navigation happens.
        context?.let {
            fennerelEvent {
                action = EventAction.INITIATED
                label = "Add ons - Buy topup"
                category = "Prepaid topups"

                properties {
                    FennerelProduct(
                        name = "Add ons"
                    )
                }
            }.sendTo(tracker)

            val navGraph = R.navigation.navigation_graph_refill
            val toolbarTitle = it.getString(R.string.prepaid_top_up_store_title)
            // Carries the subscription, the user's public id (an empty string when the user or id
            // is null) and the screen name to the store screen.
            val bundle = GenericBottomSheetData(
                mapOf(
                    "subscription" to subscription,
                    "userId" to (user?.publicId ?: ""),
                    "screenName" to "Add ons"
                )
            )
            // The refill graph, title and bundle travel as action arguments, so the target screen
            // builds its content from them.
            val navigate =
                TopUpsFragmentDirections.actionLoadingsToTopUpSafeActivity(
                    navGraph, toolbarTitle, bundle
                )
            findNavController().navigate(navigate)
        }
    }
}
