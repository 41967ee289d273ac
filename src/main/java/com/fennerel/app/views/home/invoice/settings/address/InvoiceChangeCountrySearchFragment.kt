/*
 * Shows a searchable country list in a Compose screen under an app bar and hands the picked
 * country back to the previous screen. On creation it sets up the app bar, starts observing the
 * view model's chosen country and then asks the view model to load the list. Each country emitted
 * is passed to setNavigationResult under KEY, and the screen pops itself.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.utils.extensions.setNavigationResult
import com.fennerel.app.v2.R
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("ConstPropertyName")
class InvoiceChangeCountrySearchFragment : BaseComposeAppBarFragment() {
    private val viewModel: InvoiceChangeCountrySearchViewModel by viewModel()

    @Composable
    override fun createComposeComponent() {
        InvoiceChangeCountrySearchContent(viewModel)
    }

    override fun created(view: View) {
        super.created(view)

        // The back button leaves only this screen, while the end icon pops back to
        // invoiceSettingsDetailsFragment and keeps that destination on the stack.
        setupAppbar(
            showBackButton = true,
            titleResId = R.string.invoice_settings_change_address_title,
            showEndIconButton = true,
            backButtonListener = { findNavController().popBackStack() },
        ) { findNavController().popBackStack(R.id.invoiceSettingsDetailsFragment, false) }

        // The country flow emits only when a search result is clicked, so this closes the screen
        // once per pick.
        viewModel.country.asLiveData().observe(viewLifecycleOwner) {
            setNavigationResult(it, KEY)
            findNavController().popBackStack()
        }

        viewModel.getCountries()
    }

    companion object {
        /**
         * The previous screen must read the result under this same key.
         */
        const val KEY = "Country"
    }
}
