/*
 * Every send starts from a fresh Bundle holding a copy of the shared event properties, lays the
 * event's own parameters and items over it, and hands it to FirebaseAnalytics.logEvent; a screen
 * goes out the same way as a SCREEN_VIEW event. The only state is the shared-property map, which
 * addSharedEventProps and clearSharedEventProps write and sharedParams reads, each under a lock on
 * the map itself. User properties are not kept here but passed straight to Firebase.
 */
package com.fennerel.analyticsv2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends events and screens to Google Analytics 4 through Firebase Analytics. The shared event
 * properties are added to every event and screen; a property of the event itself wins over a shared
 * one with the same name.
 */
class Ga4Dst(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsDst {

    private val sharedEventProps = linkedMapOf<String, String>()

    override fun sendEvent(event: AnalyticsEvent) {
        val params = sharedParams()
        // Bundle puts replace an existing key, which is how the event's value beats a shared one
        // of the same name.
        event.properties.forEach { (key, value) -> params.putValue(key, value) }
        // An empty item list adds no ITEMS parameter at all, not an empty array.
        if (event.items.isNotEmpty()) {
            params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, event.items.map { it.toBundle() }.toTypedArray())
        }
        firebaseAnalytics.logEvent(event.name, params)
    }

    override fun sendScreen(screen: Screenv2) {
        val params = sharedParams()
        screen.screenEvent?.properties?.forEach { (key, value) -> params.putValue(key, value) }
        // Put after the shared and screenEvent properties, so a logged_in from either is always
        // replaced by the screen's own value, sent as text.
        params.putString(EventPropNames.logged_in.label, screen.loggedIn.toString())
        // Without a screenName the screenEvent's name is used; if both are null the parameter is
        // stored as null.
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.screenName ?: screen.screenEvent?.name)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    /** A null value removes the property. */
    override fun addSharedEventProps(name: EventPropNames, value: String?) {
        synchronized(sharedEventProps) {
            if (value == null) sharedEventProps.remove(name.label) else sharedEventProps[name.label] = value
        }
    }

    override fun clearSharedEventProps() {
        synchronized(sharedEventProps) { sharedEventProps.clear() }
    }

    override fun addSharedUserProps(name: UserPropNames, value: String?) {
        // A null value is passed on to Firebase, which clears that user property.
        firebaseAnalytics.setUserProperty(name.label, value)
    }

    private fun sharedParams(): Bundle = Bundle().apply {
        // The copy is made under the lock, so a concurrent update cannot change the map while it
        // is read; later changes never reach a Bundle already built.
        synchronized(sharedEventProps) { sharedEventProps.forEach { (key, value) -> putString(key, value) } }
    }

    /** GA4 parameters are text or numbers: whole numbers go as Long, others as Double, the rest as text. */
    private fun Bundle.putValue(key: String, value: Any) {
        // For example 3 is sent as 3L, 2.5f as 2.5, and true as "true".
        when (value) {
            is Int -> putLong(key, value.toLong())
            is Long -> putLong(key, value)
            is Float -> putDouble(key, value.toDouble())
            is Double -> putDouble(key, value)
            else -> putString(key, value.toString())
        }
    }

    /**
     * Only itemId is always written; each null field is left out rather than sent empty.
     */
    private fun AnalyticsItem.toBundle(): Bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        quantity?.let { putLong(FirebaseAnalytics.Param.QUANTITY, it.toLong()) }
        currency?.let { putString(FirebaseAnalytics.Param.CURRENCY, it) }
        // This key and funnel_group below are the app's own names, not FirebaseAnalytics.Param
        // constants.
        commitmentTermMonths?.let { putLong(PARAM_COMMITMENT_TERM_MONTHS, it.toLong()) }
        discountAmount?.let { putDouble(FirebaseAnalytics.Param.DISCOUNT, it) }
        coupon?.let { putString(FirebaseAnalytics.Param.COUPON, it) }
        affiliation?.let { putString(FirebaseAnalytics.Param.AFFILIATION, it) }
        itemBrand?.let { putString(FirebaseAnalytics.Param.ITEM_BRAND, it) }
        variation?.let { putString(FirebaseAnalytics.Param.ITEM_VARIANT, it) }
        itemCategory?.let { putString(FirebaseAnalytics.Param.ITEM_CATEGORY, it) }
        itemCategory2?.let { putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, it) }
        itemCategory3?.let { putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, it) }
        funnelGroup?.let { putString(EventPropNames.funnel_group.label, it) }
        item_list_name?.let { putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, it) }
        item_name?.let { putString(FirebaseAnalytics.Param.ITEM_NAME, it) }
        index?.let { putLong(FirebaseAnalytics.Param.INDEX, it.toLong()) }
        price?.let { putDouble(FirebaseAnalytics.Param.PRICE, it) }
    }

    private companion object {
        const val PARAM_COMMITMENT_TERM_MONTHS = "commitment_term_months"
    }
}
