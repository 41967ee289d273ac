/*
 * Builds the refill SDK's configuration and initialises the SDK with it. The configuration
 * combines the caller's application id and version, the API key and intent scheme strings read
 * from the Application's resources, the production environment, and the current locale. The setup
 * method needs an Application whose resources define both of those strings, and it ends by handing
 * the finished configuration to RefillSdk.init.
 */
package com.fennerel.prepaidTopUp

import android.app.Application

import com.fennerel.commonCore.LocaleManager

import se.obrotra.refillsdk.RefillSdk
import se.obrotra.refillsdk.config.ApplicationConfig
import se.obrotra.refillsdk.config.ContentServiceConfig
import se.obrotra.refillsdk.config.EnvironmentConfig
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.config.ProductServiceConfig
import se.obrotra.refillsdk.config.RefillServiceConfig
import se.obrotra.refillsdk.config.SdkConfig

class SetupObroTra {
    companion object{
        fun setup(application: Application, applicationId: String, versionName: String, versionCode: Int) {
            val obroTraApiKey = application.getString(R.string.smart_refill_api_key)
            val environment = EnvironmentConfig.PRODUCTION
            val localeDefault = LanguageConfig.getFromCurrentDefaultLocale()
            // The country is read from LocaleManager's locale for the app resources, separately
            // from the language config on the line above.
            val countryCode =  LocaleManager.getLocale(application.resources).country

            val applicationConfig = ApplicationConfig(
                    applicationId, versionName, versionCode, "fennerel",
                    obroTraApiKey, environment, localeDefault, countryCode)

            val contentServiceConfig = ContentServiceConfig(enableLog = false)
            val productServiceConfig = ProductServiceConfig(false)
            val obroTraScheme = application.getString(R.string.smart_refill_intent_scheme)
            val refillServiceConfig = RefillServiceConfig(obroTraScheme, false)

            val sdkConfig =
                    SdkConfig(applicationConfig, refillServiceConfig, contentServiceConfig, productServiceConfig)

            // This runs last, only after every config part has been built, and it passes the
            // Application itself to the SDK.
            RefillSdk.init(application, sdkConfig)
        }
    }

}
