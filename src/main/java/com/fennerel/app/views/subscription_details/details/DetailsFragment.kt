/*
 * Shows one subscription's details as a list of rows, built from several delegate adapters and
 * filled from DetailsViewModel. The subscription comes from the navigation args and is passed into
 * both view models, so it must be readable before either view model is first used. created binds
 * the layout, attaches the adapter and decorator, then wires swipe refresh and the observers.
 * Every data change or accepted result rebuilds the whole list through viewModel.getViews.
 * Navigation either uses this fragment's own controller or the controller of the first fragment in
 * the activity's fragment manager.
 */
package com.fennerel.app.views.subscription_details.details

import android.app.Activity
import android.view.View
import androidx.core.view.children
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.commons.getAnalyticsName
import com.fennerel.analytics.commons.getAnalyticsSimpleName
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.MobileDetailsFragmentBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.alias.AliasFragment
import com.fennerel.app.views.distribution.DistributionActivity
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.borderlessAlertViewAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.distributeDataAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.loaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.multiLinesAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.settingListItemAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.textItemAdapterDelegate
import com.fennerel.app.views.subscription_details.lock_sim.ManageSimTransitionFragment
import com.fennerel.app.views.subscription_details.types.MobileFragment
import com.fennerel.commonCore.EventObserver
import com.fennerel.commonCore.Result
import com.fennerel.commonUI.views.SimpleListItem
import com.fennerel.domain.LinkProperties
import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.getNameOrID
import com.fennerel.domain.api.isOwner
import com.fennerel.domain.api.isVoice
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DetailsFragment: BaseFragment() {

    companion object {
        /**
         * Request code posted with RESULT_OK to the shared ResultLiveData once a user has been
         * removed, just before popping back to the subscription tab.
         */
        const val REMOVE_USER_RESULT = 1005
    }

    override fun getLayout(): Int =
        R.layout.mobile_details_fragment

    private lateinit var binding: MobileDetailsFragmentBinding

    override val screen: String by lazy {
        getScreenViewName()
    }

    override val screenv2: Screenv2 by lazy {
        Screenv2(ScreenNames.Subscriptions.sn_details_NAME(subscription))
    }

    /**
     * Koin takes this from the activity scope, so other fragments of the same activity share the
     * fetched settings; the subscription parameter only matters when the instance is first
     * created.
     */
    private val sharedSettingsViewModel: SharedSettingsViewModel by sharedViewModel { parametersOf(subscription) }
    /**
     * Receives the shared settings model, so the first access here also creates
     * sharedSettingsViewModel.
     */
    private val viewModel: DetailsViewModel by viewModel { parametersOf(subscription, sharedSettingsViewModel) }
    private val args: DetailsFragmentArgs by navArgs()
    private val result: ResultLiveData by inject()
    private val stringsRepository: StringsRepository by inject()
    private val subscriptionRepository: SubscriptionRepository by inject()

    /**
     * Worked out once; only voice subscriptions the user owns get swipe refresh and the settings
     * observer.
     */
    private val isSettingsEnabled by lazy { subscription.isVoice() && subscription.isOwner }

    private val adapter by lazy {
        newDelegateAdapter(
            groupHeaderAdapterDelegate(stringsRepository),
            simpleListItemAdapterDelegate(),
            multiLinesAdapterDelegate(),
            dynamicVerticalSpaceAdapterDelegate(),
            loaderAdapterDelegate(),
            alertBannerAdapterDelegate(),
            settingListItemAdapterDelegate(),
            borderlessAlertViewAdapterDelegate(),
            textItemAdapterDelegate(stringsRepository),
            distributeDataAdapterDelegate()
        )
    }

    override fun created(view: View) {
        super.created(view)

        binding = MobileDetailsFragmentBinding.bind(boundView)
        binding.infoList.adapter = adapter

        binding.infoList.isNestedScrollingEnabled = false

        setupDecorator()
        setupSwipeRefresh()
        setupObservers()
    }

    private fun setupDecorator() {
        binding.infoList.addItemDecoration(GroupItemDecorator(requireContext()))
    }

    private fun setupSwipeRefresh() {
        // Starts disabled and is enabled only by the first settingsData value that is not LOADING;
        // for subscriptions where settings are off it stays disabled for good.
        binding.swipeRefreshLayout.isEnabled = false
        if(isSettingsEnabled) {
            binding.swipeRefreshLayout.setOnRefreshListener {
                viewModel.getSimInfo(subscription.id)
                sharedSettingsViewModel.fetchSettings()

                // Keeps the spinner showing until settingsData reports a non-loading status,
                // whichever of the two fetches that status follows.
                binding.swipeRefreshLayout.isRefreshing = true
            }
        }
    }

    private fun updateItems() {
        val items = viewModel.getViews(subscription, requireContext())
        // Read before setItems, since afterwards the count reflects the new rows; only the first
        // fill, from 0 items, scrolls to the top.
        val scrollToTop = adapter.itemCount == 0
        adapter.setItems(items)
        if (scrollToTop) {
            binding.infoList.smoothScrollToPosition(0)
        }
        // Rebinds every row with no diffing, so each update costs a full redraw.
        adapter.notifyDataSetChanged()
    }

    override fun resumed() {
        // Re-enables rows left disabled while a link was opening, for example after coming back
        // from the browser.
        stopLinkSpinners()
        // The pager may have taken this page off screen while rows awaited their texts, leaving the
        // list's layout request stranded; the tab now shown lays the rows out again.
        binding.infoList.requestLayout()
        fullscreen(false)
    }

    private fun stopLinkSpinners() {
        // Only reaches children that are attached right now; rows scrolled out of view keep their
        // state until they are rebound.
        binding.infoList.children.forEach {
            val view = (it as? SimpleListItem)
            if (view?.isEnabled == false) view.isEnabled = true
        }
    }

    /**
     * Read lazily from the nav args; the screen names and both view model parameters all depend on
     * it.
     */
    internal val subscription: Subscription by lazy {
        args.subscription
    }

    private fun setupObservers() {
        viewModel.dataChange.observe(viewLifecycleOwner) {
            // After redrawing, tells the MobileFragment two levels up whether the SIM is locked,
            // treating missing SIM data as unlocked.
            updateItems()
            (requireParentFragment().parentFragment as? MobileFragment)?.showSimLockAlertIfNeeded(viewModel.simCard?.data?.locked ?: false)
        }

        viewModel.subscriptionData.observe(viewLifecycleOwner) {
            updateItems()
        }

        // Null directions are ignored; otherwise navigation goes through this fragment's own
        // NavController.
        viewModel.navigate.observe(viewLifecycleOwner, EventObserver {
            it?.let { dir ->
                findNavController().navigate(dir)
            }
        })

        // Resolves the controller from the view of the first fragment in the activity, so the
        // direction must exist in that outer graph; if that fragment has no view, the event is
        // dropped.
        viewModel.navigateViaParent.observe(viewLifecycleOwner, EventObserver {
            it?.let { dir ->
                requireActivity().supportFragmentManager.fragments
                    .first().view?.let { view ->
                        Navigation.findNavController(view).navigate(dir)
                    }
            }
        })

        // A null LinkProperties means no link will open, so spinning rows are re-enabled instead.
        viewModel.navigateLinkURL.observe(viewLifecycleOwner) { properties: LinkProperties? ->
            if (properties == null) {
                stopLinkSpinners()
            } else {
                openLinkInBrowserAndRelogin(properties)
            }
        }

        viewModel.removeUser.observe(viewLifecycleOwner) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    hideBasicLoader()

                    // Queues the REMOVE_USER_RESULT result, then pops back to
                    // subscriptionTabFragment while keeping that destination on the stack; nothing
                    // happens if the first fragment has no view.
                    requireActivity().supportFragmentManager.fragments
                        .first().view?.let { view ->
                            result.postValue(Result(REMOVE_USER_RESULT, Activity.RESULT_OK))
                            Navigation.findNavController(view)
                                .popBackStack(R.id.subscriptionTabFragment, false)
                        }
                }
                DataStatus.ERROR -> {
                    // Hides the loader shown by the LOADING branch on both success and error, so
                    // it never stays on screen.
                    handleException(it.error)
                    hideBasicLoader()
                }
                DataStatus.LOADING -> {
                    showBasicLoader()
                }
                else -> {}
            }
        }

        // Each result is checked against three request codes on its own; results without
        // RESULT_OK, or with other codes, change nothing.
        result.observe(viewLifecycleOwner) {
            if(it.requestCode == AliasFragment.REQUEST_CODE && it.resultCode == Activity.RESULT_OK) {
                // Applies the alias to the subscription object used by this screen before
                // redrawing, then resets the parent app bar title to the subscription's name or
                // ID.
                with(subscriptionRepository) { subscription.applyAlias() }
                updateItems()
                updateParentAppBar {
                    setup(null, null, null, subscription.getNameOrID())
                }
            }

            //SimLock
            if(it.requestCode == ManageSimTransitionFragment.REQUEST_CODE && it.resultCode == Activity.RESULT_OK) {
                // updateItems runs right away with whatever the view model already holds; it does
                // not wait for this fetch to finish.
                viewModel.getSimInfo(subscription.id)
                updateItems()
            }

            if(it.requestCode == DistributionActivity.REQUEST_CODE && it.resultCode == Activity.RESULT_OK) {
                // Same pattern as above: the distribution is fetched again and the list is redrawn
                // at once from the current data.
                viewModel.getDataDistribution()
                updateItems()
            }
        }

        if(isSettingsEnabled) {
            sharedSettingsViewModel.settingsData.observe(viewLifecycleOwner) {
                // Any finished status, success or error, enables swiping and stops the refresh
                // spinner.
                if (it.status != DataStatus.LOADING) {
                    binding.swipeRefreshLayout.isEnabled = true
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    private fun getScreenViewName(): String {
        // VAS subscriptions use the full analytics name and all others the simple one, each
        // followed by " - Details".
        return when(subscription.superType) {
            SubscriptionSuperType.VAS -> "%s - Details".format(subscription.getAnalyticsName())
            else -> "%s - Details".format(subscription.getAnalyticsSimpleName())
        }
    }
}
