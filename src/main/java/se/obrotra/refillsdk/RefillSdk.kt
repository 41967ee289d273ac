package se.obrotra.refillsdk

import android.content.Context
import android.content.Intent

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import se.obrotra.refillsdk.common.BaseUrl
import se.obrotra.refillsdk.config.SdkConfig
import se.obrotra.refillsdk.http.GlobalErrorListener
import se.obrotra.refillsdk.http.HttpModule
import se.obrotra.refillsdk.http.Interceptors
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.content.ContentConfig
import se.obrotra.refillsdk.modules.content.ContentService
import se.obrotra.refillsdk.modules.product.ProductConfig
import se.obrotra.refillsdk.modules.product.ProductService
import se.obrotra.refillsdk.modules.refill.RefillConfig
import se.obrotra.refillsdk.modules.refill.RefillService
import se.obrotra.refillsdk.modules.refill.service.AgreementService
import se.obrotra.refillsdk.modules.refill.service.AuthenticationService
import se.obrotra.refillsdk.modules.refill.service.AutoTopUpService
import se.obrotra.refillsdk.modules.refill.service.CardRegistrationService
import se.obrotra.refillsdk.modules.refill.service.CustomerService
import se.obrotra.refillsdk.modules.refill.service.PhoneService
import se.obrotra.refillsdk.modules.refill.service.ReceiptService
import se.obrotra.refillsdk.modules.refill.service.TopUpService

/**
 * The RefillSdk class is a singleton that sets up the Refill SDK for use in your application.
 * It initializes the [HttpModule] from the given [SdkConfig] and manages the different
 * services provided by the SDK.
 */
class RefillSdk private constructor(context: Context, private val config: SdkConfig) {

    /**
     * Left unset when its config section is null. The getter checks the config first, so callers
     * get an IllegalStateException with a message instead of an
     * UninitializedPropertyAccessException, which the catch blocks in onNewIntent and
     * onResumedAppLifecycle would not catch.
     */
    private lateinit var _contentService: ContentService
    private lateinit var _productService: ProductService
    private lateinit var _refillService: RefillService

    val contentService: ContentService
        get() {
            if (config.contentServiceConfig == null) {
                throw IllegalStateException("No ContentServiceConfig provided.")
            }
            return _contentService
        }

    val productService: ProductService
        get() {
            if (config.productServiceConfig == null) {
                throw IllegalStateException("No ProductServiceConfig provided.")
            }
            return _productService
        }

    internal val refillService: RefillService
        get() {
            if (config.refillServiceConfig == null) {
                throw IllegalStateException("No RefillServiceConfig provided.")
            }
            return _refillService
        }

    /**
     * Every service from here down goes through refillService, so each throws
     * IllegalStateException when no RefillServiceConfig was given.
     */
    val authenticationService: AuthenticationService
        get() = refillService.authenticationService

    val customerService: CustomerService
        get() = refillService.customerService

    val phoneService: PhoneService
        get() = refillService.phoneService

    val cardRegistrationService: CardRegistrationService
        get() = refillService.cardRegistrationService

    val topUpService: TopUpService
        get() = refillService.topUpService

    val autoTopUpService: AutoTopUpService
        get() = refillService.autoTopUpService

    val agreementService: AgreementService
        get() = refillService.agreementService

    val receiptService: ReceiptService
        get() = refillService.receiptService

    init {
        // The device id is drawn once per RefillSdk construction, so it stays fixed in this
        // header config until init is called again.
        HttpModule.initObroTraOkHttp(
            okHttpConfig = HttpModule.OkHttpConfig(),
            headerConfig = Interceptors.HeaderConfig(
                apiKey = config.applicationConfig.apiKey,
                sdkVersion = "0.8.4",
                applicationId = config.applicationConfig.applicationId,
                applicationVersionCode = config.applicationConfig.applicationVersionCode,
                applicationVersionName = config.applicationConfig.applicationVersionName,
                company = config.applicationConfig.company,
                apiVersion = CURRENT_API_VERSION,
                restVersion = CURRENT_REST_VERSION,
                environment = config.applicationConfig.environment.value,
                countryCode = config.applicationConfig.countryCode,
                languageCode = config.applicationConfig.language.value,
                deviceId = UUID.randomUUID().toString()
            ),
            // One client serves every service, so it logs its traffic when any of them enables
            // logging.
            logLevel = if (config.refillServiceConfig?.enableLog == true ||
                config.contentServiceConfig?.enableLog == true ||
                config.productServiceConfig?.enableLog == true
            ) Interceptors.LogLevel.BODY else Interceptors.LogLevel.NONE,
            globalErrorListener = object: GlobalErrorListener {
                override fun onAuthorizationError() {
                    // Listeners are always invoked on the main thread, whatever thread HttpModule
                    // reports the error on. Each report starts its own coroutine, so listeners run
                    // later, not inside the failing call.
                    CoroutineScope(Dispatchers.Main).launch {
                        synchronized(this@RefillSdk) { globalErrorListeners.toList() }
                            .forEach { listener -> listener.onAuthorizationError() }
                    }
                }

                override fun onDownForMaintenanceError() {
                    CoroutineScope(Dispatchers.Main).launch {
                        synchronized(this@RefillSdk) { globalErrorListeners.toList() }
                            .forEach { listener -> listener.onDownForMaintenanceError() }
                    }
                }

                override fun onEndOfLifeError() {
                    CoroutineScope(Dispatchers.Main).launch {
                        synchronized(this@RefillSdk) { globalErrorListeners.toList() }
                            .forEach { listener -> listener.onEndOfLifeError() }
                    }
                }
            }
        )

        if (config.contentServiceConfig != null) {
            val contentConfig = ContentConfig(
                baseUrl = BaseUrl.getContentUrl(
                    company = config.applicationConfig.company
                ),
                company = config.applicationConfig.company,
                language = config.applicationConfig.language,
                environment = config.applicationConfig.environment,
                cachingMethod = config.contentServiceConfig!!.cachingMethod,
                enableLog = config.contentServiceConfig!!.enableLog
            )
            // Only built when a ContentServiceConfig is present. The content URL depends on
            // company only, while the refill URL below also depends on environment.
            _contentService = ContentService(context, contentConfig)
        }
        if (config.productServiceConfig != null) {
            val productConfig = ProductConfig(
                baseUrl = BaseUrl.getProductUrl(
                    company = config.applicationConfig.company
                ),
                company = config.applicationConfig.company,
                enableLog = config.productServiceConfig!!.enableLog
            )
            _productService = ProductService(productConfig)
        }
        if (config.refillServiceConfig != null) {
            val refillConfig = RefillConfig(
                baseUrl = BaseUrl.getRefillUrl(
                    environment = config.applicationConfig.environment,
                    company = config.applicationConfig.company
                ),
                company = config.applicationConfig.company,
                environment = config.applicationConfig.environment,
                language = config.applicationConfig.language,
                intentFilterScheme = config.refillServiceConfig!!.intentFilterScheme,
                enableLog = config.refillServiceConfig!!.enableLog
            )
            _refillService = RefillService(context, refillConfig)
        }
    }

    /**
     * Starts a single call operation through the [HttpModule].
     */
    fun <T> initCall(
        predicate: suspend () -> Result<T>,
        invokeResultOnMainThread: Boolean = true,
        coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
        resultListener: ((Result<T>) -> Unit)? = null
    ) {
        // Without an explicit scope, each call gets a new IO scope. It is not tied to any caller
        // lifecycle, so use cancelCall or cancelAllCalls to stop it.
        HttpModule.initCall(predicate, invokeResultOnMainThread, coroutineScope, resultListener)
    }

    /**
     * Starts several call operations through the [HttpModule].
     */
    fun initCalls(
        invokeCallsAsync: Boolean = true,
        invokeResultOnMainThread: Boolean = true,
        coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
        resultsListener: ((List<Result<Any>>) -> Unit)? = null,
        resultListener: ((Result<Any>) -> Unit)? = null,
        vararg predicates: suspend () -> Result<Any>
    ) {
        // Predicates are spread as the vararg. The other arguments are passed by name, so they
        // can't be taken as predicates.
        HttpModule.initCalls(
            *predicates,
            invokeCallsAsync = invokeCallsAsync,
            invokeResultOnMainThread = invokeResultOnMainThread,
            coroutineScope = coroutineScope,
            resultsListener = resultsListener,
            resultListener = resultListener
        )
    }

    /**
     * Cancels the call operation with [tag].
     *
     * @param tag unique identifier.
     */
    fun cancelCall(tag: String) {
        HttpModule.cancelCall(tag)
    }

    /**
     * Checks if the call operation with [tag] is queued or running.
     *
     * @param tag unique identifier.
     *
     * @return [Boolean] true if queued or running, otherwise false.
     */
    fun isCallQueuedOrRunning(tag: String): Boolean {
        return HttpModule.isCallQueuedOrRunning(tag)
    }

    /**
     * Cancels all call operation triggered by RefillSDK.
     */
    fun cancelAllCalls() {
        HttpModule.cancelAllCalls()
    }

    /**
     * Returns the number of running call operations that has been triggered by the RefillSDK.
     */
    fun getNumRunningCalls(): Int {
        return HttpModule.getNumRunningCalls()
    }

    private val globalErrorListeners = mutableListOf<GlobalErrorListener>()
    /**
     * Adds a [GlobalErrorListener] instance as a global error listener
     * that listen to the errors occur during the API calls.
     *
     * @param listener to add
     */
    @Synchronized
    fun addGlobalErrorListener(listener: GlobalErrorListener) {
        // Duplicates are ignored (by equals), so adding the same listener twice still gives one
        // callback per error.
        if (!globalErrorListeners.contains(listener)) {
            globalErrorListeners.add(listener)
        }
    }

    /**
     * Removes the [GlobalErrorListener] with [listener] from the global error listeners.
     *
     * @param listener to remove
     */
    @Synchronized
    fun removeGlobalErrorListener(listener: GlobalErrorListener) {
        // Removing a listener that was never added does nothing.
        globalErrorListeners.remove(listener)
    }

    /**
     * Removes all global error listeners.
     */
    @Synchronized
    fun clearGlobalErrorListeners() {
        globalErrorListeners.clear()
    }

    /**
     * Forwards the intent to the SDK to handle.
     *
     * @param intent incoming intent uri.
     * @return [Boolean] true if this intent was meant to be handled by the SDK.
     */
    fun onNewIntent(intent: Intent?): Boolean {
        // A null intent is never handed to the refill service, even when one is configured.
        if (intent == null) return false
        return try {
            refillService.onNewIntent(intent)
        } catch (e: IllegalStateException) {
            false
        }
    }

    /**
     * Call when the host app is resumed.
     */
    fun onResumedAppLifecycle() {
        try {
            // Without a RefillServiceConfig this throws IllegalStateException, which is swallowed
            // so a host app without refill support can call this unconditionally.
            refillService.onResumedAppLifecycle()
        } catch (e: IllegalStateException) {
            // RefillSdk has no RefillService
        }
    }

    companion object {

        /**
         * Sent in every request header as apiVersion and restVersion.
         */
        private const val CURRENT_API_VERSION = 8
        private const val CURRENT_REST_VERSION = 3

        internal lateinit var INSTANCE: RefillSdk

        /**
         * Configures and initializes the [RefillSdk]. This must be done before using
         * any of the services provided by the SDK.
         *
         * @param context application or activity context.
         * @param config for all services.
         */
        @JvmStatic
        fun init(context: Context, config: SdkConfig) {
            // The application context is preferred so the singleton does not keep an Activity
            // alive. Calling init again replaces INSTANCE and re-runs HttpModule setup; listeners
            // added to the previous instance are not carried over, because the new instance starts
            // with an empty list.
            INSTANCE = RefillSdk(context.applicationContext ?: context, config)
        }

        /**
         * Checks if the [RefillSdk] has been initialized.
         *
         * @return true if the SDK has been initialized, otherwise false.
         */
        @JvmStatic
        fun isInitialized(): Boolean {
            return ::INSTANCE.isInitialized
        }

        /**
         * Provides the singleton instance of [RefillSdk]. If [RefillSdk] has not been initialized
         * by the `init` method, an exception is thrown.
         *
         * @return [RefillSdk] The singleton instance for the SDK.
         * @throws IllegalStateException if [RefillSdk] has not been initialized.
         */
        @JvmStatic
        fun getInstance(): RefillSdk {
            // Checked explicitly so an uninitialized SDK fails with a message naming
            // RefillSdk.init() rather than a bare lateinit error.
            if (!::INSTANCE.isInitialized) {
                throw IllegalStateException("RefillSdk not initialized. Call RefillSdk.init() first.")
            }
            return INSTANCE
        }
    }
}
