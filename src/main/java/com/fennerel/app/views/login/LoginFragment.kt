/*
 * Drives the login screen. It shows one of three login forms: BankID on this device, BankID on
 * another device, or mobile number with password. The user switches between them from a bottom
 * sheet, and the screen reacts to results from the view model. created binds the layout and then
 * wires the observers, click listeners, text watchers and the sheet's shape and swipe callback, so
 * binding must exist before any of these run. The view model's loginMethod decides which form is
 * visible, which sheet item is highlighted and which screen event is sent. Remembered SSN and
 * number credentials are kept in AppPreferenceUtils under the companion keys: they are written
 * when a remember switch is turned on and read back when the matching form is rendered.
 */
package com.fennerel.app.views.login

import android.content.Intent
import android.graphics.Outline
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.reflect.TypeToken
import com.jakewharton.processphoenix.ProcessPhoenix
import com.fennerel.analytics.events.LoginEvents
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelProperty
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.LoginFragmentBinding
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.ScreenUtils
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonUI.extensions.loadUrl
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.views.SimpleListItem
import com.fennerel.commonUI.views.alert_banner.AlertBannersView
import com.fennerel.commonUI.views.alert_banner.Banner
import com.fennerel.domain.LoginMethod
import com.fennerel.domain.api.InitiateLoginParameters
import com.fennerel.domain.api.sessionId
import com.fennerel.domain.isValidPersonalIdentityNumber
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException

class LoginFragment :
    BaseFragment() {

    private val TAG = "LoginFragment"

    companion object {
        /**
         * Preference key for the remembered personal identity number, saved only after the field
         * passes isValidPersonalIdentityNumber and removed when the switch is turned off.
         */
        const val ssnKey = "PersonalNumber"
        /**
         * Preference key for number and password, stored together as one Gson JSON string of
         * InitiateLoginParameters.
         */
        const val numberPasswordKey = "credentialsNumber"
    }

    override fun getLayout() = R.layout.login_fragment

    private var _binding: LoginFragmentBinding? = null
    private val viewModel: LoginViewModel by viewModel()

    /**
     * Counts ACTION_DOWN touches on the logo and is never reset, so every touch from the sixth on
     * repeats the override and the restart.
     */
    private var ciamClicks = 0

    private val preferenceUtils: AppPreferenceUtils by inject()

    private val stringsRepository: StringsRepository by inject()

    private val appCoroutineScope: AppCoroutineScope by inject()

    /**
     * Id of the banner that showCmsAlerts removes from cmsAlerts before adding the current alerts.
     */
    private val errorTag = "error_tag"
    /**
     * Milliseconds that resetSwitch waits before unchecking a switch the user was not allowed to
     * turn on.
     */
    private val disallowedSwitchDelay = 250L

    /**
     * Non-null access to _binding; it throws if read before created has bound the layout.
     */
    private val binding: LoginFragmentBinding
        get() {
            return _binding!!
        }

    override fun created(view: View) {
        // Bound from boundView first, because every setup call below reads binding.
        _binding = LoginFragmentBinding.bind(boundView)
        // Only starts the request; the image is set later by the backgroundUrl observer registered
        // in setupObservers.
        viewModel.getBackgroundImageUrl()

        setupCmsAlertsListeners()
        setupObservers()
        setClickListeners()
        setRoundedCorners()
        setupTextWatchers()
        setupOnSwipeBehaviour()
    }

    private fun showCmsAlerts() {
        // When cmsAlerts is null, only the banner with errorTag is removed and nothing is added.
        val cmsAlerts = viewModel.cmsAlerts
        with(binding.cmsAlerts) {
            removeBanner(errorTag)
            cmsAlerts?.let { addAll(it) }
        }
    }

    private fun setupCmsAlertsListeners() {
        // A banner the user removes is reported to the view model by its id.
        binding.cmsAlerts.set(object : AlertBannersView.AlertBannerListener {
            override fun onItemRemoved(banner: Banner) {
                viewModel.dismissBanner(banner.id)
            }
        })
    }

    private fun setupTextWatchers() {
        // The watcher instances are not stored; each receives the input layout, the field and the
        // login button of its form.
        SsnTextWatcher(
            binding.bankIDOtherDevice.ssnInput,
            binding.bankIDOtherDevice.ssn,
            binding.bankIDOtherDevice.loginBankIdOtherDevice,
        )

        NumberLoginTextWatcher(
            binding.numberLogin.number,
            binding.numberLogin.password,
            binding.numberLogin.login,
        )
    }

    private fun setupObservers() {
        // Each emission re-renders the form, recolors the sheet items and sends one screen-view
        // event.
        viewModel.loginMethod.observe(viewLifecycleOwner) {
            renderLoginMethod(it)
            highlightLoginMethod(it)
            sendScreenEvent(it)
        }

        // Also fires when renderSavedSsn checks the switch from code, which saves the same SSN
        // again.
        binding.bankIDOtherDevice.rememberSSN.setOnCheckedChangeListener { _, isChecked ->
            ssnSwitchToggled(isChecked)
        }

        binding.numberLogin.savePassword.setOnCheckedChangeListener { _, isChecked ->
            passwordSwitchToggled(
                isChecked
            )
        }

        // The login button was disabled when the request started; both outcomes re-enable it
        // through stopNumberLoginSpinner.
        viewModel.numberPasswordLogin.observe(viewLifecycleOwner) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    sendTo(LoginEvents.loginEventMobileCompleted(), tracker)

                    // Null when the response or its user is null; the null is still passed on to
                    // getFeatureToggles.
                    val userId = it.data?.user?.prefixedPublicId

                    session.user = it.data?.user
                    session.sessionID = it.data?.sessionId()

                    stopNumberLoginSpinner()
                    viewModel.getFeatureToggles(userId)

                    Logx.v(TAG, "updateMarketingCloud (id: ${userId})")
                }

                DataStatus.ERROR -> {
                    sendNumberLoginErrorEvent(it.error)
                    stopNumberLoginSpinner()

                    // A 401 means wrong number or password; anything else gets the general message
                    val text =
                        if ((it.error as? HttpException)?.code() == 401) {
                            stringsRepository.getString(R.string.login_number_error_password_or_number)
                        } else {
                            stringsRepository.getString(R.string.login_number_error_general)
                        }

                    toggleNumberError(shouldShowError = true, text)
                }

                else -> {}
            }
        }

        // A missing URL and a failed request both end on login_fallback; the same drawable is also
        // passed to loadUrl.
        viewModel.backgroundUrl.observe(viewLifecycleOwner) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    val imageUrl = it.data?.url
                    if (imageUrl == null) {
                        binding.backgroundImage.setImageResource(R.drawable.login_fallback)
                    } else {
                        binding.backgroundImage.loadUrl(imageUrl, R.drawable.login_fallback)
                    }
                }

                DataStatus.ERROR -> {
                    binding.backgroundImage.setImageResource(R.drawable.login_fallback)
                }

                else -> {}
            }
        }

        // A false value leaves the banners as they are.
        viewModel.cmsUpdated.observe(viewLifecycleOwner) { isUpdated ->
            if (isUpdated) {
                showCmsAlerts()
            }
        }

        // The emitted value is destructured into the continue flag and the push authorization
        // status, which is forwarded unchanged.
        viewModel.continueAsSignedIn.observe(viewLifecycleOwner) { (shouldContinueAsSignedIn, pushNotificationsAuthorizationStatus) ->
            if (shouldContinueAsSignedIn) {
                continueAsSignedIn(pushNotificationsAuthorizationStatus)
            }
        }
    }

    /**
     * If the host activity is not a LoginActivity, the safe cast yields null and nothing happens.
     */
    private fun continueAsSignedIn(pushNotificationsAuthorizationStatus: String?) {
        (requireActivity() as? LoginActivity)?.startHomeScreen(pushNotificationsAuthorizationStatus)
    }

    /**
     * A null text keeps the previous message and changes only visibility, so the hide calls
     * (false, no text) leave the old text in place.
     */
    private fun toggleNumberError(shouldShowError: Boolean, text: String? = null) {
        text?.let { binding.errorNumberAlert.set(it) }
        binding.errorNumberAlert.isVisible = shouldShowError
    }

    /**
     * Login methods not named here send no screen event.
     */
    private fun sendScreenEvent(loginMethod: LoginMethod) {
        when (loginMethod) {
            LoginMethod.BANKID_SAME_DEVICE -> sendTo(LoginEvents.screenViewBankId(), tracker)
            LoginMethod.BANKID_OTHER_DEVICE -> sendTo(
                LoginEvents.screenViewBankIdOtherDevice(),
                tracker
            )

            LoginMethod.MOBILE_NUMBER -> sendTo(LoginEvents.screenViewNumberLogin(), tracker)
            else -> {}
        }
    }

    /**
     * Exactly one of the three containers is made visible, and the number error is hidden on every
     * switch. The other-device and number forms also refill any saved values.
     */
    private fun renderLoginMethod(loginMethod: LoginMethod) {
        when (loginMethod) {
            LoginMethod.BANKID_SAME_DEVICE -> {
                binding.bankID.root.isVisible = true
                binding.bankIDOtherDevice.root.isVisible = false
                binding.numberLoginContainer.isVisible = false
                toggleNumberError(shouldShowError = false)
            }

            LoginMethod.BANKID_OTHER_DEVICE -> {
                binding.bankID.root.isVisible = false
                binding.bankIDOtherDevice.root.isVisible = true
                binding.numberLoginContainer.isVisible = false
                renderSavedSsn()
                toggleNumberError(shouldShowError = false)
            }

            LoginMethod.MOBILE_NUMBER -> {
                binding.bankID.root.isVisible = false
                binding.bankIDOtherDevice.root.isVisible = false
                binding.numberLoginContainer.isVisible = true

                renderSavedNumberCredentials()
                toggleNumberError(shouldShowError = false)
            }

            else -> {}
        }
    }

    /**
     * Turning the switch off forgets the credentials. Turning it on saves them only when both
     * fields are non-empty; otherwise the switch is flipped back.
     */
    private fun passwordSwitchToggled(isChecked: Boolean) {
        if (!isChecked) {
            sendTo(LoginEvents.loginEventMobileRememberMeDisabled(), tracker)
            preferenceUtils.remove(numberPasswordKey)
        } else {
            val username = binding.numberLogin.number.text?.toString()
            val password = binding.numberLogin.password.text?.toString()

            if (username.isNullOrEmpty() || password.isNullOrEmpty()) {
                // The later isChecked = false calls this listener again with false, which removes
                // the key and sends the remember-me-disabled event.
                resetSwitch(binding.numberLogin.savePassword)

            } else {
                sendTo(
                    LoginEvents.loginEventMobileRememberMeEnabled(),
                    tracker
                )
                val loginCredentials = InitiateLoginParameters(username, password)

                // Serialized with the same explicit TypeToken type that
                // renderSavedNumberCredentials uses to read it back.
                val loginCredentialsAsJsonString = preferenceUtils.gson.toJson(
                    loginCredentials,
                    object : TypeToken<InitiateLoginParameters>() {}.type
                )

                preferenceUtils.save(numberPasswordKey, loginCredentialsAsJsonString)
            }
        }
    }

    /**
     * Same pattern as passwordSwitchToggled, but the condition is a valid personal identity number
     * rather than non-empty fields.
     */
    private fun ssnSwitchToggled(isChecked: Boolean) {
        if (!isChecked) {
            sendTo(
                LoginEvents.loginEventBankIdOtherDeviceRememberMeDisabled(),
                tracker
            )
            preferenceUtils.remove(ssnKey)
        } else {
            val ssn = binding.bankIDOtherDevice.ssn.text?.toString()

            if (ssn != null && ssn.isValidPersonalIdentityNumber()) {
                sendTo(
                    LoginEvents.loginEventBankIdOtherDeviceRememberMeEnabled(),
                    tracker
                )
                preferenceUtils.save(
                    ssnKey,
                    binding.bankIDOtherDevice.ssn.text?.toString() ?: ""
                )
            } else {
                resetSwitch(binding.bankIDOtherDevice.rememberSSN)
            }
        }
    }

    // Unchecks the switch again shortly after a toggle that is not allowed
    private fun resetSwitch(switchView: SwitchMaterial) =
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so the job is cancelled if the view is destroyed
            // before the delay ends.
            delay(disallowedSwitchDelay)
            switchView.isChecked = false
        }

    private fun renderSavedNumberCredentials() {
        // A missing key, JSON that does not parse, or a null result all end at the early return
        // and leave the fields untouched.
        val loginCredentialsParameters = try {
            val storedCredentialsAsJsonString = preferenceUtils.getString(numberPasswordKey)
            preferenceUtils.gson.fromJson<InitiateLoginParameters>(
                storedCredentialsAsJsonString,
                object : TypeToken<InitiateLoginParameters>() {}.type
            )
        } catch (e: Exception) {
            null
        } ?: return

        val numberLogin = binding.numberLogin

        numberLogin.number.setText(loginCredentialsParameters.username)
        numberLogin.password.setText(loginCredentialsParameters.password)
        // Checking the switch from code fires passwordSwitchToggled(true), which serializes the
        // just-filled values again.
        numberLogin.savePassword.isChecked = true
    }

    private fun renderSavedSsn() {
        // With nothing saved, the field and switch keep their current state.
        val storedSsn = preferenceUtils.getString(ssnKey) ?: return

        val bankIDOtherDeviceLogin = binding.bankIDOtherDevice

        bankIDOtherDeviceLogin.ssn.setText(storedSsn)
        bankIDOtherDeviceLogin.rememberSSN.isChecked = true
    }

    /**
     * resetAllTextColors clears the two items other than viewModel.loginMethod.value; the chosen
     * item is then given the active color.
     */
    private fun highlightLoginMethod(loginMethod: LoginMethod) {
        resetAllTextColors()
        highlight(
            when (loginMethod) {
                LoginMethod.BANKID_SAME_DEVICE -> binding.bottomSheet.bankID
                LoginMethod.BANKID_OTHER_DEVICE -> binding.bottomSheet.bankIdOtherDevice
                LoginMethod.MOBILE_NUMBER -> binding.bottomSheet.limited
                else -> null
            }
        )
    }

    /**
     * A null item changes no color.
     */
    private fun highlight(highlightedItem: SimpleListItem?) {
        highlightedItem?.setTitleColor(
            requireContext().resolveColor(R.attr.activeColor)
        )
    }

    private fun setClickListeners() {
        // Tapping anywhere on the collapsed sheet expands it.
        binding.bottomSheet.sheetRoot.setDebouncingOnClickListener {
            BottomSheetBehavior.from(binding.bottomSheet.sheetRoot).state = BottomSheetBehavior.STATE_EXPANDED
        }

        binding.bottomSheet.bankID.setDebouncingOnClickListener {
            changeMethodClick(LoginMethod.BANKID_SAME_DEVICE)
        }

        binding.bottomSheet.bankIdOtherDevice.setDebouncingOnClickListener {
            changeMethodClick(LoginMethod.BANKID_OTHER_DEVICE)
        }

        binding.bottomSheet.limited.setDebouncingOnClickListener {
            changeMethodClick(LoginMethod.MOBILE_NUMBER)
        }

        binding.numberLogin.createPassword.setDebouncingOnClickListener {
            val action =
                LoginFragmentDirections.actionLoginStartFragmentToCreatePasswordFragment()
            findNavController().navigate(action)
        }

        // The button stays disabled until the numberPasswordLogin observer reports success or
        // error.
        binding.numberLogin.login.setDebouncingOnClickListener {
            sendTo(LoginEvents.loginEventMobileInitiated(), tracker)
            toggleNumberError(shouldShowError = false)
            binding.numberLogin.login.isEnabled = false
            viewModel.loginWithNumberAndPassword(
                binding.numberLogin.number.text.toString(),
                binding.numberLogin.password.text.toString()
            )
        }

        binding.bankID.loginBankID.setDebouncingOnClickListener {
            sendTo(LoginEvents.loginEventBankIdThisDeviceInitiated(), tracker)
            // BankID on this device passes true and no SSN; the other-device path passes false
            // plus the validated SSN.
            initiateBankId(intentExtra = true)
        }

        binding.bankIDOtherDevice.loginBankIdOtherDevice.setDebouncingOnClickListener {
            sendTo(LoginEvents.loginEventBankIdOtherDeviceInitiated(), tracker)
            // An invalid SSN shows the field error inside validateSsn and stops here without
            // navigating.
            validateSsn()?.let { ssn ->
                initiateBankId(intentExtra = false, ssn = ssn)
            }
        }

        // Tapping the logo six times turns on the CIAM override and restarts the app
        binding.logo.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ciamClicks++
                if (ciamClicks >= 6) {
                    // The override is set before the restart so that it is in place when the new
                    // process starts.
                    session.setIsCiamEnabledOverride(true)

                    Toast.makeText(
                        requireContext(),
                        "Aktiverar CIAM och startar om...",
                        Toast.LENGTH_LONG
                    ).show()

                    // Launched in the app-wide scope, so the restart does not depend on this
                    // fragment's view lifecycle; it waits 200 ms before restarting.
                    appCoroutineScope.launch {
                        delay(200)
                        ProcessPhoenix.triggerRebirth(
                            requireActivity(),
                            Intent(requireActivity(), LoginActivity::class.java)
                        )
                    }
                }
            }

            // Returning false leaves the touch unconsumed, so the logo's normal touch handling
            // still runs.
            false
        }
    }

    private fun initiateBankId(intentExtra: Boolean, ssn: String? = null) {
        // The three navigation arguments are passed in order: the caller's flag, a fixed false,
        // and the optional SSN.
        val action = LoginFragmentDirections.actionLoginStartFragmentToBankIdLogin(
            intentExtra,
            false,
            ssn
        )
        findNavController().navigate(action)
    }


    /**
     * Returns the field text only when it is a valid personal identity number; a null or invalid
     * value sets the field error and returns null.
     */
    private fun validateSsn(): String? {
        binding.bankIDOtherDevice.ssn.text?.toString()?.let { ssn ->
            if (ssn.isValidPersonalIdentityNumber()) return ssn
        }
        showSsnErrorMessage()
        return null
    }

    private fun showSsnErrorMessage() {
        binding.bankIDOtherDevice.ssnInput.error =
            stringsRepository.getString(R.string.login_bank_id_invalid_ssn)
    }

    /**
     * Only re-enables the login button that the login click disabled.
     */
    private fun stopNumberLoginSpinner() {
        binding.numberLogin.login.apply {
            isEnabled = true
        }
    }

    /**
     * The form is rendered at once. Then the sheet collapses, and the view model update makes the
     * loginMethod observer render again, highlight the item and send the screen event.
     */
    private fun changeMethodClick(loginMethod: LoginMethod) {
        renderLoginMethod(loginMethod)
        hideBottomSheet()
        viewModel.updateLoginMethod(loginMethod)
    }

    private fun hideBottomSheet() {
        BottomSheetBehavior.from(binding.bottomSheet.sheetRoot).state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun setRoundedCorners() {
        // 16 dp converted to pixels for this device's density.
        val radius = ScreenUtils.pxFromDp(requireContext(), 16f)

        // The outline extends below the view so only the top corners are rounded
        binding.bottomSheet.sheetRoot.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null) return
                if (outline != null) {
                    // For example, a 1080 by 600 px sheet with a 48 px radius gets the rect
                    // 0,0,1080,648, so the lower rounded corners lie below the view and only the
                    // top corners show.
                    outline.setRoundRect(0, 0, view.width, (view.height + radius).toInt(), radius)
                }
            }
        }

        // Without clipToOutline the outline would not clip the sheet's content or background.
        binding.bottomSheet.sheetRoot.clipToOutline = true
    }

    private fun setupOnSwipeBehaviour() {
        with(BottomSheetBehavior.from(binding.bottomSheet.sheetRoot)) {
            // The sheet starts collapsed, matching the start colors that onSlide interpolates
            // from.
            state = BottomSheetBehavior.STATE_COLLAPSED
            addBottomSheetCallback(bottomSheetCallback)
        }
    }

    /**
     * A property initializer, so it is set at construction, well before created passes it to
     * addBottomSheetCallback.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {}

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // An offset of exactly 1 means fully expanded; the event is sent each time a slide
            // reaches that point.
            if (slideOffset == 1f) {
                sendTo(LoginEvents.screenViewMethodSwitcher(), tracker)
            }
            // Background and text colors follow slideOffset, blending from the start colors toward
            // the theme colors as the sheet opens.
            updateBackgroundColor(slideOffset)
            updateTextColor(slideOffset)
        }
    }

    private fun updateBackgroundColor(slideOffset: Float) {
        ScreenUtils.interpolateColor(
            slideOffset,
            resources.getColor(R.color.loginSwitcherStartColorBackground),
            requireContext().resolveColor(R.attr.foregroundColor),
        ).let { color -> binding.bottomSheet.sheetRoot.setBackgroundColor(color) }
    }

    /**
     * The item for the current method is skipped so that its active highlight is not overwritten.
     */
    private fun resetAllTextColors() {
        with(binding.bottomSheet) {
            val normalTitleColor = requireContext().resolveColor(R.attr.primaryBodyColor)
            when (viewModel.loginMethod.value) {
                LoginMethod.BANKID_SAME_DEVICE -> {
                    bankIdOtherDevice.setTitleColor(normalTitleColor)
                    limited.setTitleColor(normalTitleColor)
                }

                LoginMethod.BANKID_OTHER_DEVICE -> {
                    bankID.setTitleColor(normalTitleColor)
                    limited.setTitleColor(normalTitleColor)
                }

                LoginMethod.MOBILE_NUMBER -> {
                    bankID.setTitleColor(normalTitleColor)
                    bankIdOtherDevice.setTitleColor(normalTitleColor)
                }

                else -> {}
            }
        }
    }

    /**
     * The title always follows the slide, but the selected method's item is excluded so it keeps
     * its active color while the sheet moves.
     */
    private fun updateTextColor(slideOffset: Float) {
        val color = ScreenUtils.interpolateColor(
            slideOffset,
            resources.getColor(R.color.loginSwitcherStartColorText),
            requireContext().resolveColor(R.attr.primaryBodyColor)
        )

        binding.bottomSheet.title.setTextColor(color)

        when (viewModel.loginMethod.value) {

            LoginMethod.BANKID_SAME_DEVICE -> {
                binding.bottomSheet.bankIdOtherDevice.setTitleColor(color)
                binding.bottomSheet.limited.setTitleColor(color)
            }

            LoginMethod.BANKID_OTHER_DEVICE -> {
                binding.bottomSheet.bankID.setTitleColor(color)
                binding.bottomSheet.limited.setTitleColor(color)
            }

            LoginMethod.MOBILE_NUMBER -> {
                binding.bottomSheet.bankID.setTitleColor(color)
                binding.bottomSheet.bankIdOtherDevice.setTitleColor(color)
            }

            else -> {}
        }
    }

    private fun sendNumberLoginErrorEvent(error: Throwable?) {
        // The full stack trace is sent as the ERROR property; without a throwable, a fixed message
        // is used instead.
        val errorMessage = error?.stackTraceToString() ?: "Error signing in user."
        sendTo(
            LoginEvents.loginEventMobileError(
                properties {
                    fennerelProperty {
                        type = PropertyType.ERROR
                        value = errorMessage
                    }
                }
            ),
            tracker
        )
    }
}
