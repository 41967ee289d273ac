/*
 * Registers Koin view-model definitions for the invoice screens in one module, covering the
 * invoice, payment, refund, finance invoice, address change, merge, check and installment flows in
 * the imported packages. No line here builds a view model itself. Each passes a factory object
 * whose code creates the view model when a screen asks for it. The module does nothing until it is
 * loaded into the Koin container, and requesting any of these view models before then fails at
 * lookup.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.InvoiceHandleOptionsViewModel
import com.fennerel.app.views.home.invoice.InvoiceRespiteViewModel
import com.fennerel.app.views.home.invoice.InvoiceSettingsChangePaymentMethodViewModel
import com.fennerel.app.views.home.invoice.InvoiceSettingsDetailsViewModel
import com.fennerel.app.views.home.invoice.InvoiceSettingsSelectPaymentMethodViewModel
import com.fennerel.app.views.home.invoice.InvoiceViewModel
import com.fennerel.app.views.home.invoice.InvoicesSettingsViewModel
import com.fennerel.app.views.home.invoice.SelectBankViewModel
import com.fennerel.app.views.home.invoice.SwishPaymentViewModel
import com.fennerel.app.views.home.invoice.TinkPaymentViewModel
import com.fennerel.app.views.home.invoice.finance_invoice.FinanceInvoiceHandleOptionsViewModel
import com.fennerel.app.views.home.invoice.finance_invoice.FinanceInvoiceViewModel
import com.fennerel.app.views.home.invoice.installment.InstallmentAccountsViewModel
import com.fennerel.app.views.home.invoice.installment.InstallmentTransactionViewModel
import com.fennerel.app.views.home.invoice.manage.CheckInvoiceViewModel
import com.fennerel.app.views.home.invoice.refund.RefundCharityOrganizationsViewModel
import com.fennerel.app.views.home.invoice.refund.RefundCharityViewModel
import com.fennerel.app.views.home.invoice.refund.RefundCheckFormViewModel
import com.fennerel.app.views.home.invoice.refund.RefundFillAccountViewModel
import com.fennerel.app.views.home.invoice.refund.RefundInfoViewModel
import com.fennerel.app.views.home.invoice.refund.RefundSelectBankViewModel
import com.fennerel.app.views.home.invoice.refund.RefundSelectPaymentMethodViewModel
import com.fennerel.app.views.home.invoice.settings.address.InvoiceChangeAddressDomesticInfoViewModel
import com.fennerel.app.views.home.invoice.settings.address.InvoiceChangeAddressDomesticViewModel
import com.fennerel.app.views.home.invoice.settings.address.InvoiceChangeAddressInternationalViewModel
import com.fennerel.app.views.home.invoice.settings.address.InvoiceChangeAddressStartViewModel
import com.fennerel.app.views.home.invoice.settings.address.InvoiceChangeAddressSummaryViewModel
import com.fennerel.app.views.home.invoice.settings.address.InvoiceChangeAddressTransactionViewModel
import com.fennerel.app.views.home.invoice.settings.address.InvoiceChangeCountrySearchViewModel
import com.fennerel.app.views.home.invoice.settings.merge.MergeInvoicesPreviewViewModel
import com.fennerel.app.views.home.invoice.settings.merge.MergeInvoicesSelectViewModel
import com.fennerel.app.views.home.invoice.settings.merge.MergeInvoicesStartViewModel
import com.fennerel.app.views.home.invoice.settings.merge.MergeInvoicesTransactionViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Each view model is registered as a factory in the root scope through its factory object:
// constructor dependencies come from the container, runtime values from the injection parameters.
val invoiceModule = module {
    // Koin keys each definition by the view model type that the factory object returns, with no
    // qualifier here, so each class belongs on one line only. A second line for the same class
    // would clash with the first or replace it, depending on the container's override setting.
    // Line order does not matter, because definitions are resolved only when a screen requests
    // them.
    viewModel(definition = InvoiceViewModelFactory)
    viewModel(definition = InvoicesSettingsViewModelFactory)
    viewModel(definition = InvoiceSettingsDetailsViewModelFactory)
    viewModel(definition = InvoiceSettingsChangePaymentMethodViewModelFactory)
    viewModel(definition = InvoiceSettingsSelectPaymentMethodViewModelFactory)
    viewModel(definition = SelectBankViewModelFactory)
    viewModel(definition = InvoiceRespiteViewModelFactory)
    viewModel(definition = InvoiceHandleOptionsViewModelFactory)
    viewModel(definition = SwishPaymentViewModelFactory)
    // These seven lines cover the view models from the refund package. Koin's viewModel definition
    // keeps one instance per view-model store owner, so a screen gets the same instance back
    // across configuration changes, but separate owners get separate instances.
    viewModel(definition = RefundInfoViewModelFactory)
    viewModel(definition = RefundSelectPaymentMethodViewModelFactory)
    viewModel(definition = RefundCharityOrganizationsViewModelFactory)
    viewModel(definition = RefundSelectBankViewModelFactory)
    viewModel(definition = RefundCheckFormViewModelFactory)
    viewModel(definition = RefundCharityViewModelFactory)
    viewModel(definition = RefundFillAccountViewModelFactory)
    viewModel(definition = TinkPaymentViewModelFactory)
    // These two view models come from the finance_invoice package and are registered the same way
    // as the plain invoice ones above.
    viewModel(definition = FinanceInvoiceViewModelFactory)
    viewModel(definition = FinanceInvoiceHandleOptionsViewModelFactory)
    // These seven address-change view models come from settings.address and are listed in a
    // different order from the imports. Order has no effect on resolution. To add a screen, import
    // its view model and add one line that passes its factory object.
    viewModel(definition = InvoiceChangeAddressStartViewModelFactory)
    viewModel(definition = InvoiceChangeAddressDomesticViewModelFactory)
    viewModel(definition = InvoiceChangeAddressSummaryViewModelFactory)
    viewModel(definition = InvoiceChangeAddressTransactionViewModelFactory)
    viewModel(definition = InvoiceChangeAddressDomesticInfoViewModelFactory)
    viewModel(definition = InvoiceChangeAddressInternationalViewModelFactory)
    viewModel(definition = InvoiceChangeCountrySearchViewModelFactory)
    // These are the four merge-invoices view models from settings.merge. Any dependency their
    // factories ask the container for must also be registered in a loaded module, or creating the
    // view model fails at the moment the screen requests it.
    viewModel(definition = MergeInvoicesStartViewModelFactory)
    viewModel(definition = MergeInvoicesSelectViewModelFactory)
    viewModel(definition = MergeInvoicesPreviewViewModelFactory)
    viewModel(definition = MergeInvoicesTransactionViewModelFactory)
    viewModel(definition = CheckInvoiceViewModelFactory)
    // These are the two installment view models, and they are the last definitions in the module.
    viewModel(definition = InstallmentAccountsViewModelFactory)
    viewModel(definition = InstallmentTransactionViewModelFactory)
}
