/*
 * Identifies which kind of destination an add-on navigation leads to.
 */
package com.fennerel.app.views.subscription_details.mobile_postpaid.addons

enum class NavigationType {
    ADDON
}
