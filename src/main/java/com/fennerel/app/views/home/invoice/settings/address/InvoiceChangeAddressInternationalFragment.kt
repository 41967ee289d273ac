/*
 * Hosts the international address-change screen in Compose. Its view model is built from the
 * setting in the navigation arguments. The app bar's end button pops back to
 * invoiceSettingsDetailsFragment. A "Country" navigation result is passed to the view model, and
 * each destination the view model emits is navigated to.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.utils.extensions.getNavigationResultLiveData
import com.fennerel.app.v2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InvoiceChangeAddressInternationalFragment :
    BaseComposeAppBarFragment() {

    private val args: InvoiceChangeAddressStartFragmentArgs by navArgs()
    /**
     * Lazy, so the arguments are read only when the view model is first created, after the
     * fragment's arguments exist.
     */
    internal val setting by lazy { args.setting }
    private val viewModel: InvoiceChangeAddressInternationalViewModel by viewModel { parametersOf(setting) }

    @Composable
    override fun createComposeComponent() {
        InvoiceChangeAddressInternationalComposable(viewModel)
    }

    override fun created(view: View) {
        setupAppbar(
            showBackButton = true,
            titleResId = R.string.invoice_settings_change_address_title,
            showEndIconButton = true,
            endButtonListener = { findNavController().popBackStack(R.id.invoiceSettingsDetailsFragment, false) },
            backButtonListener = { findNavController().popBackStack() },
        )

        // Reads the current value once per created call instead of observing it, so a result set
        // while this view is showing is not applied here. A null LiveData or a null value skips
        // the update.
        getNavigationResultLiveData<String>("Country")?.value?.let {
            viewModel.updateCountryParam(it)
        }

        viewModel.navigation.asLiveData()
            .observe(viewLifecycleOwner) {
                findNavController().navigate(it)
            }
    }


}
