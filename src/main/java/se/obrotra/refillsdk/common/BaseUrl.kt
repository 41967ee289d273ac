/*
 * Builds the service URLs for the content, product, refill and payment portal endpoints, picked by
 * company and environment. Every public getter passes its finished URL through hostOverride, so
 * one system property can move all of them to another scheme and host. The company chooses only
 * the host prefix, and for refill it counts only in production.
 */
package se.obrotra.refillsdk.common

import se.obrotra.refillsdk.config.EnvironmentConfig

object BaseUrl {
    fun getContentUrl(company: String): String {
        return hostOverride("https://${getBaseUrlPrefix(company)}.topup-service.example/Cms/")
    }

    fun getProductUrl(company: String): String {
        return hostOverride("https://${getBaseUrlPrefix(company)}.topup-service.example/Pms/")
    }

    fun getRefillUrl(environment: EnvironmentConfig, company: String): String {
        return hostOverride(when (environment) {
            EnvironmentConfig.TEST -> "https://tservice1.topup-service.example/Refill/"
            EnvironmentConfig.STAGING -> "https://sservice1.topup-service.example/Refill/"
            EnvironmentConfig.PRODUCTION -> "https://${getBaseUrlPrefix(company)}.topup-service.example/Refill/"
        })
    }

    fun getPaymentPortalUrl(environment: EnvironmentConfig): String {
        return hostOverride(when (environment) {
            EnvironmentConfig.TEST -> "https://tsecure1.topup-service.example/webapps/payment-portal"
            EnvironmentConfig.STAGING -> "https://ssecure1.topup-service.example/webapps/payment-portal"
            EnvironmentConfig.PRODUCTION -> "https://secure.topup-service.example/webapps/payment-portal"
        })
    }

    /**
     * The system property [HOST_PROPERTY] (e.g. "http://127.0.0.1:8080"), when set, replaces the
     * scheme and host of every URL above; the path stays.
     */
    const val HOST_PROPERTY = "fennerel.refill.url"

    private fun hostOverride(url: String): String {
        val host = System.getProperty(HOST_PROPERTY)?.trimEnd('/') ?: return url
        return host + url.substring(url.indexOf('/', "https://".length))
    }

    // One company has its own host; all others share the common one.
    private fun getBaseUrlPrefix(company: String): String {
        // The match is exact and case-sensitive, so "Fennerel" gets the support host.
        return if (company == "fennerel") "partner" else "support"
    }
}
