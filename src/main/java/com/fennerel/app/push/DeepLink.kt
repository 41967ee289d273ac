package com.fennerel.app.push

import android.net.Uri

enum class DeepLink(val id: String, val deep: Boolean = false) {

    PANTA("panta", deep = true),
    TINK("tink", deep = true),
    STATIC_OFFER(id = "static.offer"),
    DYNAMIC_OFFER(id = "campaign", deep = true),
    SUBSCRIPTION(id = "subscriptions"),
    INVOICES(id = "invoices"),
    FINANCE_INVOICES(id = "invoices/finance", deep = true),
    OFFERS(id = "offers"),
    SHOP(id = "shop"),
    BENEFITS(id = "telialife"),
    MORE(id = "more"),
    CONTEST(id = "contest"),
    CIAM_AUTH(id = "ciam", deep = true),
    TV(id = "tv", deep = true),
    REOPEN(id = "reopen", deep = true)
    ;

    companion object {

        private val lookup: Map<String, DeepLink> by lazy { 
            values().associateBy { it.id } 
        }

        /**
         * Unknown ids never fail and map to STATIC_OFFER.
         */
        fun fromId(id: String): DeepLink = lookup[id] ?: STATIC_OFFER

        /**
         * Converts a given [Uri] to a [String] representing a deep link.
         *
         * @param uri The [Uri] to be converted to a deep link.
         * @return A [String]? representing the deep link path.
         */
        fun uriToDeeplinkPath(uri: Uri): String? {
            // The scheme is compared in lower case; any other scheme yields null.
            val uriScheme = uri.scheme?.lowercase()
            return when (uriScheme) {
                "mitttelia" -> {
                    val rawLink = if (!uri.path.isNullOrBlank() && uri.path != "/") uri.path else uri.host
                    rawLink?.removePrefix("/")?.removePrefix("tab/")
                }

                else -> null
            }
        }

    }

}
