/*
 * Builds the refill SDK's working objects from one RefillConfig and exposes the feature services
 * to the host app. The constructor opens a private preferences store, wraps it in a repository,
 * creates a single payment portal handler, and then builds each service with an API interface
 * created from a Retrofit instance for config.baseUrl. The repository is shared by every service
 * except receiptService, and the portal handler is shared by card registration, top-up and auto
 * top-up. Intents and app-resume events reach that handler only through onNewIntent and
 * onResumedAppLifecycle.
 */
package se.obrotra.refillsdk.modules.refill

import android.content.Context
import android.content.Intent
import android.util.Log
import se.obrotra.refillsdk.common.preferencemanager.SharedPreferencesManager
import se.obrotra.refillsdk.http.HttpModule
import se.obrotra.refillsdk.modules.refill.api.AgreementApi
import se.obrotra.refillsdk.modules.refill.api.AuthenticationApi
import se.obrotra.refillsdk.modules.refill.api.AutoTopUpApi
import se.obrotra.refillsdk.modules.refill.api.CardRegistrationApi
import se.obrotra.refillsdk.modules.refill.api.CustomerApi
import se.obrotra.refillsdk.modules.refill.api.PhoneApi
import se.obrotra.refillsdk.modules.refill.api.ReceiptApi
import se.obrotra.refillsdk.modules.refill.api.TopUpApi
import se.obrotra.refillsdk.modules.refill.paymentportal.PaymentPortalHandler
import se.obrotra.refillsdk.modules.refill.paymentportal.PaymentPortalHandlerImpl
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository
import se.obrotra.refillsdk.modules.refill.service.AgreementService
import se.obrotra.refillsdk.modules.refill.service.AgreementServiceImpl
import se.obrotra.refillsdk.modules.refill.service.AuthenticationService
import se.obrotra.refillsdk.modules.refill.service.AuthenticationServiceImpl
import se.obrotra.refillsdk.modules.refill.service.AutoTopUpService
import se.obrotra.refillsdk.modules.refill.service.AutoTopUpServiceImpl
import se.obrotra.refillsdk.modules.refill.service.CardRegistrationService
import se.obrotra.refillsdk.modules.refill.service.CardRegistrationServiceImpl
import se.obrotra.refillsdk.modules.refill.service.CustomerService
import se.obrotra.refillsdk.modules.refill.service.CustomerServiceImpl
import se.obrotra.refillsdk.modules.refill.service.PhoneService
import se.obrotra.refillsdk.modules.refill.service.PhoneServiceImpl
import se.obrotra.refillsdk.modules.refill.service.ReceiptService
import se.obrotra.refillsdk.modules.refill.service.ReceiptServiceImpl
import se.obrotra.refillsdk.modules.refill.service.TopUpService
import se.obrotra.refillsdk.modules.refill.service.TopUpServiceImpl

/**
 * All collaborators are created eagerly, so constructing this class does the whole setup at once,
 * including opening the preferences file.
 */
class RefillService(
    applicationContext: Context,
    config: RefillConfig,
) {

    /**
     * Holds the single repository instance that the services share, so any state one service saves
     * through it is visible to the others.
     */
    private val refillRepository: RefillRepository
    /**
     * A single handler instance, so results delivered through onNewIntent reach the same object
     * the payment services use.
     */
    private val paymentPortalHandler: PaymentPortalHandler

    /**
     * Each service is a read-only property assigned exactly once in init; Kotlin requires every
     * one to be set there before construction finishes.
     */
    val authenticationService: AuthenticationService
    val customerService: CustomerService
    val phoneService: PhoneService
    val cardRegistrationService: CardRegistrationService
    val topUpService: TopUpService
    val autoTopUpService: AutoTopUpService
    val agreementService: AgreementService
    val receiptService: ReceiptService

    init {
        // MODE_PRIVATE restricts the named preferences file to the calling app; the trailing
        // lambda receives a throwable whenever the manager reports a preference error.
        val sharedPreferencesManager = SharedPreferencesManager(
            applicationContext.getSharedPreferences(
                "se.obrotra.refillsdk.refill.repository.SAVED_PREFERENCES",
                Context.MODE_PRIVATE,
            ),
        ) {
            // Preference errors are only logged when SDK logging is enabled
            if (config.enableLog) {
                // The fallback is needed because Log.e takes a non-null message while
                // Throwable.message may be null; the tag literal has the same value as TAG.
                Log.e("RefillService", it.message ?: "", it)
            }
        }

        // Built before any service because most service constructors take it as an argument.
        refillRepository = RefillRepository(config, sharedPreferencesManager)
        paymentPortalHandler = PaymentPortalHandlerImpl(
            config.intentFilterScheme,
            config.company,
            config.language,
            config.environment,
            config.enableLog,
        )
        // Every service constructor receives its own API instance, created from a Retrofit
        // instance that buildRetrofitInstance returns for the same base URL.
        authenticationService = AuthenticationServiceImpl(
            config,
            HttpModule.buildRetrofitInstance(config.baseUrl)
                .create(AuthenticationApi::class.java),
            refillRepository,
        )
        customerService = CustomerServiceImpl(
            config,
            HttpModule.buildRetrofitInstance(config.baseUrl)
                .create(CustomerApi::class.java),
            refillRepository,
        )
        phoneService = PhoneServiceImpl(
            config,
            HttpModule.buildRetrofitInstance(config.baseUrl)
                .create(PhoneApi::class.java),
            refillRepository,
        )
        // Takes customerService as a dependency, so this assignment must stay below the one that
        // creates customerService.
        cardRegistrationService = CardRegistrationServiceImpl(
            config,
            HttpModule.buildRetrofitInstance(config.baseUrl)
                .create(CardRegistrationApi::class.java),
            paymentPortalHandler,
            refillRepository,
            customerService,
        )
        topUpService = TopUpServiceImpl(
            config,
            HttpModule.buildRetrofitInstance(config.baseUrl)
                .create(TopUpApi::class.java),
            refillRepository,
            paymentPortalHandler,
        )
        autoTopUpService = AutoTopUpServiceImpl(
            config,
            HttpModule.buildRetrofitInstance(config.baseUrl)
                .create(AutoTopUpApi::class.java),
            refillRepository,
            paymentPortalHandler,
        )
        agreementService = AgreementServiceImpl(
            config,
            refillRepository,
            HttpModule.buildRetrofitInstance(config.baseUrl)
                .create(AgreementApi::class.java),
        )
        // Unlike the other services, receives neither the repository nor the portal handler, only
        // the config and its API.
        receiptService = ReceiptServiceImpl(
            config,
            HttpModule.buildRetrofitInstance(config.baseUrl)
                .create(ReceiptApi::class.java),
        )
    }

    /**
     * Returns whatever the handler reports for this intent; being internal, it is reachable only
     * from code inside the SDK module.
     */
    internal fun onNewIntent(intent: Intent): Boolean {
        return paymentPortalHandler.onNewIntent(intent)
    }

    /**
     * Passes the resume event to the shared handler without any checks of its own.
     */
    internal fun onResumedAppLifecycle() {
        paymentPortalHandler.onResumedAppLifecycle()
    }

    companion object {
        const val TAG = "RefillService"
    }
}
