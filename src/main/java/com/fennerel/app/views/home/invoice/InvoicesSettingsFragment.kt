/*
 * Shows invoice settings as a list of grouped rows that the view model produces. On creation it
 * binds the layout, asks the view model for settings, shows a loader and wires up the adapter,
 * observers and group decorator. The observer on views later fills the adapter and hides the
 * loader. On resume it sets the app bar title and back action. Navigation requests from the view
 * model are sent through the activity's first fragment.
 */
package com.fennerel.app.views.home.invoice

import android.view.View
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentInvoicesSettingsBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.adapter.emptyStateAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.textItemAdapterDelegate
import com.fennerel.commonCore.EventObserver
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InvoicesSettingsFragment : BaseFragment() {
    private lateinit var binding: FragmentInvoicesSettingsBinding
    override fun getLayout(): Int =
        R.layout.fragment_invoices_settings
    override val screen: String = "Invoices - Settings"

    override val screenv2: Screenv2 by lazy { Screenv2("ie_settings") }

    private val viewModel: InvoicesSettingsViewModel by viewModel()
    private val stringsRepository: StringsRepository by inject()

    val result: ResultLiveData by inject()

    private val adapter = newDelegateAdapter(
        groupHeaderAdapterDelegate(),
        simpleListItemAdapterDelegate(),
        dynamicVerticalSpaceAdapterDelegate(),
        zebraTextRowsAdapterDelegate(),
        textItemAdapterDelegate(stringsRepository),
        emptyStateAdapterDelegate()
    )

    override fun created(view: View) {
        binding = FragmentInvoicesSettingsBinding.bind(boundView)
        // The loader shown next is hidden only by the views observer set up below, so it stays
        // until the view model delivers rows.
        viewModel.getSettings()
        showTransparentBasicLoader()
        binding.settingsRows.setAdapter(adapter)
        setupObservers()
        setupDecorator()
    }

    override fun resumed() {
        fullscreen(false)
        // Back pops to invoiceFragment but keeps it, since inclusive is false, so only screens
        // stacked above it are removed.
        with(binding.appBar) {
            setup(
                titleString = stringsRepository.getString(R.string.invoices_settings_tab_title),
                backButtonListener = {
                    findNavController().popBackStack(R.id.invoiceFragment, false)
                }
            )
        }
    }

    private fun setupDecorator(){
        binding.settingsRows.addItemDecoration(
            GroupItemDecorator(
                requireContext()
            )
        )
    }

    private fun setupObservers() {
        with(viewModel) {
            views.observe(viewLifecycleOwner) {
                // Each emission replaces the whole list and redraws every row rather than diffing.
                adapter.items = it
                adapter.notifyDataSetChanged()
                hideBasicLoader()
            }
            navigateViaParent.observe(viewLifecycleOwner, EventObserver {
                // Null directions are ignored. When the activity's first fragment has no view,
                // navigation is also skipped.
                if (it != null) {
                    // Navigate through the activity's first fragment so its nav graph handles the directions
                    requireActivity().supportFragmentManager.fragments.first().view?.let { view ->
                        Navigation.findNavController(view).navigate(it)
                    }
                }
            })
        }
    }
}
