/*
 * Covers the older program's More tab, its settings and logging out. Web sub pages are checked by
 * finding the WebView shown on top and reading its last loaded URL from its Robolectric shadow.
 * Location is faked by granting the permissions and giving every LocationManager provider the same
 * fix. Logout tests end by restarting the program to show that no user was kept.
 */
package com.pelrero

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.fennerel.selfservice.R
import com.pelrero.pages.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneOffset

/** The older program: More, settings, logging out. */
class LegacyMoreSettingsJobsTest : LegacyProgramTest() {

    /**
     * The application context, whose shadow takes the permission grants and whose package name
     * builds the expected store link.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The web page the sub page on top shows, once it has one. */
    private fun page(): String? = device.activity.window.decorView.let { d ->
        val pages = ArrayList<WebView>()
        // Walks the view tree depth first and keeps every WebView that is shown; the last one
        // found is taken as the page on top.
        fun walk(v: View) { if (v is WebView && v.isShown) pages += v; if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        // With no shown WebView the chain gives null, and page() returns null.
        walk(d); pages.lastOrNull()
    }?.let { shadowOf(it).lastLoadedUrl }

    /** The sub page on top loads [url] (waited for, as the user waits for the page). */
    private fun assertPage(url: String) { device.waitUntil { page() == url }; assertEquals(url, page()) }

    /** The phone knows where it is (Stockholm) and, when [allowed], the user has let the program use it. */
    private fun phoneInStockholm(allowed: Boolean = true) {
        // Without the grant the fix still exists, but the app has to ask for permission before it
        // may use it.
        if (allowed) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Every provider is enabled and given the same fix, so the app finds Stockholm whichever
        // provider it reads.
        for (p in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)) {
            lm.setProviderEnabled(p, true)
            lm.simulateLocation(Location(p).apply { latitude = 59.33; longitude = 18.06; time = System.currentTimeMillis() })
        }
    }

    @Test fun `More opens contact, support, stores and disruptions, and rating goes to the app store`() {
        loginWithPassword()
        phoneInStockholm()
        device.tap("More")
        device.tap("Contact us")
        assertPage("https://www.operator.example/privat/kontakt")
        device.back()
        device.tap("Support")
        assertPage("https://www.operator.example/privat/support")
        device.back()
        device.tap("Find a store")
        // Only the start of the maps address is checked, since the query that follows it is built
        // by the app.
        assertTrue("${page()}", device.waitUntil { page()?.startsWith("https://maps.google.com/maps?q=") == true })
        device.back()
        device.tap("Disruptions")
        seen("Störningar i mobilnätet i Stockholms innerstad.")
        // The expected date is today in UTC plus one day, so the check holds on whatever day the
        // test runs.
        seen("Expected end: ${LocalDate.now(ZoneOffset.UTC).plusDays(1)}, 12:00")
        // The disruptions request carries the simulated fix's latitude and longitude as its query.
        assertTrue(backend.requests.any { it.startsWith("GET /legacy/disturbances/mobile?latitude=59.33&longitude=18.06") })
        device.back()
        device.tap("Rate the app")
        // Rating hands the system a market URI for the app's own package.
        device.waitUntil { device.outside.lastOrNull()?.dataString == "market://details?id=${app.packageName}" }
        assertEquals("market://details?id=${app.packageName}", device.outside.lastOrNull()?.dataString)
    }

    @Test fun `Disruptions asks the system for the location on the first visit and lists the disruptions once allowed`() {
        loginWithPassword()
        phoneInStockholm(allowed = false)
        device.tap("More")
        device.tap("Disruptions")
        // Waits for the system permission request, then grants it; the list then shows without the
        // app being opened again.
        device.waitUntil { device.permissionAsked != null }
        device.answerPermission(true)
        seen("Störningar i mobilnätet i Stockholms innerstad.")
    }

    @Test fun `Disruptions on a phone with no fix yet lists the disruptions near it once it has one`() {
        loginWithPassword()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        device.tap("More")
        device.tap("Disruptions")
        // The fix is given only after Disruptions is open, so the page must wait for a location
        // and load once one arrives.
        phoneInStockholm()
        seen("Störningar i mobilnätet i Stockholms innerstad.")
        // No request with latitude 0.0 shows the app did not ask for disruptions before it had a
        // fix.
        assertTrue(backend.requests.none { it.startsWith("GET /legacy/disturbances/mobile?latitude=0.0") })
    }

    @Test fun `contact us and support show their pages, and the support page's link opens the contact page`() {
        loginWithPassword()
        device.tap("More")
        device.tap("Contact us")
        seen("Call customer service")
        device.back()
        device.tap("Support")
        seen("How do I top up my prepaid card?")
        device.tap("Contact customer service")
        seen("Call customer service")
        // back goes through the page's history first
        device.back()
        seen("How do I top up my prepaid card?")
    }

    @Test fun `settings mark the favourite, rename the subscription and show its SIM card`() {
        loginWithPassword()
        device.tap("Settings")
        seen("Name and colour")
        device.tap("Favourite")
        device.tap("SIM card information")
        seen("PUK code")
        // The PUK code of the seeded SIM card, as the backend serves it.
        seen("73528194")
        // the page's title and its back arrow show in the toolbar
        seen("SIM card information")
        device.tap("Back")
        device.tap("Name and colour")
        device.type("Name of the subscription", "Jobbmobil")
        device.tap("Save")
        seen("User settings")
        // Saving sends an updateAlias PUT, and the backend's copy must then hold the new alias.
        assertTrue(device.waitUntil { backend.requests.any { it.startsWith("PUT /legacy/subscription/updateAlias?") } })
        device.waitUntil { backend.state.subscription("46701234567")!!["aliasChosenByUser"]?.asString == "Jobbmobil" }
        assertEquals("Jobbmobil", backend.state.subscription("46701234567")!!["aliasChosenByUser"].asString)
        device.back()
        seen("Jobbmobil")
        // The favourite marker is shown only after the page is back on the picker with the renamed
        // subscription.
        device.waitUntil { device.activity.findViewById<View>(R.id.favorite)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, device.activity.findViewById<View>(R.id.favorite)!!.visibility)
    }

    /** The program starts again: with no user kept on the phone it shows the landing page. */
    private fun startsLoggedOut() {
        // Closing the program before starting it again means only what was kept on the phone can
        // decide the first page.
        device.close()
        start()
        seen("Get a password")
        assertTrue(device.activity is LoginActivity)
    }

    @Test fun `log out tells the backend, forgets the user and returns to the login`() {
        loginWithPassword()
        device.tap("Settings")
        device.tap("Log out")
        device.tap("OK")
        seen("Get a password")
        assertTrue(device.activity is LoginActivity)
        // The logout request may arrive after the login page shows, so it is waited for.
        assertTrue(calls().toString(), device.waitUntil { "GET /legacy/auth/logout" in calls() })
        startsLoggedOut()
    }

    @Test fun `logging out one user leaves the other's subscriptions only, log out all forgets every user added`() {
        loginWithPassword()
        device.tap("070-123 45 67")
        device.tap("Add subscription")
        device.tap("Password", 1)  // the tab
        device.type("Phone number", "0709876543")
        device.type("Password", "Vinter2024")
        device.tap("Log in")
        seen("070-987 65 43")
        // Adding the second user's subscription opens a second session: two sessions must be open,
        // one per user.
        assertEquals("open sessions: ${backend.state.sessions.values.map { it.customerId to it.ended }}", 2, backend.state.sessions.values.count { !it.ended })
        // the first user logs out from the settings of one of her subscriptions: the picker keeps the other user's only
        device.tap("070-987 65 43")
        tapShown("073-123 45 67")
        device.tap("Settings")
        device.tap("Log out")
        device.tap("OK")
        tapShown("070-987 65 43")
        seen("Add subscription")
        // All three of the first user's numbers must leave the picker, while the second user's
        // number stays.
        assertTrue(device.texts().toString(), device.waitUntil { listOf("070-123 45 67", "073-123 45 67", "076-123 45 67").none { shows(it) } })
        device.tap("070-987 65 43")
        device.tap("Settings")
        // Log out all ends every remaining user, so the restart must land on the landing page.
        device.tap("Log out all subscriptions")
        device.tap("OK")
        seen("Get a password")
        startsLoggedOut()
    }
}
