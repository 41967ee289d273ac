/*
 * Lets the user pick a new payment method for an invoice setting and passes the choice on to a
 * confirmation screen. The selection starts as the setting's current method. The view model builds
 * rows from the setting and the offered methods, and the observer marks the row that matches the
 * selection. The adapter callback updates the selection, and confirm is enabled only when it
 * differs from the current method. The toolbar end button and system back both pop the back stack.
 */
package com.fennerel.app.views.home.invoice

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentInvoiceSettingsSelectPaymentMethodBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.domain.PaymentMethodWithCost
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InvoiceSettingsSelectPaymentMethodFragment : BaseFragment() {
    override fun getLayout() = R.layout.fragment_invoice_settings_select_payment_method
    private lateinit var binding: FragmentInvoiceSettingsSelectPaymentMethodBinding
    private val stringsRepository: StringsRepository by inject()
    override val screen: String = "Invoices - Change payment method"

    private val viewModel: InvoiceSettingsSelectPaymentMethodViewModel by viewModel()
    private val args: InvoiceSettingsSelectPaymentMethodFragmentArgs by navArgs()
    private var method: PaymentMethodWithCost? = null

    private lateinit var adapter: ChangePaymentMethodAdapter

    override fun created(view: View) {
        binding = FragmentInvoiceSettingsSelectPaymentMethodBinding.bind(boundView)
        fullscreen(true)
        // The field lives on the fragment, not the view, so a choice made before the view is
        // rebuilt is kept; only the first creation prefills it.
        if (method == null) {
            // Prefill with the current method
            method = args.setting.paymentMethodWithCost
        }

        adapter = ChangePaymentMethodAdapter(stringsRepository, args.setting.paymentMethod) {
            this.method = it
            // Compares only the method field, so tapping the current method again disables
            // confirm.
            binding.confirmChange.isEnabled = args.setting.paymentMethodWithCost.method != method?.method
        }

        binding.confirmChange.setOnClickListener {
            // The assertion holds because the selection was seeded from the setting's non-null
            // current method.
            findNavController().navigate(
                InvoiceSettingsSelectPaymentMethodFragmentDirections.actionInvoicesFragmentToInvoiceSettingsChangePaymentMethodFragment(
                    args.setting,
                    method!!,
                    args.banks
                )
            )
        }

        // Starts disabled after a fresh prefill, but enabled if an earlier different choice
        // survived.
        binding.confirmChange.isEnabled = args.setting.paymentMethodWithCost.method != method?.method
        binding.rows.adapter = adapter
        binding.rows.addItemDecoration(GroupItemDecorator(requireContext()))
        viewModel.getViews(args.setting, args.paymentMethods)
        setupToolbarAndBackNav()
        setupObservers()
    }

    private fun setupObservers() {
        viewModel.views.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            // Only payment-method rows can match; with no match, indexOf on null yields -1.
            adapter.currentlySelectedItem = it.indexOf(it.find { element ->
                (element as? InvoicePaymentMethodRow)?.invoicePaymentMethod?.method == method?.method
            })
        }
    }

    private fun setupToolbarAndBackNav() {
        binding.appBar.setTitle(stringsRepository.getString(R.string.invoice_settings_switch_payment_title))
        binding.appBar.setEndButtonListener {
            doOnBackPressed()
        }

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    doOnBackPressed()
                }
            })
    }

    fun doOnBackPressed() {
        findNavController().popBackStack()
    }
}
