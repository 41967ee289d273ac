package com.fennerel.app.views.home.invoice.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each entry creates a new ViewModel through its factory object. `this` is the Koin scope that
 * supplies dependencies, and `it` holds the parameters the caller passed at injection.
 */
val invoiceModule: Module = module {
    viewModel {
        InvoiceViewModelFactory.invoke(this, it)
    }
    viewModel {
        TinkPaymentViewModelFactory.invoke(this, it)
    }
    viewModel {
        FinanceInvoiceViewModelFactory.invoke(this, it)
    }
    viewModel {
        RefundInfoViewModelFactory.invoke(this, it)
    }
    viewModel {
        RefundCharityOrganizationsViewModelFactory.invoke(this, it)
    }
    viewModel {
        RefundSelectBankViewModelFactory.invoke(this, it)
    }
    viewModel {
        RefundCheckFormViewModelFactory.invoke(this, it)
    }
    viewModel {
        RefundCharityViewModelFactory.invoke(this, it)
    }
    viewModel {
        RefundFillAccountViewModelFactory.invoke(this, it)
    }
    viewModel {
        RefundSelectPaymentMethodViewModelFactory.invoke(this, it)
    }
}
