/*
 * Shows a subscription's TV packages in a list fed by a view model that loads them by subscription
 * id. The subscription comes from the navigation arguments and also scopes the view model and both
 * screen names. initialize starts the fetch, and created binds the layout, attaches the adapter
 * and then observes list state and link results. Tapping a package asks the view model for a link
 * and shows a loader, which the link observer hides before opening the browser.
 */
package com.fennerel.app.views.subscription_details.tv_packages

import android.view.View
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentTvPackagesBinding
import com.fennerel.app.views.adapter.emptyStateAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.tv_packages.adapter.tvPackagesAdapterDelegate
import com.fennerel.commonUI.views.empty.EmptyStateView2
import com.fennerel.domain.LinkKey
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.details_page.EmptyStateItem
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TVPackagesFragment : BaseFragment() {

    override fun getLayout() = R.layout.fragment_tv_packages
    override val screen by lazy { getScreenViewName() }
    override val screenv2 by lazy { Screenv2(ScreenNames.Subscriptions.sn_tv_packages_list_NAME(subscription)) }

    private lateinit var binding: FragmentTvPackagesBinding

    /**
     * The subscription is passed to the view model as a Koin parameter, so the navigation
     * arguments must be readable when the view model is first accessed.
     */
    internal val viewModel: TVPackagesViewModel by viewModel { parametersOf(subscription) }

    private val nav: TVPackagesFragmentArgs by navArgs()
    private val subscription: Subscription by lazy { nav.subscription }
    private val stringsRepository by inject<StringsRepository>()

    private val adapter by lazy {
        newDelegateAdapter(
            alertBannerAdapterDelegate(),
            tvPackagesAdapterDelegate(
                tracker,
                stringsRepository
            ) {
                // The loader shown here stays up until the navigateLinkURL observer hides it.
                viewModel.fetchAndNavigateToLink(LinkKey.MTSE_TV)
                showBasicLoader()
            },
            emptyStateAdapterDelegate()
        )
    }

    override fun initialize() {
        viewModel.fetchTVPackages(subscription.id)
    }

    override fun created(view: View) {
        super.created(view)

        // setupView must run first because setupAdapter and the observers read binding.
        setupView()
        setupAdapter()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        updateParentAppBar { setup(titleString = subscription.displayName, showEndIconButton = true) }
        // Stops any button spinner on the empty-state view when the screen returns to the
        // foreground, for example after the browser.
        hideLinkSpinners()
    }

    private fun setupView() {
        binding = FragmentTvPackagesBinding.bind(boundView)
    }

    private fun setupAdapter() {
        binding.recyclerView.apply {
            adapter = this@TVPackagesFragment.adapter
            isNestedScrollingEnabled = false
        }
    }

    private fun setupObservers() {
        // SUCCESS replaces the adapter items and LOADING shows the loader. ERROR throws and
        // crashes the screen, and any other status is ignored.
        viewModel.dataItems.observe(viewLifecycleOwner) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    hideBasicLoader()
                    adapter.setItems(it.data)
                }
                DataStatus.LOADING -> {
                    showBasicLoader()
                }
                DataStatus.ERROR -> {
                    throw IllegalStateException("Error is not expected here!")
                }
                else -> {}
            }
        }

        viewModel.navigateLinkURL.observe(viewLifecycleOwner) {
            hideBasicLoader()
            openLinkInBrowserAndRelogin(it)
        }
    }

    /**
     * A FENNEREL_PLAY type gets its own label; any other type, or a null typeEnum, falls back to
     * the TV label.
     */
    private fun getScreenViewName(): String {
        return subscription.type.typeEnum?.let {
            when (it) {
                SubscriptionType.Type.FENNEREL_PLAY -> "Fennerel Play - My TV packages"
                else -> "TV - My TV packages"
            }
        } ?: "TV - My TV packages"
    }

    private fun hideLinkSpinners() {
        val index = adapter.items.indexOfFirst { it is EmptyStateItem }
        if (index < 0) return

        (binding.recyclerView.getChildAt(index)?.findViewById(R.id.emptyStateView) as EmptyStateView2?)?.apply {
            stopButtonSpinner()
        }
    }
}
