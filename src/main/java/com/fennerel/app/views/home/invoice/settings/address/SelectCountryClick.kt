/*
 * A click handler that forwards each invocation to the view model's selectCountryClicked.
 */
package com.fennerel.app.views.home.invoice.settings.address

class SelectCountryClick(private val viewModel: InvoiceChangeAddressInternationalViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.selectCountryClicked()
    }
}
