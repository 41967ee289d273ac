/*
 * Shows a bottom sheet listing prepaid top-up categories, alert banners, time-group headers and
 * refill links. A tapped category opens the products screen, and a tapped link goes through the
 * view model and is then opened in the browser. When the view is created, the fragment binds the
 * layout, attaches the adapter, starts observing the view model, shows a loader and sets up the
 * shared bottom-sheet toolbar. Each state emission hides the loader and replaces the list items. A
 * flag set on pause stops the loader from being shown again when the view is recreated.
 */
package com.fennerel.app.views.refill

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.RefillEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.EcommercePrepaidEvents
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.PrepaidTopUpCategoriesFragmentBinding
import com.fennerel.app.views.refill.adapter.delegate.prepaidCategoryAdapterDelegate
import com.fennerel.app.views.refill.adapter.delegate.prepaidRefillLinkAdapterDelegate
import com.fennerel.app.views.refill.adapter.delegate.prepaidTopUpTimeGroupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.domain.LinkKey
import com.fennerel.domain.prepaid_topups.GroupItem
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrepaidTopUpCategoriesFragment: BaseFragment() {

    override fun getLayout() = R.layout.prepaid_top_up_categories_fragment
    private var _binding : PrepaidTopUpCategoriesFragmentBinding? = null
    override val screenv2 = Screenv2("sn_topup_list_mprp_choose_type")

    /**
     * Throws if read while _binding is null, so it must not be used before created assigns it.
     */
    private val binding: PrepaidTopUpCategoriesFragmentBinding
        get() = _binding!!

    private val args: PrepaidTopUpCategoriesFragmentArgs by navArgs()

    private val viewModel by viewModel<PrePaidTopUpCategoriesViewModel>()
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()

    // Set once the fragment has been paused so the loader is not shown again on return
    private var skipLoading = false

    /**
     * Lazy on the fragment, so the same adapter instance is reattached to the new list each time
     * the view is recreated.
     */
    private val adapter by lazy {

        newDelegateAdapter(
            prepaidCategoryAdapterDelegate {
                onCategoryPressed(it)
            },
            alertBannerAdapterDelegate(),
            prepaidTopUpTimeGroupHeaderAdapterDelegate(),
            prepaidRefillLinkAdapterDelegate {
                onLinkPressed(it)
            }
        )
    }

    private fun onLinkPressed(linkKey: LinkKey) {
        // The view model resolves the link; the result comes back through navigateLinkURL, whose
        // observer opens it.
        viewModel.fetchAndNavigateToLink(linkKey)
    }

    override fun created(view: View) {
        super.created(view)

        // Must run first because initRecyclerView, initObservers and renderLoading all read
        // binding.
        _binding = PrepaidTopUpCategoriesFragmentBinding.bind(boundView)
        initRecyclerView()
        initObservers()

        if (!skipLoading) {
            renderLoading()
        }

        setupBottomSheetToolbar()
    }

    private fun setupBottomSheetToolbar() {
        bottomSheetViewModel.toolbarSmallTitle.value = getString(R.string.prepaid_top_up_store_title)
        bottomSheetViewModel.constrainToFlexibleDisplayHeight(0.95)
        bottomSheetViewModel.showToolbarEndButton.value = true
        bottomSheetViewModel.setEndButtonIcon.value = R.drawable.ic_close_with_circle.toDrawable(requireContext())
        // The close button only sets clearAndDismiss; dismissing the sheet is left to whoever
        // observes that value.
        bottomSheetViewModel.setEndButtonAction.value = {
            bottomSheetViewModel.clearAndDismiss.value = true
        }
    }

    private fun initRecyclerView() {
        binding.categoryList.adapter = adapter
    }

    private fun initObservers() {

        if (!skipLoading) {
            renderLoading()
        }

        // Every emission switches from the loading layout to the content and replaces all adapter
        // items with the emitted list.
        viewModel.state.observe(viewLifecycleOwner) {
            binding.loader.hide()
            binding.topUpDescription.show()
            binding.categoryList.show()
            adapter.setItems(it)
        }

        // Each emitted URL sends two refill analytics events before the link is opened.
        viewModel.navigateLinkURL.observe(viewLifecycleOwner) {
            RefillEvents.screenEventTopUpPrepaid().sendTo(tracker)
            RefillEvents.openLinkRefillOther().sendTo(tracker)
            openLinkInBrowserAndRelogin(it)
        }
    }

    private fun renderLoading() {
        binding.loader.show()
        binding.topUpDescription.hide()
        binding.categoryList.hide()
        // Clears listeners added earlier before the animation is restarted.
        binding.loader.removeAllAnimatorListeners()
        binding.loader.startAnimation()
    }


    private fun onCategoryPressed(rootGroup: GroupItem) {
        RefillEvents.refillCategoryPressed(rootGroup.title).sendTo(tracker)
        EcommercePrepaidEvents.selectContent(rootGroup).send()

        // Forwards screenName, subscription and mobileNumber unchanged from this screen's
        // arguments, along with the tapped group.
        val action = PrepaidTopUpCategoriesFragmentDirections.actionPrepaidTopUpCategoriesFragmentToPrepaidTopUpProductsFragment(
            rootGroup = rootGroup,
            screenName = args.screenName,
            subscription = args.subscription, mobileNumber = args.mobileNumber)
        findNavController().navigate(action)
    }

    override fun onPause() {
        super.onPause()
        // Never reset, so after the first pause every later view creation skips the loader.
        skipLoading = true
    }

}
