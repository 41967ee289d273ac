/*
 * Keeps the splash screen up while five startup fetches run together: CMS content, feature
 * toggles, a Firebase dynamic link, strings and the login background image. Their first combined
 * result, capped at 15 seconds, goes into one shared flow that two observers split into a success
 * path and an error path. On success the CMS is stored in the session, an expired token forces a
 * logout, and the user is routed to home or login; on error the backend is marked unreachable and
 * the user goes to login. Deep links from the launch intent or from Firebase are saved to session
 * management for later screens and reported to analytics. A separate observer records this build's
 * version code in preferences whenever a 426 response is seen.
 */
package com.fennerel.app.views.launcher

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.gson.reflect.TypeToken
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelUrlParameter
import com.fennerel.analyticsv2.EventPropNames
import com.fennerel.analyticsv2.addAnalytics2SharedEventProps
import com.fennerel.app.MittFennerelApplication
import com.fennerel.app.core.error.RemoteErrorLogs
import com.fennerel.app.core.error.log
import com.fennerel.app.push.DeepLink
import com.fennerel.app.push.DeepLinkItem
import com.fennerel.app.utils.extensions.areNotificationsEnabled
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.app.views.login.LoginActivity
import com.fennerel.app.views.login.ciam.CiamResult
import com.fennerel.app.views.login.ciam.CiamResultAndReason
import com.fennerel.app.views.onboarding.OnBoardingActivity
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.LocaleManager
import com.fennerel.commonCore.TimeMeasure
import com.fennerel.commonCore.Tuple5
import com.fennerel.commonCore.extensions.combineLast5
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.Session
import com.fennerel.domain.SessionManagement
import com.fennerel.domain.api.CmsResponse
import com.fennerel.remote.interceptor.ErrorCodeResultLiveData
import com.fennerel.repository.CommonRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import retrofit2.HttpException

class LauncherActivity : AppCompatActivity() {

    private val TAG = "LauncherActivity"
    private val viewModel: LauncherViewModel by viewModel()
    private val session: Session by inject()
    private val preferenceUtils: AppPreferenceUtils by inject()
    private val loggingRepository: CommonRepository by inject()
    private val sessionManagement: SessionManagement by inject()
    private val dispatchers: AppDispatchers by inject()
    /**
     * The tracker is built by Koin with this activity passed in as a parameter.
     */
    private val tracker: AnalyticService by inject { parametersOf(this) }
    private val errorCodeResultLiveData: ErrorCodeResultLiveData by inject()
    private val appCoroutineScope: AppCoroutineScope by inject()
    lateinit var splash: SplashScreen

    @SuppressLint("MutatingSharedPrefs")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires installSplashScreen to run before super.onCreate,
        // which is why it comes first here.
        splash = installSplashScreen()
        super.onCreate(savedInstanceState)

        // Hold on with showing splash screen until startup fetch has completed
        splash.setKeepOnScreenCondition { true }

        // The intent's deep link is saved and the 426 listener is attached before setup starts any
        // network request, so a forced-update response from the startup fetches is not missed.
        handleIntent()
        forceUpdateListener()
        setup()
    }

    fun setup() {
        val measure = TimeMeasure()
        val cmsFlow = viewModel.fetchCMS()
        val ffFlow = viewModel.fetchFeatureToggles()
        // The dynamic link flow emits false if Firebase has not answered within 3000 ms, so it
        // cannot hold up the combined result past that.
        val dynamicLinkFlow = handleFirebaseDynamicLinks(timeout = 3000)
        val stringsFlow = viewModel.setupStrings()
        val loginBackgroundFlow = viewModel.fetchLoginBackgroundImage(3000)

        // Combine all fetch requests before initializing the rest of the app
        val combinedWithTimeout = flow {
            // If no combined tuple arrives within 15000 ms, tuple is null and the error branch
            // emits an IllegalStateException.
            val tuple = withTimeoutOrNull(15000) {
                combineLast5(
                    cmsFlow,
                    ffFlow,
                    dynamicLinkFlow,
                    stringsFlow,
                    loginBackgroundFlow
                ).first()
            }
            val cmsError = tuple?.first?.errorOrNull()
            // An HttpException from the CMS means the server answered, so it still counts as
            // success and is handled by the ERROR status branch below. Any other CMS error, such
            // as one with no response at all, or a timeout sends the flow down the error path.
            if (tuple != null && (cmsError == null || cmsError is HttpException)) {
                emit(Data.success(tuple))
            } else {
                emit(Data.error<Tuple5<Data<CmsResponse>, Data<Set<FeatureToggle>>, Boolean, Unit, Boolean>>(
                    tuple?.first?.error ?: IllegalStateException("Initial fetch timed out!")
                )
                )
            }
        }.shareIn(lifecycleScope, SharingStarted.Lazily)

        combinedWithTimeout
            .filter { it.isSuccess() }
            .map { it.requireSuccess() }
            .asLiveData()
            .observe(this) { (dataCms, dataFeatureToggle) ->
                Logx.v(TAG, "setup (took: $measure)")
                // A 401 on the feature toggle fetch is treated as an expired login token. The
                // logout happens before toNextScreen, so routing sees the session after logout.
                if (dataFeatureToggle.errorOrNull() is HttpException && (dataFeatureToggle.errorOrNull() as HttpException).code() == 401) {
                    Logx.v(TAG, "Expired login token, logout first")
                    session.logout()
                }
                // For any status other than SUCCESS or ERROR nothing happens: there is no
                // navigation, and the splash stays.
                when (dataCms.status) {
                    DataStatus.SUCCESS -> {
                        dataCms.data?.let {
                            session.cms = it
                        }
                        // The push dimension is refreshed only when the CMS loaded.
                        updateGoogleAnalyticsCustomPushDimension()
                        toNextScreen()
                    }
                    DataStatus.ERROR -> {
                        dataCms.error?.let {
                            it.log()
                        }
                        toNextScreen()
                    }
                    else -> {}
                }
            }

        combinedWithTimeout
            .filter { it.isError() }
            .asLiveData()
            .observe(this) { error ->
                canReachBackend = false
                // The user is sent to login whatever the session state, because the backend could
                // not be reached.
                startLoginScreen()
                RemoteErrorLogs.logCiamError(CiamResultAndReason(
                    CiamResult.ERROR_CANNOT_REACH_BACKEND,
                    "Could not reach backend, " +
                            "(error type: ${error.errorOrNull()?.javaClass?.simpleName}, " +
                            "error message: ${error.errorOrNull()?.message})"
                ))
            }
    }

    private fun forceUpdateListener() {
        errorCodeResultLiveData.result.asLiveData().observe(this) { errorCodeResult ->
            if (errorCodeResult.errorCode == 426) {
                val list = arrayListOf<Int>()
                // A missing or unparsable saved value leaves the list empty. For example, a saved
                // "[4990]" becomes "[4990,4998]" after the append below.
                val savedVersions: List<Int>? = try {
                    preferenceUtils.gson.fromJson<List<Int>>(
                        preferenceUtils.getString("forced_update_versions"),
                        object : TypeToken<List<Int>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
                savedVersions?.let {
                    list.addAll(it)
                }
                // Version code of this build
                list.add(4998)
                preferenceUtils.save(
                    "forced_update_versions",
                    preferenceUtils.gson.toJson(list, object : TypeToken<ArrayList<Int>>() {}.type)
                )
            }
        }
    }

    private fun handleIntent() {
        // Only the intent's data URI is handled here. Firebase dynamic links are resolved
        // separately inside setup.
        if (intent?.data != null) {
            Logx.v(TAG, "handle deeplink")
            intent?.data?.let { uri ->
                val deeplink = DeepLink.uriToDeeplinkPath(uri)
                handleDeeplink(deeplink, uri)
            }
        }
    }

    private fun handleFirebaseDynamicLinks(timeout: Long): Flow<Boolean> {
        return flow<Boolean> {
            // This deferred carries the Firebase Task callback into the coroutine so the flow can
            // wait on it with a timeout.
            val wait = CompletableDeferred<Boolean>()
            Logx.v(TAG, "handleFirebaseDynamicLinks start")
            Firebase.dynamicLinks
                .getDynamicLink(intent)
                .addOnCompleteListener(this@LauncherActivity) { task ->
                    if (task.isSuccessful) {
                        val deepLink = task.result?.link
                        Logx.v(TAG, "handleFirebaseDynamicLinks success (has link $deepLink)")
                        deepLink?.let {
                            handleDynamicLinkSuccess(deepLink)
                        }
                    } else {
                        Logx.v(TAG, "handleFirebaseDynamicLinks error")
                        handleDynamicLinkError(task.exception)
                    }
                    // The deferred is completed with true on both success and failure, so true
                    // means Firebase answered, not that a link was found.
                    wait.complete(true)
                }
            val completed = withTimeoutOrNull(timeout) {
                wait.await()
            }
            if (completed == null) {
                Logx.v(TAG, "handleFirebaseDynamicLinks failed due to timeout")
            }
            emit(completed ?: false)
        }.flowOn(dispatchers.io)
    }

    /**
     * Handles a link resolved by Firebase Dynamic Links; the target page is in the "page" query parameter
     */
    private fun handleDynamicLinkSuccess(deeplink: Uri) {
        handleDeeplink(deeplink.getQueryParameter("page"), deeplink)
    }

    private fun handleDeeplink(baseDeepLinkPath: String?, uri: Uri) {
        // Only a leading "tab/" and then a leading "/" are stripped: "tab/home" gives "home", but
        // "/tab/home" gives "tab/home". A null path saves nothing and only logs.
        baseDeepLinkPath?.removePrefix("tab/")?.removePrefix("/")?.let { pageId ->
            Logx.v(TAG, "handle deeplink success (page: $pageId)")
            sessionManagement.save("deeplink", pageId)
            val deepLink = DeepLink.fromId(pageId)
            // A deep link marked deep also stores the full URI with it, so later screens can read
            // more than the page id.
            if (deepLink.deep) {
                val deeperData = DeepLinkItem(deepLink, uri)
                sessionManagement.save("deeplink_deeper", deeperData)
            }

            fennerelEvent {
                category = "Global event"
                label = "Dynamic link"
                action = EventAction.CLICK
                properties = properties {
                    // The analytics event carries the link's raw query string.
                    add(fennerelUrlParameter {
                        query = uri.query
                    })
                }
            }.sendTo(tracker)
        } ?: run {
            Logx.v(TAG, "handle deeplink failed $uri")
        }
    }

    private fun handleDynamicLinkError(exception: java.lang.Exception?) {
        // The remote logging call passes the class name as its source along with the exception
        // text.
        loggingRepository.logToSplunk(
            LauncherActivity::class.simpleName.toString(),
            "Failed to get dynamic link $exception", true
        )
    }

    private fun updateGoogleAnalyticsCustomPushDimension() {
        // This checks the notification channel named "Marketing", not the app-wide setting used in
        // updateSharedEventProps.
        session.isPushEnabled = this.areNotificationsEnabled("Marketing")
    }

    /**
     * Returns true only the first time. The flag is saved before returning, so onboarding is
     * routed to at most once per install.
     */
    private fun onBoardingRouter(): Boolean {
        if (!preferenceUtils.getBoolean("\"on_boarding_shown\"")) {
            preferenceUtils.save("\"on_boarding_shown\"", true)
            return true
        }
        return false
    }

    private fun toNextScreen() {
        // Shared analytics properties are set before the next screen starts.
        updateSharedEventProps()
        // The choice between home and login depends only on whether the session holds a user.
        if (session.user != null) {
            startHomeScreen()
        } else {
            startLoginScreen()
        }
    }

    private fun startOnBoarding(toLogin: Boolean) {
        val intent = Intent(this, OnBoardingActivity::class.java).apply {
            // This extra tells onboarding whether login or home follows it.
            putExtra("to_login", toLogin)
        }
        startActivity(intent)
        finishAfterTransition()
    }

    private fun startHomeScreen() {
        if (onBoardingRouter()) {
            startOnBoarding(false)
        } else {
            startActivity(Intent(this, HomeActivity::class.java))
            finishAfterTransition()
        }
    }

    private fun startLoginScreen() {
        if (onBoardingRouter()) {
            startOnBoarding(true)
        } else {
            Intent(this, LoginActivity::class.java).apply {
                // With SINGLE_TOP, an existing LoginActivity at the top of the stack is reused
                // instead of being stacked again.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(this)
            }
            finishAfterTransition()
        }
    }

    private fun updateSharedEventProps() {
        val pushEnabled: Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()
        // If LocaleManager returns no language, the app locale decides: "sv" stays "sv", and
        // anything else, such as "de", becomes "en".
        val language = LocaleManager(this).getLocalLanguage()
            ?: if (MittFennerelApplication.localeManager.language == "sv") "sv" else "en"

        addAnalytics2SharedEventProps(EventPropNames.push_enabled, pushEnabled.toString())
        addAnalytics2SharedEventProps(EventPropNames.language, language)
    }

    companion object {
        /**
         * Starts as true and is only ever set to false, by the startup error path.
         */
        var canReachBackend: Boolean = true
    }
}
