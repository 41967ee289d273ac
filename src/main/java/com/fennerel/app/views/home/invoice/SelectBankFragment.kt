/*
 * Shows a list of banks passed in through navigation arguments and returns the id of the one the
 * user taps to the previous screen. On creation it binds the layout, attaches a delegate adapter
 * with a group decorator, has the view model build rows from args.banks, and then starts
 * observing. A row tap posts the bank id in the view model, and the observer here turns it into a
 * fragment result before navigating up. The toolbar back button and the system back button both
 * pop the back stack without sending a result.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentSelectBankBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectBankFragment : BaseFragment() {
    private val stringsRepository: StringsRepository by inject()
    private val viewModel: SelectBankViewModel by viewModel()
    private val args: SelectBankFragmentArgs by navArgs()
    private lateinit var binding: FragmentSelectBankBinding
    /**
     * The adapter belongs to the fragment instance rather than the view, so the same instance is
     * reattached each time created runs, with one delegate for headers and one for bank rows.
     */
    private val adapter by lazy {
        newDelegateAdapter(
            groupHeaderAdapterDelegate(),
            simpleListItemAdapterDelegate()
        )
    }

    override fun getLayout() = R.layout.fragment_select_bank
    override fun created(view: View) {
        binding = FragmentSelectBankBinding.bind(boundView)

        fullscreen(true)

        binding.banksRows.adapter = adapter

        binding.banksRows.addItemDecoration(GroupItemDecorator(requireContext()))

        // The rows are built before the observers are attached, which still works because LiveData
        // hands its latest value to an observer when that observer starts.
        viewModel.getViews(args.banks)
        setupObservers()
        setupToolbarAndBackNav()
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate observers.
        viewModel.views.observe(this.viewLifecycleOwner) {
            adapter.setItems(it)
        }

        // Hand the selected bank id back to the calling screen and leave
        viewModel.bankId.observe(this.viewLifecycleOwner) {
            val bundle = Bundle().apply {
                putString("resultKeyBank", it)
            }

            // The calling screen has to register for "requestKeyBank" and read "resultKeyBank" to
            // receive the id.
            setFragmentResult("requestKeyBank", bundle)

            findNavController().navigateUp()
        }
    }

    private fun setupToolbarAndBackNav() {
        binding.appBar.setTitle(stringsRepository.getString(R.string.invoice_settings_change_to_einvoice))
        binding.appBar.setBackButtonListener {
            doOnBackPressed()
        }

        // The callback is tied to the view lifecycle, so it is removed along with the view, and it
        // is created enabled, so it takes over system back while this screen is shown.
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    doOnBackPressed()
                }
            })
    }

    /**
     * Popping here sets no fragment result, so leaving by back tells the caller nothing.
     */
    fun doOnBackPressed() {
        findNavController().popBackStack()
    }
}
