/*
 * Shows the first buyback screen inside a shared bottom sheet and sends the user on to the input
 * step. On creation it binds the layout, sets up the sheet's toolbar and sizing through the shared
 * bottom-sheet view model, and wires the start button to navigate. It then resets the shared
 * buyback state and sends the start analytics event. Both view models come from sharedViewModel,
 * so they are scoped to the activity and their state is seen by the other buyback screens.
 */
package com.fennerel.app.views.home.more.buyback

import android.view.View
import androidx.navigation.fragment.findNavController
import com.fennerel.analytics.events.BuybackEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.BuybackStartFragmentBinding
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.repository.StringsRepository
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.android.ext.android.inject

class BuybackStartFragment : BaseFragment(R.layout.buyback_start_fragment) {

    private var _binding: BuybackStartFragmentBinding? = null
    /**
     * Throws if read before created() has bound the layout.
     */
    private val binding: BuybackStartFragmentBinding get() = _binding!!

    override val screen: String = "Valuate device"
    override val screenv2: Screenv2 = Screenv2("more_valuate_device")

    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()
    private val sharedViewModel: BuybackSharedViewModel by sharedViewModel()
    private val stringsRepository: StringsRepository by inject()

    override fun created(view: View) {
        _binding = BuybackStartFragmentBinding.bind(boundView)
        setupBottomSheetToolbar()

        binding.buybackStartButton.setDebouncingOnClickListener {
            findNavController().navigate(BuybackStartFragmentDirections.startToInput())
        }

        // The shared view model outlives this fragment, so an IMEI, error flag or result from an
        // earlier visit is cleared here.
        sharedViewModel.reset()

        BuybackEvents.showStart().sendTo(tracker)
    }

    private fun setupBottomSheetToolbar() {
        bottomSheetViewModel.clear()
        bottomSheetViewModel.toolbarSmallTitle.value = stringsRepository.getString(R.string.buyback_navigation_title)
        bottomSheetViewModel.showToolbarBackButton.postValue(false)
        bottomSheetViewModel.showToolbarEndButton.value = true
        bottomSheetViewModel.setEndButtonIcon.value = R.drawable.ic_close_with_circle.toDrawable(requireContext())

        // The close button dismisses the whole sheet through clearAndDismiss rather than going
        // back a step.
        bottomSheetViewModel.setEndButtonAction.value = {
            bottomSheetViewModel.clearAndDismiss.value = true
        }

        bottomSheetViewModel.enableScrollDownNudge.value = true
        bottomSheetViewModel.constrainToFlexibleDisplayHeight(0.55)
    }

}
