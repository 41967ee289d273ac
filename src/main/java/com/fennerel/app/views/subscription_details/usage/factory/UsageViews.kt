/*
 * Exposes a mutable list of untyped items that implementers fill with views.
 */
package com.fennerel.app.views.subscription_details.usage.factory

interface UsageViews {
    val views: MutableList<Any>
}
