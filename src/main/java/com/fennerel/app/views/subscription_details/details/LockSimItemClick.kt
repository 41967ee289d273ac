/*
 * Click handler for the lock-SIM item that opens SIM management with the view model's current SIM
 * data and subscription.
 */
package com.fennerel.app.views.subscription_details.details

internal class LockSimItemClick(
    private val isOngoingTransaction: Boolean,
    private val viewModel: DetailsViewModel
) : () -> Unit {
    override fun invoke() {
        // The flag is captured at construction, so a change in transaction state only takes effect
        // once a new handler is built.
        if (isOngoingTransaction) return
        // Passes null as the SIM data when simCard has not been set yet.
        viewModel.navigateToManageSim(viewModel.simCard?.data, viewModel.subscription)
    }
}
