/*
 * Checks the GA4-style events built by EcommercePostpaidEvents and SubscriptionEvents, the hits
 * that GoogleAnalyticsProvider and BlueConicProvider send for older events, and the global send
 * functions. Builder results are checked through the props helper, which collects every value
 * stored under a key. The provider tests share the session proxy and stub or record whatever
 * reaches the destination. The last test installs a recording AnalyticsDst through
 * setuoGlobalAnalytics2, then checks the order in which shared props, events, screens and clears
 * reach it.
 */
package com.fennerel.analyticsv2

import android.app.Application
import com.blueconic.BlueConicClientFactory
import com.fennerel.analytics.events.BuyExtraSurfEvent
import com.fennerel.analytics.events.DistributeDataEvents
import com.fennerel.analytics.events.RefillEvents
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.providers.BlueConicProvider
import com.fennerel.analytics.providers.GoogleAnalyticsProvider
import com.fennerel.analytics.providers.Tracker
import com.fennerel.analyticsv2.events.EcommercePostpaidEvents
import com.fennerel.analyticsv2.events.SubscriptionEvents
import com.fennerel.domain.Session
import com.fennerel.domain.api.ExtraSurf
import com.fennerel.domain.api.User
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * The GA4 events the jobs send: their shared fields, snake-cased values, item numbering, and the way
 * events and screens reach the destinations; and what the older events hand Google Analytics and BlueConic.
 */
class AnalyticsEventsTest {

    /**
     * Returns every value stored under the key, in order, so an expected one-element list also
     * proves the key appears exactly once; a missing key gives an empty list.
     */
    private fun AnalyticsEvent.props(key: String) = properties.filter { it.first == key }.map { it.second }

    /** A logged-in user's session: only the user is set. */
    private val session = Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, method, _ ->
        if (method.name == "getUser") User(publicId = "1234", countryPrefix = "SE") else null
    } as Session

    @Test
    fun extraSurfPurchaseEventsCarryItemsAndSharedFields() {
        // The ids and names contain capitals and spaces so that the snake-casing shows, e.g. "Surf
        // 5GB" becomes "surf_5gb".
        val surfs = listOf(
            ExtraSurf(id = "Surf 5GB", name = "Extra Surf 5 GB", activationFee = 49.0),
            ExtraSurf(id = "Surf 10GB", name = "Extra Surf 10 GB", activationFee = 79.0)
        )

        val list = EcommercePostpaidEvents.viewItemList(surfs)
        assertEquals("view_item_list", list.name)
        assertEquals(listOf("b2c"), list.props("business_area"))
        assertEquals(listOf("true"), list.props("logged_in"))
        assertEquals(listOf("postpaid_topup"), list.props("funnel_group"))
        assertEquals(listOf("SEK"), list.props("currency"))
        // Items are numbered in the order they are added and get the event's list name.
        assertEquals(listOf("surf_5gb", "surf_10gb"), list.items.map { it.itemId })
        // Item indexes start at 0.
        assertEquals(listOf(0, 1), list.items.map { it.index })
        assertEquals(listOf("extra_surf_5_gb", "extra_surf_10_gb"), list.items.map { it.item_name })
        assertEquals(listOf(49.0, 79.0), list.items.map { it.price })

        val purchase = EcommercePostpaidEvents.purchase(surfs[1])
        // The value is compared as a Float: a Double 79.0 in the list would not equal 79.0f, so
        // this also pins the type.
        assertEquals(listOf(79.0f), purchase.props("value"))
        // Only the presence of exactly one transaction id is checked, not its value.
        assertEquals(1, purchase.props("transaction_id").size)

        val fail = EcommercePostpaidEvents.ecommerceFunnelFail(79.0, "Card Declined")
        assertEquals("ecommerce_funnel_fail", fail.name)
        // The message is lower-cased and its space becomes an underscore: "Card Declined" becomes
        // "card_declined".
        assertEquals(listOf("card_declined"), fail.props("error_message"))
        assertEquals(listOf("SEK"), fail.props("currency"))
    }

    @Test
    fun settingsChangeIsAConfigurationEventWithSnakeCasedOptions() {
        val event = SubscriptionEvents.settingsChange("Roaming Settings", listOf("Data Roaming" to true, "Calls" to false))

        assertEquals("mobile_configuration", event.name)
        assertEquals(listOf("settings_change_complete"), event.props("self_service_action"))
        assertEquals(listOf("roaming_settings"), event.props("self_service_action_label"))
        // Each option becomes its snake-cased label, a colon and the boolean; the options keep
        // their order and are joined by commas inside brackets, with no spaces.
        assertEquals(listOf("[data_roaming:true,calls:false]"), event.props("self_service_action_option"))
        assertEquals(listOf("solved"), event.props("self_service_action_status"))
        // The content id repeats the snake-cased label of the setting.
        assertEquals(listOf("roaming_settings"), event.props("content_id"))
        assertEquals(listOf("mobile_telephony"), event.props("self_service_category_main"))
    }

    @Test
    fun aFailedDataShareReportsItsMessageAsTheError() {
        val hits = mutableListOf<Map<String, String>>()
        // This stub keeps only what send receives and reports itself as enabled; its other calls
        // do nothing.
        val tracker = object : Tracker {
            override fun setScreenName(screenName: String?) {}
            override fun set(key: String?, value: String?) {}
            override fun send(params: Map<String, String>?) { hits += params.orEmpty() }
            override fun isEnabled() = true
            override fun setEnabled(isEnabled: Boolean) {}
        }

        GoogleAnalyticsProvider(tracker, session).event(
            DistributeDataEvents.limitOrDistributionErrorEvent(false, "Plans", "The limits exceed the data of the subscription")
        )

        // The message goes into the custom dimension "cd" plus the ERROR index unchanged, with no
        // snake-casing.
        assertEquals("The limits exceed the data of the subscription", hits.single()["cd${PropertyType.ERROR.index}"])
        assertNull(hits.single()["cd${PropertyType.CUSTOMER_TYPE.index}"])
    }

    @Test
    fun blueConicEventsCarryTheirActions() {
        // The client is read back through getRecordedEvents, so what the provider hands it can be
        // checked.
        val client = BlueConicClientFactory.getInstance(Application())
        val provider = BlueConicProvider(client, session).apply { isEnabled = true }

        provider.event(RefillEvents.buyTopupCompleted_blueconic("Surf 5 GB"))
        provider.event(BuyExtraSurfEvent.buyExtraSurfError("Card declined"))

        // Only the last two recorded events are taken, so events recorded earlier on the same
        // client don't affect the check.
        val sent = client.getRecordedEvents().takeLast(2)
        // The completed event's action is "Completed - " plus the product name, while the error
        // event's action is "Error - Buy topup" whatever its message says.
        assertEquals(listOf("Completed - Surf 5 GB", "Error - Buy topup"), sent.map { it.second["action"] })
    }

    @Test
    fun eventsScreensAndSharedPropsReachEveryDestination() {
        val received = mutableListOf<Any>()
        // Every call lands in one list, with shared props stored as "label=value" strings and a
        // clear as "cleared", so the final assertion checks the order across all four kinds of
        // call.
        val recorder = object : AnalyticsDst {
            override fun sendEvent(event: AnalyticsEvent) { received += event }
            override fun sendScreen(screen: Screenv2) { received += screen }
            override fun addSharedEventProps(name: EventPropNames, value: String?) { received += "${name.label}=$value" }
            override fun clearSharedEventProps() { received += "cleared" }
        }
        // The global functions used below go through the Analytics instance installed here.
        setuoGlobalAnalytics2(Analytics().apply { addAnalyticsDst(recorder) })

        addAnalytics2SharedEventProps(EventPropNames.language, "sv")
        val event = SubscriptionEvents.lockSim()
        event.send()
        val screenEvent = analyticsEvent("sn_add_on_mpop") { property(EventPropNames.content_id, "roam_like_home") }
        val screen = Screenv2(screenName = screenEvent)
        sendAnalytics2Screen(screen)
        clearAnalytics2SharedEventProps()

        // The event and the screen arrive as the same objects that were sent, between the shared
        // prop that was set first and the clear that came last.
        assertEquals(listOf("language=sv", event, screen, "cleared"), received)
        // The screen keeps the very event instance it was built with.
        assertSame(screenEvent, screen.screenEvent)
        assertNotNull(screen.screenEvent?.properties?.firstOrNull { it.first == "content_id" })
    }
}
