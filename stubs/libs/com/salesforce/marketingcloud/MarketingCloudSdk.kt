// Stand-in for the Salesforce Marketing Cloud push SDK (marketingcloudsdk, not served by any registry),
// written from the app's callers: configuration, registration attributes, push token and push handling.
// Nothing is sent anywhere: registration data stays in memory, and a push handed in is shown as a
// notification built by the app's own NotificationBuilder.
package com.salesforce.marketingcloud

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.registration.RegistrationManager

class MarketingCloudSdk private constructor(val config: MarketingCloudConfig) {

    val registrationManager = RegistrationManager()
    val pushMessageManager = PushMessageManager(config)

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val waiting = mutableListOf<(MarketingCloudSdk) -> Unit>()
        private var instance: MarketingCloudSdk? = null
        private var logLevel: Int = Log.WARN
        private var logListener: MCLogListener? = null

        /** Called by SFMCSdk.configure with the push module's config. */
        @JvmStatic
        internal fun init(config: MarketingCloudConfig): MarketingCloudSdk {
            val ready: List<(MarketingCloudSdk) -> Unit>
            val sdk: MarketingCloudSdk
            synchronized(this) {
                sdk = instance?.takeIf { it.config.context === config.context } ?: MarketingCloudSdk(config).also { instance = it }
                ready = waiting.toList()
                waiting.clear()
            }
            log(Log.INFO, "MarketingCloudSdk", "initialised (application id ${config.applicationId})")
            ready.forEach { listener -> mainHandler.post { listener(sdk) } }
            return sdk
        }

        /** Runs the listener once the SDK is configured (at once if it already is). */
        @JvmStatic
        fun requestSdk(listener: (MarketingCloudSdk) -> Unit) {
            val sdk = synchronized(this) { instance ?: run { waiting.add(listener); null } }
            if (sdk != null) listener(sdk)
        }

        @JvmStatic
        fun isReady(): Boolean = synchronized(this) { instance != null }

        @JvmStatic
        fun setLogLevel(level: Int) {
            logLevel = level
        }

        @JvmStatic
        fun setLogListener(listener: MCLogListener?) {
            logListener = listener
        }

        internal fun log(level: Int, tag: String, message: String, throwable: Throwable? = null) {
            if (level >= logLevel) logListener?.out(level, tag, message, throwable)
        }
    }
}

/** Receives the SDK's log lines. */
interface MCLogListener {
    fun out(level: Int, tag: String, message: String, throwable: Throwable?)

    /** Writes them to android.util.Log. */
    class AndroidLogListener : MCLogListener {
        override fun out(level: Int, tag: String, message: String, throwable: Throwable?) {
            Log.println(level, tag, if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable))
        }
    }
}
