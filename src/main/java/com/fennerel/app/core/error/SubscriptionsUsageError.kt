/*
 * Throwable that carries the id of a subscription as mutable data.
 */
package com.fennerel.app.core.error

data class SubscriptionsUsageError(
    var subscriptionID: String,
) : Throwable()
