/*
 * Drives the app from a cold start through the data-collection notice, push opt-in, onboarding and
 * login, then checks links, pushes and the forced update against the backend's logged requests.
 * Each test starts the app itself, with start, startToLogin or startAndLogin, before it taps
 * anything. The shared device records the screens, taps, permission requests and intents sent
 * outside the app, which the assertions read back.
 */
package com.fennerel.app.views.launcher

import android.content.Intent
import com.fennerel.app.AppJourney
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.app.views.login.LoginActivity
import com.fennerel.app.views.data_collection.DataCollectionActivity
import com.fennerel.app.views.onboarding.OnBoardingActivity
import com.fennerel.app.views.push.PushActivationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fennerel.app.v2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start, its routing, the first-run screens, links and pushes, and the forced update. */
class StartJobsTest : AppJourney() {

    /**
     * Each logged request loses its answer (from " ->") and its query, so "GET /rs/cms?x=1 -> 200"
     * becomes "GET /rs/cms".
     */
    private fun calls() = backend.requests.map { it.substringBefore(" ->").substringBefore('?') }

    @Test fun `the first run shows the data-collection notice and the onboarding, then the login, and with a saved session the app opens on Home`() {
        // With notifications already allowed, the test expects onboarding right after the notice,
        // without the push opt-in screen.
        allowNotifications()
        start()
        assertTrue(device.waitFor("I approve"))
        assertTrue(device.activity is DataCollectionActivity)
        // containsAll ignores order and repeats, so other calls or retries made during startup do
        // not fail the wait.
        assertTrue(calls().toString(), device.waitUntil { calls().containsAll(listOf("GET /rs/cms", "GET /rs/cms/featuretoggles", "GET /rs/auth/image/background")) })
        device.tap("I approve")
        assertTrue("${device.activity}", waitForScreen<OnBoardingActivity>())
        device.tap("Skip")
        assertTrue("${device.activity}", waitForScreen<LoginActivity>())
        loginWithPassword()
        device.tap("Accept all")
        assertTrue("${device.activity}", waitForScreen<HomeActivity>())

        // Closing and starting again checks that the session saved by the login survives a new
        // start.
        device.close()
        start()
        assertTrue("a saved session goes straight to Home: ${device.activity}", waitForScreen<HomeActivity>())
    }

    @Test fun `the push opt-in asks for the notification permission, then the onboarding pages lead to the login`() {
        start()
        tapIfShown("I approve")
        assertTrue("${device.activity}", waitForScreen<PushActivationActivity>())
        device.tap("Turn on notifications")
        // The permission request arrives asynchronously; permissionAsked stays null until the app
        // makes it.
        device.waitUntil { device.permissionAsked != null }
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), device.permissionAsked?.toList())
        device.answerPermission(allow = true)
        assertTrue("${device.activity}", waitForScreen<OnBoardingActivity>())
        // Four "Next" taps step through the onboarding pages to the one that shows "Get started".
        repeat(4) { device.tap("Next") }
        assertTrue(device.waitFor("Get started"))
        device.tap("Get started")
        assertTrue("${device.activity}", waitForScreen<LoginActivity>())
    }

    @Test fun `a 426 answer shows the forced update, which leads to the app store`() {
        // Customers without a personalNumber are skipped through the safe call; the matching
        // customer's login then gets a 426 answer.
        backend.state.customers.first { it.get("personalNumber")?.asString == ANNA_PERSONAL_NUMBER }.addProperty("_loginError", 426)
        startToLogin()
        loginWithPassword()
        assertTrue(device.texts().toString(), device.waitFor("Update"))
        device.tap("Update")
        // no store app on the phone: the store's web page
        assertTrue(device.outside.toString(), device.waitUntil { device.outside.any { it.dataString?.startsWith("https://play.google.com/store/apps/details?id=") == true } })
    }

    @Test fun `a dynamic link and the app's own links open the app on the tab they name`() {
        // Yields null while the screen is not Home, so waitUntil keeps polling until the tab
        // switches.
        fun selectedTab() = (device.activity as? HomeActivity)?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.selectedItemId
        startAndLogin()
        // The encoded inner link carries page=invoices, which names the tab.
        device.open("https://fennerel.page.link/?link=https%3A%2F%2Fwww.fennerel.example%2F%3Fpage%3Dinvoices&apn=com.fennerel.app.v2")
        device.waitUntil { selectedTab() == R.id.navigation_graph_invoices }
        assertEquals(R.id.navigation_graph_invoices, selectedTab())
        // the app's own scheme reaches it through the manifest's intent filter, in both forms
        device.open(appLink("tab/shop"))
        device.waitUntil { selectedTab() == R.id.navigation_graph_shop }
        assertEquals(R.id.navigation_graph_shop, selectedTab())
        device.open(appLink("more"))
        device.waitUntil { selectedTab() == R.id.navigation_graph_more }
        assertEquals(R.id.navigation_graph_more, selectedTab())
    }

    @Test fun `a marketing push shows a notification, tapping it opens the app and its link`() {
        startAndLogin()
        val link = "https://www.brand.example/erbjudande?utm_source=push"
        // _od carries the link that tapping the notification should open.
        device.push(mapOf("_sid" to "SFMC", "title" to "Nytt erbjudande", "alert" to "Surfa mer i sommar", "_od" to link))
        assertTrue(device.notifications().toString(), device.waitUntil { device.notifications().any { it.contains("Nytt erbjudande") } })
        device.tapNotification("Nytt erbjudande")
        assertTrue("${device.outside}", device.waitUntil { device.outside.any { it.dataString == link } })
        // After the wait, the newest outside intent must be a plain ACTION_VIEW of exactly that
        // link.
        val opened = device.outside.last()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
    }
}
