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

import org.koin.core.module.dsl.new
import org.koin.dsl.module

// Each view model is registered as a factory in the root scope; constructor
// dependencies are resolved from the container.
val invoiceModule = module {
    // Order in this block doesn't matter; a definition is only resolved when something asks for
    // its type. Each lookup builds a fresh instance, so two requests for the same view model never
    // share state.
    factory(definition = { new(::InvoiceViewModel) })
    factory(definition = { new(::InvoicesSettingsViewModel) })
    factory(definition = { new(::InvoiceSettingsDetailsViewModel) })
    factory(definition = { new(::InvoiceSettingsChangePaymentMethodViewModel) })
    factory(definition = { new(::InvoiceSettingsSelectPaymentMethodViewModel) })
    factory(definition = { new(::SelectBankViewModel) })
    factory(definition = { new(::InvoiceRespiteViewModel) })
    factory(definition = { new(::InvoiceHandleOptionsViewModel) })
    factory(definition = { new(::SwishPaymentViewModel) })
    // Each refund step gets its own instance, so anything entered in one step is not seen by the
    // next unless it is passed along outside these objects.
    factory(definition = { new(::RefundInfoViewModel) })
    factory(definition = { new(::RefundSelectPaymentMethodViewModel) })
    factory(definition = { new(::RefundCharityOrganizationsViewModel) })
    factory(definition = { new(::RefundSelectBankViewModel) })
    factory(definition = { new(::RefundCheckFormViewModel) })
    factory(definition = { new(::RefundCharityViewModel) })
    factory(definition = { new(::RefundFillAccountViewModel) })
    factory(definition = { new(::TinkPaymentViewModel) })
    factory(definition = { new(::FinanceInvoiceViewModel) })
    factory(definition = { new(::FinanceInvoiceHandleOptionsViewModel) })
    // The address steps are separate factories too, so the start, summary and transaction screens
    // each get a new, independent instance.
    factory(definition = { new(::InvoiceChangeAddressStartViewModel) })
    factory(definition = { new(::InvoiceChangeAddressDomesticViewModel) })
    factory(definition = { new(::InvoiceChangeAddressSummaryViewModel) })
    factory(definition = { new(::InvoiceChangeAddressTransactionViewModel) })
    factory(definition = { new(::InvoiceChangeAddressDomesticInfoViewModel) })
    factory(definition = { new(::InvoiceChangeAddressInternationalViewModel) })
    factory(definition = { new(::InvoiceChangeCountrySearchViewModel) })
    // The merge flow works the same way: each of its four view models is created anew on every
    // request.
    factory(definition = { new(::MergeInvoicesStartViewModel) })
    factory(definition = { new(::MergeInvoicesSelectViewModel) })
    factory(definition = { new(::MergeInvoicesPreviewViewModel) })
    factory(definition = { new(::MergeInvoicesTransactionViewModel) })
    factory(definition = { new(::CheckInvoiceViewModel) })
    factory(definition = { new(::InstallmentAccountsViewModel) })
    factory(definition = { new(::InstallmentTransactionViewModel) })
}
