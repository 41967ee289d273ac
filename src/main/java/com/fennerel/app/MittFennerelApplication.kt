/*
 * Boots the application process, skipping all setup in the ProcessPhoenix restart process. It
 * starts Koin, then passes Koin-provided strings and analytics services to global holders before
 * anything else reads them. Consent changes are collected on the shared app coroutine scope and
 * switch Firebase, BlueConic and the Google Analytics tracker on or off, while device details are
 * logged at once and sent again after a delay. The locale is applied in attachBaseContext and
 * reapplied on configuration changes through a companion-held LocaleManager. A process lifecycle
 * observer reports each foregrounding to the tracker field that onCreate sets.
 */
package com.fennerel.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.euicc.EuiccManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.halebop.selfservice.v2.network.domain.logging.AndroidLegacyLogger
import com.jakewharton.processphoenix.ProcessPhoenix
import com.medallia.digital.mobilesdk.MDExternalError
import com.medallia.digital.mobilesdk.MDResultCallback
import com.medallia.digital.mobilesdk.MedalliaDigital
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.commons.globalEvent
import com.fennerel.analytics.compose.setupGlobalAnalyticsService
import com.fennerel.analytics.enums.TrackerType
import com.fennerel.analytics.models.addCustomAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.providers.BlueConicProvider
import com.fennerel.analytics.providers.Tracker
import com.fennerel.analyticsv2.Analytics
import com.fennerel.analyticsv2.setuoGlobalAnalytics2
import com.fennerel.app.core.koin.appComponent
import com.fennerel.app.core.logging.AndroidLogger
import com.fennerel.app.core.logging.LifecycleLogger
import com.fennerel.app.core.logging.logDebug
import com.fennerel.app.core.logging.logWarning
import com.fennerel.app.core.logging.trimMemoryLevelName
import com.fennerel.app.push.MarketingCloud
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.LocaleManager
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonUI.views.compose_components.setupGlobalCmsStrings
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.SessionManagement
import com.fennerel.domain.logging.DomainLogger
import com.fennerel.domain.logging.Layer
import com.fennerel.domain.logging.LegacyLogger
import com.fennerel.domain.logging.Tag
import com.fennerel.prepaidTopUp.PrepaidTopUpsRepository
import com.fennerel.repository.CommonRepository
import com.fennerel.repository.ConsentRepository
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.get
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named

class MittFennerelApplication : Application(), LifecycleObserver {
    /**
     * Created lazily from this instance on first use, by enableLogging or onTrimMemory.
     */
    private val tag: Tag by lazy { Tag(Layer.UNSPECIFIED, this) }
    /**
     * Koin's inject is lazy, so the repository is resolved only when first read in onCreate, after
     * startKoin; reading it earlier would fail because no Koin context exists yet.
     */
    private val topUpsRepository by inject<PrepaidTopUpsRepository>()
    private var marketingCloud: MarketingCloud? = null
    /**
     * Assigned in onCreate before the lifecycle observer is registered, so onAppForegrounded
     * always finds it initialised.
     */
    private lateinit var tracker: AnalyticService

    override fun onCreate() {
        super.onCreate()

        // The phoenix process exists only to relaunch the app, so returning here keeps it from
        // starting Koin, analytics and SDKs a second time.
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            return
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true

        // Must run before every getKoinScope call below and before topUpsRepository is read.
        startKoin {
            androidContext(this@MittFennerelApplication)
            modules(appComponent)
        }
        // The global strings and both analytics holders are set before appStartLog and the consent
        // observer run.
        setupGlobalCmsStrings(getKoinScope().get<StringsRepository>())

        setupGlobalAnalyticsService(getKoinScope().get<AnalyticService>())

        setuoGlobalAnalytics2(getKoinScope().get<Analytics>())
        appStartLog()

        observeConsentChanges()
        tracker = getKoinScope().get<AnalyticService>()
        marketingCloud = MarketingCloud(
            application = this,
            sessionManagement = getKoinScope().get<SessionManagement>(),
            commonRepository = getKoinScope().get<CommonRepository>()
        )
        // Registered after tracker is assigned, because the ON_START handler reads it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        enableLogging()
        topUpsRepository.initialise()
        setupMedallia()
    }

    private fun setupMedallia() {
        val accessToken = "YOUR_MEDALLIA_API_TOKEN"
        MedalliaDigital.init(this,
        accessToken,
        object: MDResultCallback {
            override fun onSuccess() {
                Logx.v(tag = "Medallia setup", message = "Success")
            }

            override fun onError(error: MDExternalError) {
                Logx.e(tag = "Medallia setup", message = "Error: ${error.errorCode}")
            }
        })
    }

    private fun appStartLog() {
        val logx = getKoinScope().get<Logx>()
        val repository = getKoinScope().get<CommonRepository>()
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val device = Build.DEVICE
        val androidVersionInt = Build.VERSION.SDK_INT
        // Any exception, a missing service or a null isEnabled all collapse to false.
        val esimSupported = runCatching {
            (getSystemService(Context.EUICC_SERVICE) as? EuiccManager)?.isEnabled
        }.getOrNull() ?: false  //enabled
        // Stays nullable: null when the service is missing or the call throws, for example a
        // SecurityException without phone-state permission, true only for a non-empty subscription
        // list.
        val esimActivated = runCatching {
            (getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager)?.activeSubscriptionInfoList?.isNotEmpty() == true
        }.getOrNull()
        logx.v(
            tag = "Main",
            message = "Start app (vi: 4998, vn: 2024.10.1.4998, avi: $androidVersionInt, tz: ${TimeZone.getDefault().id}, ms: ${System.currentTimeMillis()})"
        )
        logx.v(
            tag = "Main",
            message = "Device info (device: $device, model: $model, manufacturer: $manufacturer)"
        )
        logx.v(
            tag = "Main",
            message = "Device capabilities (esim supported: $esimSupported)"
        )
        // Runs on the app scope so the five-second wait does not block onCreate; the values
        // captured above are sent unchanged.
        getKoinScope().get<AppCoroutineScope>().launch {
            delay(5000)
            repository.logToSplunk(
                tag = "android_app_start_mitt_fennerel_se",
                message = "model=${model.splunkSanitize()}, manufacturer=${manufacturer.splunkSanitize()}, device=${device.splunkSanitize()}, androidVersionInt=$androidVersionInt, esimSupported=$esimSupported, esimActivated=$esimActivated",
                isError = false
            )
        }

    }

    private fun observeConsentChanges() {
        getKoinScope().get<AppCoroutineScope>().launch {
            // Consents are first read after a 200 ms pause, and collection then lasts as long as
            // the app scope.
            delay(200L)
            val repository = getKoinScope().get<ConsentRepository>()
            repository.consentsFlow.collect { consents ->
                if (repository.hasAnswered()) {
                    val blueConicFlag = getKoinScope().get<Set<@JvmSuppressWildcards FeatureToggle>>()
                        .get(FeatureTogglesRepositoryImpl.FeatureToggleValues.BLUE_CONIC_ANALYTICS)
                    Logx.v(
                        tag = "ConsentFlow",
                        message = "Consents updated (blueconic flag: $blueConicFlag, consents: $consents)"
                    )
                    FirebaseAnalytics.getInstance(this@MittFennerelApplication)
                        .setAnalyticsCollectionEnabled(consents.analytics)
                    // Both conditions are required: with the toggle on but marketing consent off,
                    // BlueConic is disabled.
                    getKoinScope().get<BlueConicProvider>().isEnabled =
                        blueConicFlag && consents.marketing
                    getKoinScope().get<Tracker>(named(TrackerType.TRACKER_GOOGLE_ANALYTICS))
                        .setEnabled(consents.analytics)
                }
            }
        }
    }

    private fun String.splunkSanitize(): String {
        // Lower-cases the value and turns each '=', ',' or space into '_', so "Pixel 7, Pro"
        // becomes "pixel_7__pro" and cannot break the key=value pairs in the message.
        return this.lowercase(Locale.getDefault()).replace(regex = "[=, ]".toRegex(), replacement = "_")
    }

    companion object {
        /**
         * Assigned in attachBaseContext, which runs before onCreate, so other code can read it
         * once the application exists.
         */
        lateinit var localeManager: LocaleManager
    }

    override fun attachBaseContext(base: Context) {
        localeManager = LocaleManager(base)
        // The base context is wrapped with the chosen locale before super is called, so the
        // application's resources resolve in that locale.
        val ctx = localeManager.setLocale(base)
        super.attachBaseContext(ctx)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplied because a configuration change can bring the system locale back.
        localeManager.setLocale(this)
    }

    private fun enableLogging() {
        // The loggers are injected before the debug line below so that the line is routed through
        // them.
        DomainLogger.setInjected(AndroidLogger())
        LegacyLogger.injected = AndroidLegacyLogger()
        registerActivityLifecycleCallbacks(LifecycleLogger())
        tag.method("enableLogging").logDebug(message = { "Application started" })
    }

    override fun onTrimMemory(level: Int) {
        tag.method("onTrimMemory")
            .logWarning { "onTrimMemory was triggered - level [${level.trimMemoryLevelName()}]" }
        super.onTrimMemory(level)
    }

    /**
     * ProcessLifecycleOwner sends ON_START each time the app as a whole returns to the foreground,
     * not once per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        globalEvent
            .addCustomAction("App in foreground")
            .sendTo(tracker)
    }
}
