/*
 * Subclasses of this base activity get the chosen locale and theme applied before creation, and
 * their own layout is inflated into a stub inside a shared root layout that also hosts alert
 * banners and a hard-update overlay. onCreate restores the last configuration, applies the theme,
 * sets the root content view, inflates the subclass layout and starts the connectivity banner. It
 * then runs the initializer hook and shows the update overlay if stored preferences ask for it. An
 * observer on API error codes writes that preference when a 426 arrives, so later activities show
 * the overlay at creation. Lifecycle callbacks log, send screen analytics and forward activity
 * results to a shared flow.
 */
package com.fennerel.app.core.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import com.google.gson.reflect.TypeToken
import com.jakewharton.processphoenix.ProcessPhoenix
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.UpdateNotificationsEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelView
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.sendAnalytics2Screen
import com.fennerel.app.MittFennerelApplication
import com.fennerel.app.core.ActivityResult
import com.fennerel.app.core.ActivityResultFlow
import com.fennerel.app.core.error.ErrorHandlingActivity
import com.fennerel.app.utils.ConnectivityDetector
import com.fennerel.app.utils.extensions.openLinkInBrowserAndReloginIfNeeded
import com.fennerel.app.utils.extensions.openMittFennerelInGooglePlay
import com.fennerel.app.utils.handleCourtineApiError
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityBaseBinding
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.LangUtility
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.commonUI.Theme
import com.fennerel.commonUI.ThemeManager
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.alert_banner.AlertBannersView
import com.fennerel.commonUI.views.alert_banner.Banner
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.domain.LinkProperties
import com.fennerel.domain.Session
import com.fennerel.remote.interceptor.ErrorCodeResultLiveData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseActivity : ErrorHandlingActivity, CommonMethods, AlertBannerMethods {

    /**
     * Last configuration seen in onConfigurationChanged or restored from saved state; it is handed
     * to the theme manager so a recreated activity makes the same light or dark decision, and it
     * is written back in onSaveInstanceState.
     */
    private var updatedConfiguration: Configuration? = null
    private val TAG = "BaseActivity"
    private val preferenceUtils : UserPreferenceUtils by inject<UserPreferenceUtils>()
    private val appPreferenceUtils : AppPreferenceUtils by inject<AppPreferenceUtils>()
    private val connectivityDetector: ConnectivityDetector by inject<ConnectivityDetector>()
    /**
     * The analytics service is resolved with this activity as its injection parameter.
     */
    val tracker: AnalyticService by inject { parametersOf(this) }
    val session: Session by inject()
    val themeManager: ThemeManager by inject()
    private val errorCodeResultLiveData : ErrorCodeResultLiveData by inject()

    private val activityResultFlow: ActivityResultFlow by inject()
    private val appCoroutineScope: AppCoroutineScope by inject()

    /**
     * Subclasses override these so onResume sends view events; a null value sends nothing for that
     * tracker.
     */
    open val screen: String? = null
    open val screenv2: Screenv2? = null

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)
    /**
     * Assigned in onCreate; reading either property before then throws
     * UninitializedPropertyAccessException, and boundView is only set once the stub inflates.
     */
    lateinit var rootBinding : ActivityBaseBinding
    lateinit var boundView: View

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped with the selected locale before super receives it, so every
        // resource lookup in this activity resolves in that language.
        val context = MittFennerelApplication.localeManager.setLocale(base)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        updatedConfiguration = savedInstanceState?.getParcelable(KEY_UPDATED_CONFIG)
        // The theme and the Compose dark flag are set before super.onCreate and setContentView so
        // the views inflate with the right theme.
        themeManager.applyThemeTo(this, updatedConfiguration)
        ComposeTheme.isDark = themeManager.isCurrentThemeDark(this, updatedConfiguration)
        super.onCreate(savedInstanceState)
        Logx.v(
            TAG,
            "create (class: ${this::class.simpleName}, screen: $screen, has state: ${savedInstanceState != null})"
        )
        LangUtility.resetActivityTitle(this)
        rootBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_base
        )
        // Must run after the root binding exists, because the stub it inflates lives in
        // activity_base.
        inflateView()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setupNoInternetConnectionBanner()
        // The subclass hook runs after inflation, so it can use boundView.
        initializer()
        handleHardNudgeIfNeeded()

        // The observer is bound to this activity's lifecycle; for a 426 the version constant is
        // appended to the stored list and written back even if it is already present, since
        // handleHardNudgeIfNeeded only checks membership.
        errorCodeResultLiveData.result.asLiveData().observe(this) {
            if (it.errorCode == 426) {
                // "Update is required"
                val prevVersions = ArrayList<Int>()
                prevHardUpdateVersions()?.let { versions -> prevVersions.addAll(versions) }
                prevVersions.add(HARD_NUDGE_VERSION)
                appPreferenceUtils.save(
                    PREF_FORCED_UPDATE_VERSIONS,
                    appPreferenceUtils.gson.toJson(prevVersions, object : TypeToken<ArrayList<Int>>() {}.type)
                )

                // Logged-in users are sent to login instead of seeing the overlay; logged-out
                // users get the view event and the overlay at once.
                if (session.isLoggedIn) displayLogin() else {
                    // The HardUpdateNudge is only shown for users that are logged out.
                    UpdateNotificationsEvents.hardUpdateAvailableView().sendTo(tracker)
                    showHardNudge()
                }
            }
        }
    }

    // Versions stored as requiring a forced update, or null if none can be read.
    private fun prevHardUpdateVersions(): List<Int>? = try {
        // Any exception while reading or parsing the stored JSON yields null, which
        // handleHardNudgeIfNeeded treats as no forced update.
        appPreferenceUtils.gson.fromJson<List<Int>>(
            appPreferenceUtils.getString(PREF_FORCED_UPDATE_VERSIONS),
            object : TypeToken<List<Int>>() {}.type
        )
    } catch (e: Exception) {
        null
    }

    /**
     * Called during onCreate, so the overlay state is decided each time an activity is created: a
     * stored list such as [4998] shows it, while null or a list without that value hides it.
     */
    fun handleHardNudgeIfNeeded() {
        val prevVersions = prevHardUpdateVersions()
        if (prevVersions != null && prevVersions.contains(HARD_NUDGE_VERSION)) {
            UpdateNotificationsEvents.hardUpdateAvailableView().sendTo(tracker)
            showHardNudge()
        } else {
            hideHardNudge()
        }
    }

    private fun showHardNudge() {
        // The overlay binding is nullable, so when the layout lacks it these calls do nothing.
        rootBinding.nudgeOverlay?.nudge?.show()
        // An empty listener makes the overlay clickable, so taps are consumed by it instead of
        // reaching the screen underneath.
        rootBinding.nudgeOverlay?.nudge?.setOnClickListener {  }
        rootBinding.nudgeOverlay?.action?.setOnClickListener {
            UpdateNotificationsEvents.hardUpdateAvailableClick().sendTo(tracker)
            openMittFennerelInGooglePlay()
        }
    }

    private fun hideHardNudge() {
        rootBinding.nudgeOverlay?.nudge?.hide()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatedConfiguration = newConfig
        // The stored configuration is replaced first, so a later save keeps the newest one.
        themeManager.updateThemeToMatchOS(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the bundle holds it when the platform stores state; onCreate
        // reads it back under the same key.
        outState.putParcelable(KEY_UPDATED_CONFIG, updatedConfiguration)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        screen?.let { screenName -> tracker.send(fennerelView { name = screenName }) }
        screenv2?.let { sendAnalytics2Screen(it) }
        Logx.v(TAG, "resume (class: ${this::class.simpleName}, screen: $screenv2)")
    }

    /**
     * All banner methods delegate to the AlertBannersView in the root layout.
     */
    override fun push(banner: Banner) {
        rootBinding.banners.add(banner)
    }

    override fun push(banners: List<Banner>) {
        rootBinding.banners.addAll(banners)
    }

    override fun removeBannerBy(tag: String) {
        rootBinding.banners.removeBanner(tag)
    }

    override fun removeAllBanners() {
        rootBinding.banners.removeAllBanner()
    }

    override fun removeBannersExcept(tags: ArrayList<String>) {
        rootBinding.banners.removeBannersExcept(tags)
    }

    override fun set(alertBannerListenerView: AlertBannersView.AlertBannerListener) {
        rootBinding.banners.set(alertBannerListenerView)
    }

    override fun onStart() {
        super.onStart()
        Logx.v(TAG, "start (class: ${this::class.simpleName}, screen: $screenv2)")
        // The nonOwnerUser hook runs on every start while the session is not the owner; its
        // default body does nothing.
        if (!session.isOwner) nonOwnerUser()
    }

    override fun onRestart() {
        super.onRestart()
        Logx.v(TAG, "restart (class: ${this::class.simpleName}, screen: $screenv2)")
    }

    override fun onPause() {
        super.onPause()
        Logx.v(TAG, "pause (class: ${this::class.simpleName}, screen: $screenv2)")
    }

    override fun onStop() {
        super.onStop()
        Logx.v(TAG, "stop (class: ${this::class.simpleName}, screen: $screenv2)")
    }

    companion object {
        private const val KEY_UPDATED_CONFIG = "updated-configuration-key"
        private const val PREF_FORCED_UPDATE_VERSIONS = "forced_update_versions"
        /**
         * Value written into and looked up in the forced-update preference list.
         */
        private const val HARD_NUDGE_VERSION = 4998
    }

    private fun inflateView() {
        // The listener is registered before inflate so boundView is captured from that inflation.
        rootBinding.stubView.setOnInflateListener { _, inflated ->
            boundView = inflated
        }
        // The stub proxy returns null once inflated, so a repeated call would neither change the
        // layout nor inflate again.
        rootBinding.stubView.viewStub?.apply {
            layoutResource = getLayout()
        }
        rootBinding.stubView.viewStub?.inflate()
    }

    fun updateTheme(newTheme: Theme) {
        themeManager.updateTheme(newTheme)
        // The restart is launched on the injected app-level scope, not this activity's lifecycle;
        // after 100 ms the process is restarted with HomeActivity as the first screen.
        appCoroutineScope.launch() {
            delay(100)
            ProcessPhoenix.triggerRebirth(this@BaseActivity, Intent(this@BaseActivity, HomeActivity::class.java))
        }
    }

    /**
     * Hook called once from onCreate after the subclass layout is inflated; empty by default.
     */
    open fun initializer() {
    }

    override fun displayLoading(loading: Boolean) {
    }

    @LayoutRes
    open fun getLayout(): Int {
        return contentLayoutId
    }

    override fun nonOwnerUser() {
    }

    override fun showError(mErrorMessage: String) {
    }

    override fun displayErrorMessage(message: String?, mException: Exception) {
        // The API error is turned into display text using the session, then passed to showError,
        // which subclasses override to present it.
        val error = handleCourtineApiError(message, mException, session)
        showError(error)
    }

    /**
     * Banner changes are only made while the activity is at least RESUMED; connectivity changes
     * seen in other states are ignored. The offline banner is tagged with the same string used for
     * removal, so reconnecting removes exactly that banner.
     */
    private fun setupNoInternetConnectionBanner(shouldObserveNetworkState: Boolean = true) {
        if (shouldObserveNetworkState) {
            connectivityDetector.observe(this, {
                if(it == ConnectivityDetector.ConnectivityModel.CONNECTED) {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        runOnUiThread {
                            val noInternetConnection = getString(R.string.no_internet_connection)
                            removeBannerBy(noInternetConnection)
                        }
                    }
                } else {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        runOnUiThread {
                            val noInternetConnection = getString(R.string.no_internet_connection)
                            push(
                                Banner(
                                    null,
                                    noInternetConnection,
                                    BannerType.ERROR,
                                    dismissible = false, tag = getString(R.string.no_internet_connection)
                                )
                            )
                        }
                    }
                }
            })
        } else {
            // Only reached when called with false; the call in onCreate uses the default true.
            connectivityDetector.removeObservers(this)
        }
    }

    fun openLinkInBrowserAndRelogin(properties: LinkProperties?) {
        // A null link shows the generic external-link error instead of opening anything.
        properties?.let {
            openLinkInBrowserAndReloginIfNeeded(linkProperties = it)
        } ?: run {
            val errorMessage = getString(R.string.error_open_external_link)
            showErrorMessage(errorMessage)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is posted after super handles it, so collectors of the shared flow also
        // receive it.
        activityResultFlow.postActivityResult(ActivityResult(requestCode, resultCode, data))
    }

    override fun onDestroy() {
        // Logged before super so the message precedes teardown.
        Logx.v(TAG, "destroy (class: ${this::class.simpleName}, screen: $screenv2)")
        super.onDestroy()
    }
}
