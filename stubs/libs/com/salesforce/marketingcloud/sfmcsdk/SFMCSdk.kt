// Stand-in for the Salesforce Marketing Cloud "SFMC SDK" entry point (sfmcsdk, not served by any registry),
// written from the app's callers: configure with a push module, requestSdk, the identity's profile id and
// the push module (mp). Nothing is sent anywhere.
package com.salesforce.marketingcloud.sfmcsdk

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk

class SFMCSdk private constructor(private val pushSdk: MarketingCloudSdk?) {

    val identity = Identity(pushSdk)

    /** Runs the block with the push module, when one was configured. */
    fun mp(block: (MarketingCloudSdk) -> Unit) {
        pushSdk?.let(block)
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val waiting = mutableListOf<(SFMCSdk) -> Unit>()
        private var instance: SFMCSdk? = null

        /** Sets up the configured modules and reports the outcome to the callback (on the main thread). */
        @JvmStatic
        fun configure(application: Application, config: SFMCSdkModuleConfig, callback: (InitializationStatus) -> Unit) {
            val status: InitializationStatus
            val ready: List<(SFMCSdk) -> Unit>
            val sdk: SFMCSdk?
            synchronized(this) {
                // A new Application is a new process (as in a test run that starts the app again): configure anew.
                if (instance == null || instance?.pushSdk?.config?.context !== config.pushModuleConfig?.context) {
                    val push = config.pushModuleConfig?.let { MarketingCloudSdk.init(it) }
                    instance = SFMCSdk(push)
                }
                sdk = instance
                status = InitializationStatus(
                    if (config.pushModuleConfig != null) InitializationStatus.SUCCESS else InitializationStatus.FAILURE
                )
                ready = waiting.toList()
                waiting.clear()
            }
            mainHandler.post { callback(status) }
            ready.forEach { listener -> mainHandler.post { listener(sdk!!) } }
        }

        /** Runs the listener once configure has run (at once if it already has). */
        @JvmStatic
        fun requestSdk(listener: (SFMCSdk) -> Unit) {
            val sdk = synchronized(this) { instance ?: run { waiting.add(listener); null } }
            if (sdk != null) listener(sdk)
        }
    }
}

/** The contact the device belongs to; the profile id becomes the push module's contact key. */
class Identity internal constructor(private val pushSdk: MarketingCloudSdk?) {
    @Volatile
    private var profileId: String? = null

    fun getProfileId(): String? = profileId

    fun setProfileId(id: String) {
        profileId = id
        pushSdk?.registrationManager?.edit()?.setContactKey(id)?.commit()
    }
}

class SFMCSdkModuleConfig private constructor(val pushModuleConfig: MarketingCloudConfig?) {
    class Builder internal constructor() {
        var pushModuleConfig: MarketingCloudConfig? = null
    }

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit): SFMCSdkModuleConfig =
            SFMCSdkModuleConfig(Builder().apply(block).pushModuleConfig)
    }
}

/** The outcome of configure: SUCCESS, or FAILURE when no module could be set up. */
class InitializationStatus(val status: Int) {
    override fun toString(): String = "InitializationStatus(status=$status)"

    companion object {
        const val SUCCESS = 0
        const val FAILURE = 2
    }
}
