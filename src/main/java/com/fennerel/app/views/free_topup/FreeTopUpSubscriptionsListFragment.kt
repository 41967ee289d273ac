/*
 * Shows a bottom-sheet page listing the subscriptions of the free top-up passed in the navigation
 * args, and moves on to an activation step when one is tapped. When the view is created, it first
 * sets up the shared bottom-sheet toolbar, then fills the list from the view model, then starts
 * observing navigation. Tapping a row hides the toolbar end button, asks the view model to
 * navigate, and sends an analytics event. The view model's navigation flow is what drives the nav
 * controller. The binding exists only between created and onDestroyView.
 */
package com.fennerel.app.views.free_topup

import android.view.View
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.FreeTopUpEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FreeTopUpSubscriptionsFragmentBinding
import com.fennerel.commonUI.extensions.getDividerItemDecorator
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.domain.FreeTopUp
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FreeTopUpSubscriptionsListFragment : BaseFragment() {

    private var _binding: FreeTopUpSubscriptionsFragmentBinding? = null
    /**
     * Throws if read before created binds the view or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    private val args: FreeTopUpSubscriptionsListFragmentArgs by navArgs()
    internal val viewModel: FreeTopUpSelectSubscriptionViewModel by viewModel()
    internal val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()

    private val stringsRepository: StringsRepository by inject()

    /**
     * Read lazily, so the args are parsed on first use rather than at construction.
     */
    internal val freeTopUp: FreeTopUp by lazy { args.freeTopUp }

    /**
     * Built once per fragment instance, so it can outlive a single view; onDestroyView detaches it
     * from the list.
     */
    private val adapter by lazy {
        FreeTopUpAdapter(stringsRepository) { subscription ->
            bottomSheetViewModel.showToolbarEndButton.postValue(false)
            viewModel.navigateToActivationStep(freeTopUp, subscription)
            FreeTopUpEvents.freeTopUpSelectedNumberEvent(freeTopUp.header).sendTo(tracker)
        }
    }

    override fun getLayout() = R.layout.free_top_up_subscriptions_fragment

    override fun created(view: View) {
        super.created(view)
        _binding = FreeTopUpSubscriptionsFragmentBinding.bind(boundView)
        setupBottomSheetToolbar()
        setupList()
        setupObserver()
    }

    override fun onDestroyView() {
        // Drops the list's reference to the fragment-held adapter before the binding is released.
        _binding?.subscriptionList?.adapter = null
        super.onDestroyView()
        _binding = null
    }

    private fun setupObserver() {
        // Tied to viewLifecycleOwner, so navigation events are collected only while the view is at
        // least started.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) { navDirections ->
            findNavController().navigate(navDirections)
        }
    }

    private fun setupList() = with(binding.subscriptionList) {
        addItemDecoration(requireContext().getDividerItemDecorator())
        adapter = this@FreeTopUpSubscriptionsListFragment.adapter
        isNestedScrollingEnabled = false
        // Items are set after the adapter is attached, from the same freeTopUp used by the click
        // handler.
        this@FreeTopUpSubscriptionsListFragment.adapter.setItems(viewModel.getViewItemsForFreeTopUp(freeTopUp))
    }

    private fun setupBottomSheetToolbar() {
        bottomSheetViewModel.apply {
            showToolbarBackButton.postValue(false)
            // The end button shows a close icon whose action sets clearAndDismiss; a row tap later
            // hides this button again.
            showToolbarEndButton.value = true
            setEndButtonIcon.value = R.drawable.ic_close_with_circle.toDrawable(requireContext())
            setEndButtonAction.value = {
                clearAndDismiss.value = true
            }
        }
    }
}
