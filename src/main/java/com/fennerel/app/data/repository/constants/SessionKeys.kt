/*
 * Gathers fixed string constants in one object, so callers refer to each value by its name instead
 * of repeating the literal text.
 */
package com.fennerel.app.data.repository.constants

object SessionKeys {
    const val TV_PACKAGES = "tv_packages"
    const val MY_ACCOUNT = "my_account"
    const val NOTIFICATION_DEEPLINK = "notification_deeplink"
    const val NOTIFICATION_HTTPS_LINK = "notification_https_link"
    const val DEEPLINK = "deeplink"
    const val DEEPLINK_DEEPER = "deeplink_deeper"
    const val ALIAS = "alias"
    const val FINANCE_INVOICES = "finance_invoices"
    const val EXTRA_SURF_LIST = "extra_surf_list"

    const val SERVICE_LIST = "service_list"
    const val SUBSCRIPTION_ORDER = "subscription_order"
    const val INVOICE_LIST = "invoices_list"
    const val LIMITS_LIST = "limits_list"
}
