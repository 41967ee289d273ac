/*
 * Runs the login start screen and a web-based sign-in flow through LoginCiamViewModel. Actions
 * from the Compose content go to the fragment, and view-model flows drive navigation. A successful
 * login-init result opens a web view with the JS bridge enabled, and a successful logged-in result
 * passes the user's prefixed public id to the host activity. The web view's result and URL come
 * back as a navigation result; the URL's "code" query parameter is sent for verification, and
 * every outcome is also reported to the view model. viewModel.initialize runs in initialize, while
 * all observers are registered in created and bound to the view lifecycle.
 */
package com.fennerel.app.views.login.ciam

import android.net.Uri
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.LoginEvents
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.LoginEventsv2
import com.fennerel.app.core.error.RemoteErrorLogs
import com.fennerel.app.core.ui.BaseComposeFragment
import com.fennerel.app.utils.extensions.getNavigationResultLiveData
import com.fennerel.app.utils.extensions.safeNavigate
import com.fennerel.app.views.home.more.debug.PublicDebugRouterFragment
import com.fennerel.app.views.login.LoginActivity
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.logx.FileLoggerx
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginCiamFragment : BaseComposeFragment() {
    private val viewModel by viewModel<LoginCiamViewModel>()
    private val fileLoggerx by inject<FileLoggerx>()
    private val appDispatchers by inject<AppDispatchers>()

    override val screenv2: Screenv2 = Screenv2("login_start")

    @Composable
    override fun createComposeComponent() {
        LoginCiamContent(
            viewModel = viewModel,
            onSupportLogsClick = {
                onSupportLogsClick(it)
            }
        )
    }

    private fun onSupportLogsClick(onFinished: () -> Unit) {
        // Exports on the main dispatcher because it needs the activity; onFinished is handed
        // through unchanged.
        lifecycleScope.launch(appDispatchers.main) {
            PublicDebugRouterFragment.exportLogsToZipAndShare(fileLoggerx, requireActivity(), onFinished)
        }
    }

    override fun initialize() {
        viewModel.initialize()
    }

    override fun created(view: View) {
        // Directions from the view model are passed straight to navigate, unlike the web view step
        // below, which goes through safeNavigate.
        viewModel.navigateDirectionFlow.asLiveData().observe(viewLifecycleOwner) { directions ->
            findNavController().navigate(directions)
        }

        viewModel.ciamLoginInit.asLiveData().observe(viewLifecycleOwner) { ciamInit ->
            ciamInit.whenSuccess { resp ->
                findNavController().safeNavigate(
                    LoginCiamFragmentDirections.actionLoginCiamFragmentToWebView(
                        url = resp.url,
                        useJSBridge = true
                    )
                )
            }
        }

        // If getNavigationResultLiveData returns null, no web view result is observed at all.
        getNavigationResultLiveData<Pair<CiamResult, String?>>()?.observe(viewLifecycleOwner) {
            val (result, url) = it
            // A null URL gives a null code, and runCatching turns a parse failure into null
            // instead of throwing.
            val code = runCatching {
                url?.let(Uri::parse)?.getQueryParameter("code")
            }.getOrNull()

            // Example: OK with a URL ending in "?code=abc" verifies "abc" and reports OK; OK with
            // no code reports UNKNOWN with a fixed reason.
            if (result == CiamResult.OK && code != null) {
                viewModel.verifyCiamLoginResp(code)
                viewModel.onCiamResult(CiamResultAndReason(result))
            } else {
                sendAnalyticsEvent(LoginEvents.loginEventBankIdThisDeviceFail())

                if (result == CiamResult.OK) {
                    viewModel.onCiamResult(
                        CiamResultAndReason(CiamResult.UNKNOWN, reason = "Could not parse code from successful CIAM web flow!")
                    )
                } else {
                    // For a non-OK result the returned URL, possibly null, becomes the reason.
                    viewModel.onCiamResult(CiamResultAndReason(result, reason = url))
                }
            }
        }

        viewModel.ciamLoggedIn.asLiveData().observe(viewLifecycleOwner) { loggedIn ->
            loggedIn.whenSuccess { user ->
                LoginEventsv2.completedLogin().send()
                (requireActivity() as? LoginActivity)?.startHomeScreen(user.prefixedPublicId)
            }
        }

        viewModel.ciamResult.asLiveData().observe(viewLifecycleOwner) { result ->
            RemoteErrorLogs.logCiamError(result)
        }

        observeLinkNavigationFlows(viewModel)
    }
}
