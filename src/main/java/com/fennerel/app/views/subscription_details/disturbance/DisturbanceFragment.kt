/*
 * Shows the disturbances for one subscription. Mobile subscription types first get a device
 * location, asking for the fine location permission and for GPS to be switched on, then query
 * disturbances by coordinates; all other types query by subscription id. Results arrive through
 * the view model's disturbances LiveData and drive the animated loader to success or failure. The
 * loader's end callbacks then show the list, the empty view, or a failure text followed by a
 * delayed pop of the back stack. A separate button fetches a support link and opens it once
 * navigateLinkURL emits.
 */
package com.fennerel.app.views.subscription_details.disturbance

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.fennerel.analytics.commons.getAnalyticsName
import com.fennerel.analytics.commons.getAnalyticsSimpleName
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelView
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.extensions.requestPermissionWithRationale
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentDisturbanceBinding
import com.fennerel.app.views.subscription_details.disturbance.adapter.DisturbancesAdapter
import com.fennerel.commonCore.extensions.hasPermission
import com.fennerel.commonCore.providers.location.LocationProvider
import com.fennerel.commonCore.providers.location.LocationStatus
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.Disturbance
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DisturbanceFragment : BaseFragment() {

    /**
     * Built on each read from the subscription, in the same format as the view name sent from the
     * invoice button.
     */
    override val screen: String
        get() = String.format("%s - Disturbances", getAnalyticsSimpleName(subscription))
    override val screenv2: Screenv2 = Screenv2("sn_disturbances")

    override fun getLayout(): Int =
        R.layout.fragment_disturbance
    /**
     * Assigned in created, so resumed and every callback below rely on created having run first.
     */
    private lateinit var binding: FragmentDisturbanceBinding
    private val args: DisturbanceFragmentArgs by navArgs()
    private val viewModel: DisturbanceViewModel by viewModel()
    private val locationProvider: LocationProvider by inject()
    private val stringsRepository: StringsRepository by inject()
    /**
     * Reading stringsRepository here resolves it from Koin while the fragment instance is being
     * constructed.
     */
    private val adapter = DisturbancesAdapter(stringsRepository)
    /**
     * Lazy, so the navigation arguments are read only on first use, once they have been attached
     * to the fragment.
     */
    internal val subscription: Subscription by lazy { args.subscription }

    /**
     * Registered as a field because result launchers must be registered before the fragment
     * starts. If the permission is granted, GPS is checked and the code either shows the no-GPS
     * dialog or forces location updates. A denial closes the screen.
     */
    private var requestPermissions =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                if (!isGPSAvailable()) {
                    dialogNoGps()
                } else {
                    locationProvider.forceRequestLocationUpdates()
                }
            } else {
                findNavController().popBackStack()
            }
        }

    /**
     * Runs when the user comes back from the location settings opened by dialogNoGps. The result
     * code is ignored and GPS is checked again, so the dialog returns until GPS is on or the user
     * cancels.
     */
    private var requestLocationPermissions =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (!isGPSAvailable()) dialogNoGps()
            else locationProvider.forceRequestLocationUpdates()
        }

    override fun created(view: View) {
        super.created(view)
        // The binding must exist before the three calls below, since each of them touches views.
        binding = FragmentDisturbanceBinding.bind(boundView)

        supportLinks()
        requestDisturbance()
        initObservers()
    }

    override fun resumed() {
        // Re-applied on every resume. The end button simply closes the screen.
        binding.appBar.setup(endButtonListener = {
            findNavController().popBackStack()
        })
    }

    private fun supportLinks() {
        binding.buttonViewInvoice.setOnClickListener {
            // Each click records a view and a click event before fetching. The loader shown here
            // is hidden again in the navigateLinkURL observer.
            sendTo(
                fennerelView {
                    name = String.format("%s - Disturbances", getAnalyticsSimpleName(subscription))
                },
                tracker
            )
            sendTo(
                fennerelEvent {
                    action = EventAction.CLICK
                    label = "Disturbances - Start extended troubleshooting"
                    category = getAnalyticsName(subscription)
                },
                tracker
            )
            showBasicLoader()
            // The link is chosen by subscription type, not by subscription id.
            viewModel.fetchAndNavigateToLink(subscription.type)
        }
    }


    private fun isGPSAvailable(): Boolean {
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider counts, so network-only location still triggers the no-GPS dialog.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun requestDisturbance() {
        when (subscription.type.typeEnum) {
            SubscriptionType.Type.MOBILE_VOICE_POSTPAID,
            SubscriptionType.Type.MOBILE_VOICE_PREPAID,
            SubscriptionType.Type.MOBILE_BROADBAND -> {
                // The location observer is attached before updates are requested. For these types
                // the loader starts on location status rather than right away.
                locationObserver()
                requestLocationUpdatesIfPermissionGranted()
            }
            else -> {
                // No location wait is needed here, so the loader animation starts immediately.
                initAnimatedLoader()
                viewModel.getSubscriptionDisturbance(subscription.id)
            }
        }
    }

    private fun initObservers() {
        viewModel.disturbances.observe(this.viewLifecycleOwner) {
            // Loading states are ignored. The visible content changes only when the loader's end
            // animation calls back.
            when (it.status) {
                DataStatus.SUCCESS -> {
                    // Data is bound before success() so that toggleViews sees the filled items
                    // when the success animation ends.
                    bindData(it.data)
                    binding.loader.success()
                }
                DataStatus.ERROR -> {
                    binding.loader.failed()
                }
                else -> {}
            }
        }

        viewModel.navigateLinkURL.observe(viewLifecycleOwner) {
            hideBasicLoader()
            openLinkInBrowserAndRelogin(it)
        }
    }

    private fun bindData(disturbances: List<Disturbance>?) {
        // Null data leaves the adapter untouched. If it was never filled, toggleViews then shows
        // the empty view.
        if (disturbances == null) return
        binding.disturbances.adapter = adapter
        adapter.items = disturbances
        // The whole list is replaced, so the adapter is fully refreshed.
        adapter.notifyDataSetChanged()
    }

    private fun toggleViews() {
        // Null or empty items show the no-disturbances view. Otherwise the list is shown, with the
        // mobile alert visible only for the three mobile types.
        if (adapter.items.isNullOrEmpty()) {
            binding.animationView.hide()
            binding.noDisturbancesView.show()
        } else {
            binding.animationView.hide()
            binding.disturbancesViews.show()

            when (subscription.type.typeEnum) {
                SubscriptionType.Type.MOBILE_VOICE_POSTPAID,
                SubscriptionType.Type.MOBILE_VOICE_PREPAID,
                SubscriptionType.Type.MOBILE_BROADBAND -> {
                    binding.mobileAlert.show()
                }
                else -> {
                    binding.mobileAlert.hide()
                }
            }
        }
    }

    private fun initAnimatedLoader() {
        // Can run more than once per load, on both STARTED and NEW_LOCATION. Each call restarts
        // the animation and replaces the listener.
        binding.loader.startAnimation()
        binding.loader.animationListener = (object :
            AnimatedProgressView.AnimationEndListener {
            override fun afterFailedAnimationFinished() {
                displayFailedText()
            }

            override fun afterSuccessAnimationFinished() {
                toggleViews()
            }
        })
    }

    private fun dialogNoGps() {
        // OK opens the system location settings through requestLocationPermissions. Cancel leaves
        // the screen.
        MaterialAlertDialogBuilder(requireContext()).setTitle(getRepoString(R.string.no_gps_title))
            .setMessage(getRepoString(R.string.no_gps_description))
            .setPositiveButton(getRepoString(R.string.ok)) { _, _ ->
                requestLocationPermissions.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(getRepoString(R.string.cancel)) { _, _ ->
                findNavController().popBackStack()
            }.show()
    }

    private fun requestLocationUpdatesIfPermissionGranted() {
        // The dialog appears only when a context exists, fine location is already granted, and GPS
        // is off. In every other case the provider is asked for updates, with a lambda that
        // requests the permission with a snackbar rationale on Android M and above.
        if (context != null && context!!.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            && !isGPSAvailable()
        ) {
            dialogNoGps()
        } else {
            locationProvider.requestLocationUpdates {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requireActivity().requestPermissionWithRationale(
                        requestPermissions,
                        permissionRequest(), Manifest.permission.ACCESS_FINE_LOCATION
                    )
                }
            }
        }
    }

    private fun permissionRequest(): Snackbar {
        // The rationale snackbar's action relaunches the same permission request, so its outcome
        // is handled by the requestPermissions callback.
        return Snackbar.make(
            binding.mainLayout,
            getRepoString(R.string.disturbances_location_permission_rational),
            Snackbar.LENGTH_LONG
        )
            .setAction(
                getRepoString(R.string.settings)
            ) {
                requestPermissions.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
    }

    private fun locationObserver() {
        locationProvider.observe(this.viewLifecycleOwner) { location ->
            when (location.status) {
                LocationStatus.STARTED -> {
                    initAnimatedLoader()
                }
                LocationStatus.NEW_LOCATION -> {
                    initAnimatedLoader()
                    // Updates stop at the first fix that carries data, so only one disturbance
                    // query is sent. A fix without data keeps listening.
                    location.data?.let {
                        locationProvider.stop()
                        // The coordinates are passed as decimal strings, for example 52.1 and 4.3
                        // become "52.1" and "4.3".
                        viewModel.getLocationBaseDisturbance(
                            it.latitude.toString(), it.longitude.toString()
                        )
                    }
                }
                LocationStatus.NO_GPS_ENABLED -> dialogNoGps()
                else -> {}
            }
        }
    }

    private fun displayFailedText() {
        binding.status.setText(getRepoString(R.string.no_disturbance_failed))
        // The failure text stays visible for the default 2500 ms before the screen closes.
        actionWithDelay({ findNavController().popBackStack() })
    }

    /**
     * Startable action with delay
     *
     * @param action Action to start
     * @param longDelay Time for delay
     */
    private fun actionWithDelay(action: () -> Unit, longDelay: Long = 2500) {
        // Uses the fragment's lifecycle scope, not the view's. The coroutine is cancelled on
        // destroy, so the action is skipped if the fragment is destroyed before the delay ends.
        lifecycleScope.launch {
            delay(longDelay)
            action()
        }
    }

    private fun getRepoString(key: Int): String {
        return stringsRepository.getString(key)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates if the fragment is destroyed before a fix has arrived.
        locationProvider.stop()
    }
}
