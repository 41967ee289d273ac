/*
 * Shows the rows for one invoice setting in a list, and handles back navigation and result events.
 * On creation the fragment binds its layout and asks the view model to build rows from the
 * setting, banks and payment methods in its navigation arguments. It then wires the observers, the
 * item decorator and back handling. The view model publishes row lists into one shared delegate
 * adapter. A fragment result under "InvoiceChangeAddress" rebuilds the rows from the returned
 * setting, using the original banks and payment methods.
 */
package com.fennerel.app.views.home.invoice

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.extensions.setFragmentParcelableResultListener
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentInvoiceSettingsDetailsBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.textItemAdapterDelegate
import com.fennerel.commonCore.EventObserver
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.InvoiceSetting
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InvoiceSettingsDetailsFragment : BaseFragment() {
    override val screen = "Invoices - Invoice settings"

    private val _tag = "InvoiceSettingsDetailsFragment"

    private lateinit var binding: FragmentInvoiceSettingsDetailsBinding
    private val stringsRepository: StringsRepository by inject()
    private val viewModel: InvoiceSettingsDetailsViewModel by viewModel()
    private val args: InvoiceSettingsDetailsFragmentArgs by navArgs()

    /**
     * One adapter holds every row kind, so the view model can mix headers, spacers, banners and
     * text rows in a single list.
     */
    private val adapter = newDelegateAdapter(
        groupHeaderAdapterDelegate(),
        simpleListItemAdapterDelegate(),
        dynamicVerticalSpaceAdapterDelegate(),
        zebraTextRowsAdapterDelegate(),
        textItemAdapterDelegate(stringsRepository),
        alertBannerAdapterDelegate()
    )

    override fun getLayout(): Int = R.layout.fragment_invoice_settings_details

    override fun created(view: View) {
        // binding must be assigned first, because every setup call below reads it.
        binding = FragmentInvoiceSettingsDetailsBinding.bind(boundView)
        binding.settingsRows.adapter = adapter
        // Rows are requested before setupObservers runs; they reach the adapter only if views
        // keeps its latest value for a later observer.
        viewModel.getViewsForSetting(args.setting, args.banks, args.paymentMethods)

        fullscreen(true)
        setupObservers()
        setupDecorator()
        setupToolbarAndBackNav()
    }

    private fun setupToolbarAndBackNav() {
        binding.appBar.setup(backButtonListener = { doOnBackPressed() }, titleResId = R.string.invoice_settings_details_title)
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // The system back button and the toolbar back button both end in doOnBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                doOnBackPressed()
            }
        })
    }

    fun doOnBackPressed() {
        findNavController().popBackStack()
    }

    private fun setupDecorator() {
        binding.settingsRows.addItemDecoration(GroupItemDecorator(requireContext()))
    }

    private fun setupObservers() {
        // Each emission replaces the whole item list rather than merging into it.
        viewModel.views.observe(viewLifecycleOwner) { adapter.items = it }
        // Navigation goes through the host fragment's nav controller
        viewModel.navigateViaParent.observe(viewLifecycleOwner, EventObserver { action: NavDirections? ->
            action?.let { directions ->
                val view = requireActivity().supportFragmentManager.fragments.first().view
                // If the first fragment in the activity's manager has no view, the directions are
                // dropped and no navigation happens.
                view?.let { Navigation.findNavController(it).navigate(directions) }
            }
        })
        // The returned setting replaces args.setting for the rebuild, but the banks and payment
        // methods still come from the original navigation arguments.
        setFragmentParcelableResultListener<InvoiceSetting>("InvoiceChangeAddress") { setting ->
            viewModel.getViewsForSetting(setting, args.banks, args.paymentMethods)
            Logx.v(_tag, "Received fragment result (key: InvoiceChangeAddress)")
        }
    }
}
