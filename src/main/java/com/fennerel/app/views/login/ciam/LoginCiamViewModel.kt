/*
 * Drives a login screen: it loads a background image with alert banners, starts a login by
 * clearing cookies, logging out and requesting an init response whose cookie seeds the session,
 * then verifies a token from the login flow. Each step publishes Data states (loading, then
 * success or error) on shared flows that the screen collects. initialize must run first, because
 * it starts the collector that turns init and verify errors into one CiamResult stream. A
 * successful verify or debug login stores the user, sets the analytics user id and refreshes
 * feature toggles before the user is announced.
 */
package com.fennerel.app.views.login.ciam

import android.app.Application
import android.webkit.CookieManager
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.LoginEvents
import com.fennerel.analyticsv2.events.LoginEventsv2
import com.fennerel.app.data.repository.CMSRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.LoginRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.launcher.LauncherActivity
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.ImageUrl
import com.fennerel.domain.ScreenType
import com.fennerel.domain.Session
import com.fennerel.domain.alert_banner.AlertBanner
import com.fennerel.domain.api.AuthenticationResponse
import com.fennerel.domain.api.CiamInitResp
import com.fennerel.domain.api.User
import com.fennerel.repository.CommonRepository
import com.fennerel.repository.FeatureTogglesRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.firstSuccessOrError
import com.fennerel.repository.utils.toData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import retrofit2.HttpException

class LoginCiamViewModel(
    linksRepository: LinksRepository,
    private val dispatchers: AppDispatchers,
    private val session: Session,
    private val loginRepository: LoginRepository,
    private val commonRepository: CommonRepository,
    private val featureTogglesRepository: FeatureTogglesRepository,
    private val application: Application,
    private val cmsRepository: CMSRepository
) : BaseViewModel(linksRepository, dispatchers) {


    private val TAG = "LoginCiamVM"

    val canReachBackendInLauncher = LauncherActivity.canReachBackend

    /**
     * Holds the background image result paired with the login banners, filled once by initialize.
     */
    private var _data =
        createSharedFlowCacheLast<Pair<Data<ImageUrl>, List<AlertBanner>>>()
    val data: SharedFlow<Pair<Data<ImageUrl>, List<AlertBanner>>> = _data


    private val _ciamLoginInit = createSharedFlowNoCache<Data<CiamInitResp>>()
    val ciamLoginInit = _ciamLoginInit.asSharedFlow()

    private val _ciamLoggedIn = createSharedFlowCacheLast<Data<User>>()
    val ciamLoggedIn = _ciamLoggedIn.asSharedFlow()

    private val _ciamResult = createSharedFlowCacheLast<CiamResultAndReason?>()
    val ciamResult: SharedFlow<CiamResultAndReason?> = _ciamResult.asSharedFlow()

    private val _debugLogin = createSharedFlowCacheLast<Data<Boolean>>()
    val debugLogin: SharedFlow<Data<Boolean>> = _debugLogin.asSharedFlow()

    /**
     * Guards initialize so its two coroutines are launched at most once per view model, however
     * often the screen calls it.
     */
    private val initMutex = AtomicBoolean(false)

    fun initialize() {
        // getAndSet returns the previous value, so only the first caller sees false and goes on.
        if (!initMutex.getAndSet(true)) {
            viewModelScope.launch(dispatchers.io) {
                // A null banner list becomes an empty list, so the pair is still emitted. The
                // image half carries the first success or the error.
                _data.tryEmit(
                    loginRepository.getLoginBackgroundUrl2()
                        .firstSuccessOrError() to (cmsRepository.getBanners(ScreenType.LOGIN)
                        ?: emptyList())
                )
            }

            viewModelScope.launch(dispatchers.io) {
                // Maps each init and verify emission to a result: errors become a CiamResult,
                // while loading or success become null, which clears the previous result
                // downstream.
                val ciamResult = merge(
                    _ciamLoginInit.map { dataCiamInitResp ->
                        if (dataCiamInitResp.isError()) CiamResult.ERROR_INIT else null
                    },
                    _ciamLoggedIn.map { dataUser ->
                        if (dataUser.isError()) {
                            //Reason for failure can be acquired by checking dataUser.error
                            if (dataUser.requireError() is HttpException && (dataUser.requireError() as HttpException).code() == 486) {
                                CiamResult.ERROR_AGE_LIMIT
                            } else if (dataUser.requireError() is HttpException && (dataUser.requireError() as HttpException).code() == 485) {
                                CiamResult.ERROR_CONTACT_CUSTOMER_SERVICES
                            } else {
                                CiamResult.ERROR_VERIFY
                            }
                        } else null
                    }
                )
                // Runs for the view model's lifetime, and a null result is forwarded as null
                // rather than wrapped.
                ciamResult.collect { _ciamResult.tryEmit(it?.let { CiamResultAndReason(it) }) }
            }
        }
    }

    fun onLoginClick() {
        if ("com.fennerel.selfservice".contains("mock")) {
            onDebugLogin("mock","mock")
            return
        }
        LoginEventsv2.initiateLogin().send()
        initCiamLogin()
    }

    fun initCiamLogin(): Job {
        return viewModelScope.launch(dispatchers.io) {
            Logx.v(TAG, "ciam init login")
            sendAnalyticsEvent(LoginEvents.loginEventBankIdThisDeviceInitiated())

            _ciamLoginInit.tryEmit(Data.loading())
            // Runs before logout and init, so the new init cookie is not mixed with a leftover
            // session.
            CookieManager.getInstance().removeAllCookies(null)//Clear possible existing session cookie
            // first() suspends until logout emits once, which keeps these steps in order.
            commonRepository.logout().first()

            // A timeout is treated as an error (Data.error)
            val resp = withTimeoutOrNull(20000) {
                loginRepository.initCiamLogin().first().toData()
            } ?: Data.error(IllegalStateException("Ciam init timeout"))

            if (resp.isSuccess()) {
                resp.requireSuccess().apply {
                    // The session takes its cookie and lifetime from the init response before the
                    // emit below, so collectors see a prepared session when success arrives.
                    session.updateSessionFromCookie(cookieName, cookieValue, cookieTimeToLiveInSeconds)
                    Logx.v(
                        TAG,
                        "ciam init success (timeout: ${session.sessionTimeoutTimestamp})"
                    )
                }
            } else {
                // Covers an error Data with no throwable, so the log always has an exception.
                val error =
                    resp.errorOrNull() ?: IllegalStateException("No ciam init error resp")
                Logx.ee(TAG, error, "ciam init error")
            }
            // Emitted on both success and error. An error here is mapped to ERROR_INIT by the
            // collector in initialize.
            _ciamLoginInit.tryEmit(resp)
        }
    }

    fun verifyCiamLoginResp(token: String): Job {
        return viewModelScope.launch(dispatchers.io) {
            Logx.v(TAG, "ciam verify token")
            _ciamLoggedIn.tryEmit(Data.loading())

            // Same 20-second limit as init, and a timeout is reported as an error.
            val loginResp = withTimeoutOrNull(20_000) {
                loginRepository.verifyCiamToken(token).first().toData()
            } ?: Data.error(IllegalStateException("Ciam verify timeout"))

            //Either success + not null user, or error
            if (loginResp.isSuccess() && loginResp.requireSuccess().user != null) {
                Logx.v(TAG, "ciam verify success")
                loginResp.requireSuccess().apply {
                    // Suspends until the feature toggles load or fail, so the user is announced
                    // only after that.
                    updateValuesOnLogin(this)
                    _ciamLoggedIn.tryEmit(Data.success(user))
                    sendAnalyticsEvent(LoginEvents.loginEventBankIdThisDeviceCompleted())
                }
            } else {
                val error = loginResp.errorOrNull() ?: IllegalStateException("No ciam verify error resp")
                Logx.ee(TAG, error, "ciam verify error")
                _ciamLoggedIn.tryEmit(Data.error(error))
            }
        }
    }

    /**
     * Order matters: the session user is set first so the public id check reads the new user, and
     * then toggles are refreshed for the new session.
     */
    private suspend fun updateValuesOnLogin(success: AuthenticationResponse) {
        session.user = success.user
        if (session.user?.publicId != null)
            FirebaseAnalytics.getInstance(application).setUserId(session.user?.publicId)
        onSessionIdUpdated()
    }

    private suspend fun onSessionIdUpdated() {
        // Poll for updated feature toggles list after retrieving a new session id.
        featureTogglesRepository.getFeatureToggles(true)
            .firstSuccessOrError()
    }

    /**
     * Lets the screen push a result directly, alongside the results derived from init and verify
     * errors.
     */
    fun onCiamResult(result: CiamResultAndReason) {
        _ciamResult.tryEmit(result)
    }

    fun onDebugLogin(username: String, password: String) {
        Logx.v(TAG, "debug login initiate")
        // The loading state is emitted before the coroutine starts.
        _debugLogin.tryEmit(Data.loading())
        viewModelScope.launch(dispatchers.default) {
            val resp = loginRepository.debugLogin(username, password).first().toData()
            if (resp.isSuccess()) {
                Logx.v(TAG, "debug login success")
                val authResp = resp.requireSuccess() as AuthenticationResponse
                // The cookie fields are required here, and the session is updated from them before
                // the user values are set, as in the init step.
                session.updateSessionFromCookie(
                    authResp.cookieName!!,
                    authResp.cookieValue!!,
                    authResp.timeToLiveInSeconds!!
                )
                updateValuesOnLogin(authResp)
                // A successful debug login is reported on ciamLoggedIn, like a verified login, not
                // on debugLogin.
                _ciamLoggedIn.tryEmit(Data.success(authResp.user))
            } else if (resp.isError()) {
                Logx.ee(TAG, resp.requireError(), "Debug login error")
                // The original error is only logged. Collectors receive a generic exception
                // instead.
                _debugLogin.tryEmit(Data.error(Exception("Debug login failure")))
            }
        }
    }
}
