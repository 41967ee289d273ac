/*
 * Shows a bottom-sheet list of prepaid top-up number choices and lets the user clear saved mobile
 * numbers. On creation it binds the view, attaches a delegate adapter to the list, and forwards
 * navigation events from the view model to the nav controller. It fills the list from the view
 * model using the navigation arguments and configures the shared bottom-sheet toolbar. The clear
 * button's enabled state and text color follow whether the repository returns any saved numbers,
 * and the original colors are kept so they can be restored after clearing.
 */
package com.fennerel.app.views.refill

import android.content.res.ColorStateList
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.PrepaidTopUpChooseNumberFragmentBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.textItemAdapterDelegate
import com.fennerel.commonCore.EventObserver
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.prepaidTopUp.PrepaidTopUpsRepository
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PrepaidTopUpChooseNumberFragment : BaseFragment() {
    override fun getLayout(): Int {
        return R.layout.prepaid_top_up_choose_number_fragment
    }

    override val screenv2: Screenv2 = Screenv2("snl_topup_list_mprp")

    private val args: PrepaidTopUpChooseNumberFragmentArgs by navArgs()
    private val viewModel: PrepaidTopUpChooseNumberViewModel by inject()
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()
    private val stringsRepository: StringsRepository by inject()
    private val prepaidTopUpsRepository: PrepaidTopUpsRepository by inject()
    /**
     * Built lazily on first use, so the injected stringsRepository is resolved before the text
     * item delegate receives it.
     */
    private val adapter: AsyncListDifferDelegationAdapter<Any> by lazy {
        newDelegateAdapter(
            groupHeaderAdapterDelegate(),
            simpleListItemAdapterDelegate(),
            dynamicVerticalSpaceAdapterDelegate(),
            alertBannerAdapterDelegate(),
            textItemAdapterDelegate(stringsRepository)
        )
    }

    private var binding: PrepaidTopUpChooseNumberFragmentBinding? = null
    /**
     * Re-read from the repository at creation and after each clear; a null or empty result
     * disables the clear button.
     */
    private var savedMobileNumber: List<String>? = null
    /**
     * Holds the clear button's original text colors, captured before the title-color override so
     * they can be put back once no saved numbers remain.
     */
    private var clearNumberDefaultColors: ColorStateList? = null

    override fun created(view: View) {
        super.created(view)
        // Every setup call below reaches its views through this binding; if it were null those
        // calls would silently do nothing.
        binding = PrepaidTopUpChooseNumberFragmentBinding.bind(boundView)

        binding?.phoneNumberList?.apply {
            setHasFixedSize(true)
            adapter = this@PrepaidTopUpChooseNumberFragment.adapter
            addItemDecoration(GroupItemDecorator(requireContext()))
        }

        setupObservers()
        setupListeners()
        updateList()
        setupBottomSheetToolbar()
        savedMobileNumber = prepaidTopUpsRepository.getSavedMobileNumbers()
        // Must be read before the setTextColor below, otherwise the title color would be captured
        // and the original colors lost.
        clearNumberDefaultColors = binding?.clearNumber?.textColors
        binding?.clearNumber?.isEnabled = !savedMobileNumber.isNullOrEmpty()
        if (!savedMobileNumber.isNullOrEmpty()) {
            // With saved numbers present the button takes the theme's titleColor; if the context
            // is null the color is left unchanged.
            context?.let {
                binding?.clearNumber?.setTextColor(
                    it.resolveColor(
                        R.attr.titleColor
                    )
                )
            }
        }
    }

    private fun setupObservers() {
        viewModel.navigate.observe(viewLifecycleOwner, EventObserver {
            // A null navigation payload is ignored.
            it?.let { findNavController().navigate(it) }
        })
    }

    private fun setupListeners() {
        binding?.clearNumber?.setOnClickListener {
            // The callback rebuilds the list and re-checks the repository; the default color is
            // restored only when no numbers remain, so a partial clear keeps the highlight.
            viewModel.showClearNumberDialog {
                updateList()
                savedMobileNumber = prepaidTopUpsRepository.getSavedMobileNumbers()
                binding?.clearNumber?.isEnabled = !savedMobileNumber.isNullOrEmpty()
                if (savedMobileNumber.isNullOrEmpty()) {
                    clearNumberDefaultColors?.let { binding?.clearNumber?.setTextColor(it) }
                }
            }
        }
    }

    fun updateList() {
        // Replaces all items with a fresh list built from the prepaid, screenName and userId nav
        // args; requireContext throws if the fragment is detached.
        adapter.setItems(viewModel.getItems(requireContext(), args.prepaid, args.screenName, args.userId))
    }

    private fun setupBottomSheetToolbar() {
        bottomSheetViewModel.constrainToFlexibleDisplayHeight(0.95)
        bottomSheetViewModel.apply {
            showToolbarEndButton.value = true
            setEndButtonIcon.value = R.drawable.ic_close_with_circle.toDrawable(requireContext())
            // The close button dismisses by setting clearAndDismiss to true on the shared
            // bottom-sheet view model.
            setEndButtonAction.value = {
                bottomSheetViewModel.clearAndDismiss.value = true
            }
        }

    }
}
