/*
 * Shows the store finder screen as Compose content and passes it the view model, a location client
 * and three callbacks that open Google Maps navigation, the dialer or an email app through
 * intents. The location client is created in initialize. The Compose content reads it, so it must
 * be set before the content is built. If functional consent is missing, a consent dialog opens.
 * Every consent event is then checked again, and the screen closes if consent is still denied.
 * Fullscreen mode is turned on when the screen resumes and off when it stops.
 */
package com.fennerel.app.views.home.more.stores

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.fennerel.app.core.EventFlow
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.app.views.consent.ConsentActivity
import com.fennerel.app.views.consent.ConsentDialog
import com.fennerel.commonCore.logx.Logx
import com.fennerel.repository.ConsentRepository
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FindStoreFragment : BaseComposeAppBarFragment() {

    private val viewModel: FindStoreViewModel by viewModel()
    /**
     * Reading this before initialize assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    private val consentRepository: ConsentRepository by inject()
    private val eventFlow: EventFlow by inject()

    @Composable
    override fun createComposeComponent() {
        FindStoreContent(
            viewModel = viewModel,
            fusedLocationClient = fusedLocationClient,
            onNavigateToLocationClick = this::onNavigateToLocationClick,
            onPhoneClick = this::onPhoneClick,
            onEmailClick = this::onEmailClick,
        )
    }

    override fun initialize() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        // The user's answer is not returned here. It comes back later as a ConsentEvent, which
        // created observes.
        if (!consentRepository.consents.functional) ConsentActivity.showConsentDialog(requireContext(), ConsentDialog.DialogType.FIND_STORE)
    }

    override fun created(view: View) {
        setupAppbar(titleResId = R.string.find_store_title, showBackButton = true, backButtonListener = { findNavController().popBackStack() })

        // Leave the screen when the user declines the functional consent
        eventFlow._eventFlow.filterIsInstance<ConsentActivity.ConsentEvent>().asLiveData().observe(viewLifecycleOwner){
            // The repository is checked on every event, so an event that leaves consent granted
            // keeps the screen open.
            if(!consentRepository.consents.functional){
                findNavController().popBackStack()
                Toast.makeText(requireContext(), R.string.consent_find_store_declined_dialog_ANDROID, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun resumed() {
        fullscreen(true)
    }

    override fun stopped() {
        fullscreen(false)
    }

    private fun onNavigateToLocationClick(markerLatLng: LatLng) {
        // For example, LatLng(52.1, 4.3) becomes "google.navigation:q=52.1,4.3".
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=${markerLatLng.latitude},${markerLatLng.longitude}"))
        intent.setPackage("com.google.android.apps.maps") //set the app explicitly to Google Maps. Make sure that it exist first
        // resolveActivity returns null when no installed activity matches, and the toast replaces
        // a startActivity call that would throw ActivityNotFoundException.
        if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
        else {
            Toast.makeText(requireContext(), "You need to install Google Maps :(", Toast.LENGTH_LONG).show()
            Logx.eReport(IllegalStateException("No maps app available, find store!"))
        }
    }

    private fun onEmailClick(email: String) {
        val emailIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "*/*"
            // EXTRA_EMAIL expects a String array, so the single address is wrapped in one.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        }

        startActivity(emailIntent)
    }

    private fun onPhoneClick(number: String) {
        // ACTION_DIAL only fills in the number in the dialer and does not place the call, so it
        // needs no call permission.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")
        startActivity(intent)
    }
}
