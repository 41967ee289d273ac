/*
 * Drives a BankID login or session-renewal screen: on creation it picks a loading or not-installed
 * state, wires up buttons and LiveData observers, then asks the view model to start a BankID order
 * for args.ssn. When the order starts, it launches the BankID app with the auto-start token
 * (this-device flow only) and then polls with the order's session id. A successful poll stores the
 * user in session and, for a normal login, logs in connected users, fetches feature toggles and
 * opens the home screen. In relogin mode, success and failure are shown through the animated
 * progress view, whose animation callbacks hand control to ReloginActivity. renderView is the one
 * place that toggles progress, download button and alert banner, and it also sets the cancel label
 * that sendCancelEvent later reads back to choose an analytics event.
 */
package com.fennerel.app.views.login

import android.content.res.Resources
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.LoginEvents
import com.fennerel.analytics.events.ReloginEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.core.error.RemoteErrorLogs
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.extensions.isAppInstalled
import com.fennerel.app.utils.extensions.openGooglePlayWith
import com.fennerel.app.utils.openBankIdApp
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.BankIdLoginFragmentBinding
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.getThemeColor
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.commonUI.views.alert_banner.Banner
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.domain.App
import com.fennerel.domain.api.AuthenticationResponse
import com.fennerel.domain.api.BankIdAuthenticationResponse
import com.fennerel.domain.api.BankIdStatus
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BankIdLoginFragment : BaseFragment() {
    /**
     * The three screen states; Error carries a message already resolved through StringsRepository,
     * not a resource id.
     */
    private sealed class ViewState {
        object Loading : ViewState()
        object BankIdNotInstalled : ViewState()
        data class Error(val message: String) : ViewState()
    }

    private val args: BankIdLoginFragmentArgs by navArgs()
    private val viewModel by viewModel<LoginViewModel>()
    /**
     * Read once and cached; it selects between login and relogin behaviour for analytics, success
     * handling and failure rendering.
     */
    private val isRelogin: Boolean by lazy { args.relogin }
    override val screen: String by lazy {
        if (isRelogin) "Renew login session - BankID loading" else "Login - BankID loading"
    }
    private val stringsRepository: StringsRepository
        by inject()

    private var _binding: BankIdLoginFragmentBinding? = null
    override fun getLayout() = R.layout.bank_id_login_fragment
    /**
     * Throws if used before created() has bound the view.
     */
    private val binding get() = _binding!!

    override fun created(view: View) {
        _binding = BankIdLoginFragmentBinding.bind(boundView)
        with(binding) {
            // The other-device flow never needs BankID installed locally, so it always shows
            // loading; on this device a missing app shows the download button instead, e.g.
            // methodBankIdOnThisDevice=true with the app absent renders BankIdNotInstalled.
            if (args.methodBankIdOnThisDevice.not()) {
                renderView(ViewState.Loading)
            } else {
                if (requireContext().isAppInstalled(App.BANK_ID.packageName)) {
                    renderView(ViewState.Loading)
                } else {
                    renderView(ViewState.BankIdNotInstalled)
                }
            }

            setupCLickListeners()
            setupObservers()
            // The order is opened once the screen waits for it, not while BankID must first be installed.
            if (!args.methodBankIdOnThisDevice || requireContext().isAppInstalled(App.BANK_ID.packageName)) {
                viewModel.initBankIdLogin(args.ssn, isRelogin)
            }

            // Only acts when the host is ReloginActivity; under any other activity the safe casts
            // give null and the callbacks just show the action button.
            progress.animationListener = (object :
                AnimatedProgressView.AnimationEndListener {
                override fun afterSuccessAnimationFinished() {
                    (activity as? ReloginActivity)?.handleSuccessRelogin()
                }

                // When the failure animation starts, the action button is repurposed to finish the
                // failed relogin.
                override fun onFailedAnimationStart() {
                    actionButton.setOnClickListener {
                        (activity as? ReloginActivity)?.handleFailedRelogin()
                    }
                    actionButton.show()
                }

                override fun afterFailedAnimationFinished() {
                    actionButton.show()
                }
            })
        }
    }

    private fun setupCLickListeners() {
        with(binding) {
            // The event is chosen from the label the button shows at tap time, so it must be read
            // before navigating away.
            cancel.setOnClickListener {
                sendCancelEvent(cancel.text.toString())
                findNavController().navigateUp()
            }

            downloadBankID.setOnClickListener {
                navigateToPlayStore()
            }
        }
    }

    private fun setupObservers() {
        // On success with non-null data, this-device flow launches BankID first and both flows
        // then start polling; null data is ignored. On error, relogin only plays the failure
        // animation, while login shows the START_FAILED banner.
        viewModel.bankIdInit.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                DataStatus.SUCCESS -> {
                    val data = resource.data ?: return@observe
                    if (args.methodBankIdOnThisDevice) {
                        navigateToTheBankIdApp(data)
                    }
                    beginBankIdPoll(data)
                }
                DataStatus.ERROR -> {
                    if (isRelogin) {
                        binding.progress.failed()
                    } else {
                        handleBankIdError(BankIdStatus.START_FAILED)
                    }
                }
                else -> Unit
            }
        }
        viewModel.bankIdStatus.observe(viewLifecycleOwner) { handleLoginBankIdStatus(it) }
        // Fires on both success and error, so feature toggles are fetched even without
        // connected-user data, with a null id in that case.
        viewModel.connectedUsers.observe(viewLifecycleOwner) { resource ->
            if (resource.status != DataStatus.LOADING) {
                viewModel.getFeatureToggles(resource.data?.prefixedPublicId)
            }
        }
        // The pair's first value is the go-ahead flag and the second the push identifier passed on
        // to the home screen.
        viewModel.continueAsSignedIn.observe(viewLifecycleOwner) { result ->
            if (result.first) {
                continueAsSignedIn(result.second)
            }
        }
    }

    private fun handleReloginSuccess() {
        with(binding) {
            progress.success()
            title.setCmsText(R.string.login_relogin_statusview_success_title)
            description.setCmsText(R.string.login_relogin_statusview_success_text)
        }
    }

    /**
     * A success only counts when both session fields are present; otherwise the screen stays in
     * its loading state. Relogin returns right after the success UI, skipping login analytics and
     * connected-user login.
     */
    private fun handleLoginBankIdStatus(resp: Data<AuthenticationResponse>) {
        when (resp.status) {
            DataStatus.SUCCESS -> {
                val data = resp.data ?: return
                if (data.sessionName != null && data.sessionValue != null) {
                    session.user = data.user
                    if (isRelogin) return handleReloginSuccess()
                    sendBankIdSuccessEvent()
                    viewModel.loginAllConnectedUsers(data.user!!)
                }
            }
            // Every error here is reported as UNKNOWN, whatever its cause.
            DataStatus.ERROR -> if (isRelogin) handleReloginBankIdFailure(BankIdStatus.UNKNOWN) else handleBankIdError(BankIdStatus.UNKNOWN)
            else -> Unit
        }
    }

    /**
     * Does nothing when the host activity is not a LoginActivity.
     */
    private fun continueAsSignedIn(pushIdentifier: String?) {
        (requireActivity() as? LoginActivity)?.startHomeScreen(pushIdentifier)
    }

    /**
     * Logs and tracks the status first, then replaces the screen with the Error state showing the
     * mapped message.
     */
    private fun handleBankIdError(status: BankIdStatus) {
        sendBankIdErrorEvent(status)
        renderView(ViewState.Error(stringsRepository.getString(errorMessageResFromStatus(status))))
    }

    /**
     * Tracks the resolved message text, then plays the failure animation and shows the same mapped
     * resource as CMS description.
     */
    private fun handleReloginBankIdFailure(status: BankIdStatus) {
        val errorMessage = stringsRepository.getString(errorMessageResFromStatus(status))
        ReloginEvents.reloginWithBankIdError(errorMessage).sendTo(tracker)

        binding.progress.failed()
        binding.title.setCmsText(R.string.login_relogin_statusview_error_title)
        binding.description.setCmsText(errorMessageResFromStatus(status))
    }

    /**
     * USER_CANCEL and CANCELLED share one message; any unlisted status, such as START_FAILED,
     * UNKNOWN or null, falls back to the generic unknown error.
     */
    private fun errorMessageResFromStatus(status: BankIdStatus?): Int {
        return when (status) {
            BankIdStatus.USER_CANCEL,
            BankIdStatus.CANCELLED -> R.string.login_bank_id_error_canceled
            BankIdStatus.TIMEOUT -> R.string.login_bank_id_error_timeout
            BankIdStatus.CLIENT_ERR -> R.string.login_bank_id_error_client
            BankIdStatus.CERTIFICATE_ERR -> R.string.login_bank_id_error_certificate
            BankIdStatus.ALREADY_IN_PROGRESS -> R.string.login_bank_id_error_already_in_progress
            BankIdStatus.INVALID_PERSON_NUMBER -> R.string.login_bank_id_invalid_ssn
            else -> R.string.login_bank_id_error_unknown
        }
    }

    /**
     * Stores the session id on the view model before polling starts; poll results arrive through
     * bankIdStatus.
     */
    private fun beginBankIdPoll(response: BankIdAuthenticationResponse) {
        viewModel.sessionId = response.sessionId
        viewModel.pollBankIdStatus()
    }

    /**
     * The open event is tracked only when openBankIdApp reports that the app was launched.
     */
    private fun navigateToTheBankIdApp(resource: BankIdAuthenticationResponse) {
        if (requireActivity().openBankIdApp(resource.autoStartToken)) {
            (if (isRelogin) {
                ReloginEvents.reloginWithBankIdOpenedBankIdApp()
            } else {
                LoginEvents.loginEventOpenBankId()
            }).sendTo(tracker)
        }
    }

    private fun navigateToPlayStore() {
        LoginEvents.loginEventDownloadBankId().sendTo(tracker)
        requireContext().openGooglePlayWith(App.BANK_ID)
    }

    /**
     * Each state sets progress, download button and alert explicitly, so switching states leaves
     * no stale visibility; Error clears earlier banners first, so repeated errors show a single
     * banner.
     */
    private fun renderView(state: ViewState) {
        renderBankIdLogo()
        when (state) {
            is ViewState.Loading -> {
                binding.progress.visibility = View.VISIBLE
                binding.downloadBankID.visibility = View.GONE
                binding.progress.startAnimation()
                binding.alert.visibility = View.GONE
            }
            is ViewState.BankIdNotInstalled -> {
                binding.progress.visibility = View.GONE
                binding.progress.stopAnimation()
                binding.downloadBankID.visibility = View.VISIBLE
                binding.alert.visibility = View.GONE
            }
            is ViewState.Error -> {
                binding.progress.visibility = View.GONE
                binding.progress.stopAnimation()
                binding.downloadBankID.visibility = View.GONE
                binding.alert.visibility = View.VISIBLE
                binding.alert.removeAllBanner()
                binding.alert.add(
                    Banner(message = state.message, typeAlert = BannerType.ERROR, dismissible = false)
                )
            }
        }
        setDescription(state)
        setCancelText(state)
    }

    /**
     * When the theme lacks the attribute, the lookup throws NotFoundException, which is swallowed
     * here.
     */
    private fun renderBankIdLogo() {
        try {
            binding.bankIdLogo.imageTintList =
                getThemeColor(requireContext(), R.attr.onlyForDarkTheme)
        } catch (e: Resources.NotFoundException) {
            // The logo keeps its default tint
        }
    }

    /**
     * Loading offers cancel; both other states offer return-to-login, and sendCancelEvent relies
     * on these two labels.
     */
    private fun setCancelText(viewState: ViewState) {
        binding.cancel.setCmsText(
            when (viewState) {
                is ViewState.Loading -> {
                    R.string.login_bank_id_cancel
                }
                is ViewState.BankIdNotInstalled,
                is ViewState.Error -> {
                    R.string.login_bank_id_return_to_login
                }
            }
        )
    }

    /**
     * Error uses the generic unknown text here, because the specific message is shown in the
     * banner; e.g. Loading in the other-device flow shows the other-device loading text.
     */
    private fun setDescription(viewState: ViewState) {
        val descriptionRes = when (viewState) {
            is ViewState.Loading -> {
                if (args.methodBankIdOnThisDevice) {
                    R.string.login_bank_id_description_loading
                } else {
                    R.string.login_bank_id_description_loading_other_device
                }
            }
            is ViewState.BankIdNotInstalled -> R.string.login_bank_id_not_installed
            else -> R.string.login_bank_id_error_unknown
        }
        binding.description.setCmsText(descriptionRes)
    }

    private fun sendBankIdSuccessEvent() {
        if (args.methodBankIdOnThisDevice) {
            LoginEvents.loginEventBankIdThisDeviceCompleted().sendTo(tracker)
        } else {
            LoginEvents.loginEventBankIdAnotherDeviceCompleted().sendTo(tracker)
        }
    }

    /**
     * Sends the status both to remote error logging and to analytics, tagged with the device flow.
     */
    private fun sendBankIdErrorEvent(error: BankIdStatus) {
        RemoteErrorLogs.logBankIdError(error)
        LoginEvents.bankIDErrorEvent(error, args.methodBankIdOnThisDevice).sendTo(tracker)
    }

    /**
     * Compares the shown label with the localized cancel and return strings: a cancel label in
     * this-device login sends the this-device fail event, a return label sends return-to-login. A
     * label matching neither sends nothing, and the other-device branch makes no relogin
     * distinction.
     */
    private fun sendCancelEvent(text: String) {
        if (args.methodBankIdOnThisDevice) {
            if (text == stringsRepository.getString(R.string.login_bank_id_cancel)) {
                (
                    if (isRelogin) {
                        ReloginEvents.reloginWithBankIdCancel()
                    } else {
                        LoginEvents.loginEventBankIdThisDeviceFail()
                    }
                ).sendTo(tracker)
            } else if (text == stringsRepository.getString(R.string.login_bank_id_return_to_login)) {
                (
                    if (isRelogin) {
                        ReloginEvents.reloginWithBankIdBackToLogin()
                    } else {
                        LoginEvents.loginEventBankIdThisDeviceReturnToLogin()
                    }
                ).sendTo(tracker)
            }
        } else {
            if (text == stringsRepository.getString(R.string.login_bank_id_cancel)) {
                LoginEvents.loginEventBankIdOtherDeviceCancel().sendTo(tracker)
            } else if (text == stringsRepository.getString(R.string.login_bank_id_return_to_login)) {
                LoginEvents.loginEventBankIdOtherDeviceReturnToLogin().sendTo(tracker)
            }
        }
    }
}
