/*
 * Shows an info text and a call-customer-service button inside a bottom sheet, with both texts
 * read from StringsRepository. The Compose content takes its dialog state from a view model scoped
 * to this screen. The sheet's toolbar is configured in onCreate through a
 * GenericBottomSheetDialogViewModel shared at activity scope. Pressing the button opens the
 * dialer, or on devices without telephony it resets the dialog state and shows the number in a
 * toast.
 */
package com.fennerel.app.views.subscription_details.details

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import com.fennerel.app.core.ui.BaseComposeFragment
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CancelSubscriptionNotSupportedFragment : BaseComposeFragment() {

    /**
     * Resolved against the activity, so other fragments in that activity get this same instance
     * and see the toolbar state set here.
     */
    private val bottomSheetViewModel by sharedViewModel<GenericBottomSheetDialogViewModel>(
        owner = { requireActivity() },
    )
    private val viewModel: CancelSubscriptionNotSupportedViewModel by viewModel()
    private val stringsRepository by inject<StringsRepository>()

    @Composable
    override fun createComposeComponent() {
        CancelSubscriptionNotSupported(
            infoText = stringsRepository.getString(R.string.subscription_details_cancell_info_text),
            buttonText = stringsRepository.getString(R.string.general_call_customer_service),
            onClickCallSupport = ::onClickCallSupport,
            viewModel = viewModel
        )
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        setupBottomSheetToolbar()
    }

    /**
     * clear() runs first so the shared sheet is reconfigured from its cleared state rather than on
     * top of another screen's settings. The end button becomes a close icon whose action sets
     * clearAndDismiss.
     */
    private fun setupBottomSheetToolbar() = with(bottomSheetViewModel) {
        clear()
        toolbarSmallTitle.value = stringsRepository.getString(R.string.subscription_details_link_cancellation)
        showToolbarBackButton.postValue(false)
        showToolbarEndButton.value = true

        setEndButtonIcon.value = R.drawable.ic_close_with_circle.toDrawable(requireContext())
        setEndButtonAction.value = { clearAndDismiss.value = true }
    }

    internal fun onClickCallSupport() {
        // Dial directly when the device can make calls, otherwise show the number instead
        if (context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) == true) {
            startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.fromParts("tel", "55501", null)
                )
            )
        } else {
            // Only this fallback path resets showDialog to false; the dialer path leaves it
            // unchanged.
            viewModel.onDialogDismiss()
            Toast.makeText(context, "Call 55501 for support", Toast.LENGTH_LONG).show()
        }
    }
}
