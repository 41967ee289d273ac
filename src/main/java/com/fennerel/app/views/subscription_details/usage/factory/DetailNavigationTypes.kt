/*
 * Labels which detail screen a navigation event's NavDirections lead to.
 */
package com.fennerel.app.views.subscription_details.usage.factory

enum class DetailNavigationTypes {
    EXTRA_DATA,
    DISTRIBUTE_DATA,
    EXTRA_COST,
    TOPUP,
    DATA_HISTORY,
    NETWORK_STATUS
}
