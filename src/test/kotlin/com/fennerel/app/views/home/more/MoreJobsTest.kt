package com.fennerel.app.views.home.more

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.fennerel.app.AppJourney
import com.fennerel.app.MittFennerelApplication
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.views.home.more.debug.DebugBottomSheetActivity
import com.fennerel.app.views.subscription_details.settings.SettingSwitchRowItem
import com.fennerel.repository.FeatureTogglesRepository
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.commonUI.Theme
import com.fennerel.commonUI.ThemeManager
import com.fennerel.device.PlayServices
import com.fennerel.device.PlayServicesCameraUpdates
import com.fennerel.device.PlayServicesLocation
import com.fennerel.device.PlayServicesMapView
import com.medallia.digital.mobilesdk.MedalliaDigital
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The More tab's jobs, from the launcher icon against the backend stand-in. The phone's Play services
 * play the fused location (its GPS fix) and a blank map.
 */
@Config(shadows = [PlayServices::class, PlayServicesLocation::class, PlayServicesMapView::class, PlayServicesCameraUpdates::class])
class MoreJobsTest : AppJourney() {

    private val anna get() = backend.state.customers.first { it.get("firstName").asString == "Anna" }

    private fun openMore(phone: String = ANNA_PHONE, password: String = ANNA_PASSWORD) {
        startAndLogin(phone, password)
        device.tap("More")
        check(device.waitFor("Settings")) { "no More tab: ${device.texts()}" }
    }

    private fun shows(text: String) = device.texts().any { it.contains(text) }

    // ------------------------------------------------------------------ contact details

    /** The account screen shows the contact details; new ones are checked, confirmed and saved. */
    @Test fun seeAndUpdateContactDetails() {
        openMore()
        device.tap("Anna Lind")
        assertTrue(device.waitFor("Customer number"))
        assertOnOneLine("Customer number")
        assertTrue("${device.texts()}", device.waitUntil { shows("070-1234567") && shows("anna.lind@example.se") && shows("Kalle Lind") })
        device.tap("Add contact details")
        assertTrue(device.waitFor("Next"))
        device.type("anna.lind@example.se", "anna.ny@example.se")
        device.tap("Next")
        assertTrue("${device.texts()}", device.waitFor("Confirm your contact details"))
        assertTrue(device.waitFor("anna.ny@example.se"))
        // the summary's card keeps to its text: the values and Save lie on the screen
        val screen = device.activity.window.decorView.height
        assertTrue(device.waitUntil { composeNodes().filter { it.text() in listOf("anna.ny@example.se", "Save") }.all { it.boundsInWindow.bottom <= screen } })
        device.tap("Save")
        assertTrue("${device.texts()}", device.waitFor("Your contact details are saved"))
        assertEquals("anna.ny@example.se", anna.get("email").asString)
        if (shows("You have benefits!")) device.back() // Home's benefits notice pops up meanwhile: the user closes it
        device.tap("Close")
        assertTrue("${device.texts()}", device.waitFor("Settings"))
    }

    /** A rejected e-mail address stops at the form with its message; nothing is saved. */
    @Test fun invalidEmailIsNotSaved() {
        openMore()
        device.tap("Anna Lind")
        device.waitFor("Customer number")
        device.tap("Add contact details")
        device.waitFor("Next")
        device.type("anna.lind@example.se", "anna.example.se")
        device.tap("Next")
        assertTrue("${device.texts()}", device.waitFor("Enter a valid e-mail address."))
        assertFalse(shows("Confirm your contact details"))
        assertEquals("anna.lind@example.se", anna.get("email").asString)
    }

    // ------------------------------------------------------------------ find a store

    /** The phone's location is on at [latitude], [longitude]. */
    private fun phoneAt(latitude: Double, longitude: Double) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis()
        })
    }

    private fun openFindStore() {
        device.tap("Find a store")
    }

    /** The user allows the app's question for location: the phone grants what it asks (precise needs coarse asked too). */
    private fun allowLocation() {
        device.waitUntil { device.permissionAsked != null }
        assertEquals(setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), device.permissionAsked?.toSet())
        device.answerPermission(true)
    }

    /** With the phone's position the stores are listed nearest first; a store shows its hours and contacts. */
    @Test fun findStoreNearMe() {
        phoneAt(59.33, 18.06) // Stockholm
        openMore()
        openFindStore()
        allowLocation()
        assertTrue("${device.texts()}", device.waitFor("Fennerel Butik Drottninggatan"))
        device.waitUntil { shows("Nordstan") }
        val texts = device.texts()
        assertTrue("nearest first: $texts", texts.indexOfFirst { it.contains("Drottninggatan") } < texts.indexOfFirst { it.contains("Nordstan") })
        assertFalse("only the operator's own stores: $texts", shows("Elektronikhuset"))
        device.tap("Fennerel Butik Drottninggatan")
        assertTrue(device.waitFor("Opening hours"))
        assertTrue("${device.texts()}", device.waitUntil { shows("Weekdays") && shows("10–19") && shows("08-123 456 01") })
        device.tap("08-123 456 01")
        device.waitUntil { device.outside.lastOrNull()?.action == Intent.ACTION_DIAL }
        assertEquals(Intent.ACTION_DIAL, device.outside.lastOrNull()?.action)
        assertEquals("tel:08-123 456 01", device.outside.last().dataString)
    }

    /** With location off the app offers the settings; without a position the list is replaced by a notice. */
    @Test fun findStoreWithoutLocation() {
        val locationManager = ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(false)
        device.install("com.android.settings", IntentFilter(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        openMore()
        openFindStore()
        assertTrue("${device.texts()}", device.waitFor("Location is off"))
        device.tap("Turn on location")
        device.waitUntil { device.openedOutside != null }
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, device.openedOutside?.action)
        device.answer(android.app.Activity.RESULT_CANCELED) // the user leaves location off
        device.waitUntil { device.permissionAsked != null }
        device.answerPermission(false)
        assertTrue("${device.texts()}", device.waitFor("We do not know where you are"))
        assertFalse(shows("Fennerel Butik Drottninggatan"))
    }

    /** A position outside Sweden is not used: the notice says so. */
    @Test fun findStoreOutsideSweden() {
        phoneAt(52.52, 13.40) // Berlin
        openMore()
        openFindStore()
        allowLocation()
        assertTrue("${device.texts()}", device.waitFor("You are outside Sweden"))
    }

    // ------------------------------------------------------------------ feedback and rating

    private fun rate(stars: Int) {
        check(device.waitFor("How do you like the app?")) { "no rating bar: ${device.texts()}" }
        device.tap("Rate $stars of 5")
    }

    /** A low rating leads to the feedback form, which gets the rating; the bar is then done for this version. */
    @Test fun lowRatingGivesFeedback() {
        openMore()
        rate(2)
        assertTrue(device.waitFor("Sorry to hear that"))
        device.tap("Feedback")
        assertTrue("${device.texts()}", device.waitFor("Give feedback"))
        device.tap("Give feedback")
        assertTrue("back on More: ${device.texts()}", device.waitFor("Settings"))
        device.waitUntil { MedalliaDigital.getCustomParameters()["appRating"] == "2" }
        assertEquals("2", MedalliaDigital.getCustomParameters()["appRating"])
        assertEquals("100001", MedalliaDigital.getCustomParameters()["userId"])
    }

    /** A top rating goes to the store for a review. */
    @Test fun topRatingOpensTheStore() {
        openMore()
        rate(5)
        assertTrue(device.waitFor("Glad you like it"))
        device.tap("Rate on Google Play")
        assertTrue("${device.outside}", device.waitUntil { device.outside.any { it.dataString.orEmpty().contains("play.google.com") } })
        assertTrue(device.waitFor("Thank you for your rating"))
    }

    // ------------------------------------------------------------------ trade-in valuation

    private fun openTradeIn(phone: String = ANNA_PHONE, password: String = ANNA_PASSWORD) {
        openMore(phone, password)
        device.tap("Trade in your phone")
        assertTrue(device.waitFor("Trade in your phone"))
        device.tap("Get a price")
    }

    /** A phone's IMEI gets its trade-in value. */
    @Test fun tradeInValuation() {
        openTradeIn()
        device.type("IMEI number", "356789101234563")
        device.tap("Value my phone")
        assertTrue("${device.texts()} ${backend.requests}", device.waitFor("Telefon Pro 14"))
        assertTrue("${device.texts()}", device.waitFor("3400"))
        assertTrue(backend.requests.any { it.startsWith("POST /rs/buyback/valuation -> 200") })
    }

    /**
     * The IMEI must have 15 digits: a shorter one is stopped in the app and never sent; one the backend finds invalid
     * (a wrong check digit) leads back to the field with its message.
     */
    @Test fun tradeInRules() {
        openTradeIn(ERIK_PHONE, ERIK_PASSWORD) // Erik: no benefits notice pops up over the sheet
        device.type("IMEI number", "35678910")
        device.tap("Value my phone")
        assertTrue(device.waitFor("An IMEI number has 15 digits."))
        assertFalse(backend.requests.any { it.startsWith("POST /rs/buyback/valuation") })
        device.settle(1000) // the user reads the message before the next try (the button takes one tap a second)
        device.type("IMEI number", "352910114827160")
        device.tap("Value my phone")
        assertTrue("${device.texts()}", device.waitFor("The IMEI number is not valid."))
        assertTrue(backend.requests.any { it.startsWith("POST /rs/buyback/valuation -> 497") })
    }

    /** A valid IMEI of a phone the backend does not know shows that no phone was found. */
    @Test fun tradeInUnknownPhone() {
        openTradeIn()
        device.type("IMEI number", "490154203237518")
        device.tap("Value my phone")
        assertTrue("${device.texts()}", device.waitFor("Phone not found"))
        assertTrue("${device.texts()}", device.waitFor("We could not find a phone with that IMEI number."))
    }

    // ------------------------------------------------------------------ hybrid web view

    /** Messages and errands open in the app's web view and show the user's messages; a link leaving the page opens in a modal. */
    @Test fun messagesInHybridWebView() {
        openMore()
        device.tap("Messages and errands")
        val web = waitForView(WebView::class.java)
        assertTrue(shadowOf(web).lastLoadedUrl, device.waitUntil { shadowOf(web).lastLoadedUrl?.startsWith(backend.root + "mitt-fennerel/errands") == true })
        assertTrue("${device.texts()}", device.waitFor("Messages and errands"))
        // the page the stand-in serves shows Anna's messages
        assertTrue("${device.texts()}", device.waitFor("Din faktura är klar"))
        val client = shadowOf(web).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.fennerel.example/kundservice/villkor"))
        val modal = waitForView(WebView::class.java) { it !== web }
        device.waitUntil { shadowOf(modal).lastLoadedUrl != null }
        assertEquals("https://www.fennerel.example/kundservice/villkor", shadowOf(modal).lastLoadedUrl)
    }

    /** Without the feature flag, errands open outside the app. */
    @Test fun messagesWithoutHybridOpenOutside() {
        backend.state.data.getAsJsonArray("featureToggles").map { it.asJsonObject }
            .first { it.get("feature").asString == "hybridWebAppMessagesEnabled" }.addProperty("enabled", false)
        openMore()
        device.tap("Messages and errands")
        assertTrue("${device.outside}", device.waitUntil { device.outside.any { it.dataString.orEmpty().contains("mitt-fennerel/errands") } })
    }

    // ------------------------------------------------------------------ language, theme, licences

    /** A new language is stored and the app restarts from its launcher; the texts the CMS translates show in it. */
    @Test fun changeLanguageRestarts() {
        openMore()
        assertTrue("${device.texts()}", device.waitFor("English"))
        device.tap("Language")
        assertTrue(device.waitFor("English"))
        device.tap("Svenska")
        device.tap("OK")
        device.waitUntil { MittFennerelApplication.localeManager.getLocalLanguage() == "sv" }
        assertEquals("sv", MittFennerelApplication.localeManager.getLocalLanguage())
        // the app's process starts again through the launcher, logged in, into Home
        assertTrue("${device.activity} ${device.texts()}", waitForScreen<HomeActivity>(20000))
        device.tap("More")
        assertTrue("${device.texts()}", device.waitFor("Svenska"))
        assertTrue("${device.texts()}", device.waitUntil { shows("Inställningar") && shows("Språk") && !shows("Settings") })
    }

    /** The theme selector opens on the current theme; a new one is stored and the app restarts into Home in it. */
    @Test fun changeTheme() {
        openMore()
        device.tap("Theme")
        assertTrue("${device.texts()}", device.waitFor("Dark"))
        assertTrue("${device.texts()}", device.waitUntil { shows("Light") && shows("Same as the system") })
        val before = device.activity
        device.tap("Dark")
        device.tap("Save")
        device.waitUntil { app<ThemeManager>().getUserSelectedTheme() == Theme.DARK }
        assertEquals(Theme.DARK, app<ThemeManager>().getUserSelectedTheme())
        // the app's process starts again into a new Home, drawn in the dark theme
        assertTrue("${device.activity}", device.waitUntil { device.activity !== before && device.activity is HomeActivity })
        fun bodyColor(theme: android.content.res.Resources.Theme) =
            TypedValue().also { theme.resolveAttribute(com.fennerel.commonUI.R.attr.primaryBodyColor, it, true) }.data
        val dark = device.activity.resources.newTheme().apply { applyStyle(com.fennerel.commonUI.R.style.AppTheme_Dark, true) }
        assertEquals(bodyColor(dark), bodyColor(device.activity.theme))
    }

    /** The open-source licences are listed from the app's own file. */
    @Test fun openSourceLicences() {
        openMore()
        device.tap("Open source licences")
        assertTrue("${device.texts()}", device.waitFor("androidx.appcompat:appcompat"))
        assertTrue("${device.texts()}", device.waitFor("Apache License 2.0"))
        device.tap("https://www.apache.org/licenses/LICENSE-2.0.txt") // listed as http, shown and opened as https
        assertTrue("${device.outside}", device.waitUntil { device.outside.any { it.dataString == "https://www.apache.org/licenses/LICENSE-2.0.txt" } })
    }

    /** Logging out from the More tab ends the session at the backend and leads to the login. */
    @Test fun logOut() {
        openMore()
        device.tap("Log out")
        assertTrue("${device.texts()}", device.waitFor("Do you want to log out?"))
        device.tap("Log out") // the dialog's button, the last "Log out" on screen
        assertTrue("${device.texts()}", device.waitFor("Mobile number and password"))
        assertTrue("${backend.requests}", device.waitUntil { backend.requests.any { it.startsWith("GET /rs/auth/logout -> 200") } })
    }

    // ------------------------------------------------------------------ debug sheet

    /** Five taps on the version open the debug sheet; it shares the logs and stores subscription filters. */
    @Test fun debugSheetLogsAndFilters() {
        openMore()
        val version = version()
        repeat(5) { device.tap(version) }
        assertTrue("${device.activity}", device.waitUntil { device.activity is DebugBottomSheetActivity })
        assertTrue(device.waitFor("Kommandocentralen"))
        device.type("Command", "debug logs")
        assertTrue("${device.outside}", device.waitUntil { device.outside.lastOrNull()?.action == Intent.ACTION_CHOOSER })
        val share = device.outside.last()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)
        device.type("Command", "filters")
        assertTrue("${device.texts()}", device.waitFor("Save"))
        device.type("Subscription filter", "46701234567")
        device.tap("Save")
        fun filters() = app<SubscriptionRepository>().getDebugSubscriptionFilters()?.map { it.value }
        device.waitUntil { filters() == listOf("46701234567") }
        assertEquals(listOf("46701234567"), filters())
    }

    /** Switched to dark mode, the debug screen is recreated with its one sheet still on it. */
    @Test fun debugSheetStaysOnceThroughAConfigurationChange() {
        openMore()
        val version = version()
        repeat(5) { device.tap(version) }
        assertTrue(device.waitFor("Kommandocentralen"))
        // as in TopUpJobsTest: Robolectric's recreate needs the new window's first frame at once
        RuntimeEnvironment.setQualifiers("+night")
        ShadowChoreographer.setPaused(false)
        device.activity.recreate()
        device.settle()
        ShadowChoreographer.setPaused(true)
        assertTrue("${device.activity}", device.activity is DebugBottomSheetActivity)
        assertEquals("${device.texts()}", 1, device.texts().count { it == "Kommandocentralen" })
    }

    /** The debug sheet lists the public feature flags; switching one off stores an override the app then reads. */
    @Test fun debugSheetFeatureFlagOverride() {
        openMore()
        val version = version()
        repeat(5) { device.tap(version) }
        device.type("editText", "feature flags")
        assertTrue("${device.texts()}", device.waitFor("Feature flag overrides"))
        assertTrue("${device.texts()}", device.waitUntil { shows("hybridWebAppMessagesEnabled") && shows("reopenEnabled") })
        val row = waitForView(SettingSwitchRowItem::class.java) { it.binding.title.text == "hybridWebAppMessagesEnabled" }
        assertTrue(row.binding.switchButton.isChecked)
        row.binding.switchButton.performClick()
        fun enabled() = app<FeatureTogglesRepository>().getCachedFeatureToggles(false).first { it.feature == "hybridWebAppMessagesEnabled" }.enabled
        assertTrue("the flag is still on", device.waitUntil { !enabled() })
    }

    // ------------------------------------------------------------------ helpers

    /** The app's version, as More shows it at its foot ("Version ..."). */
    private fun version(): String {
        check(device.waitUntil { device.texts().any { it.startsWith("Version ") } }) { "no version: ${device.texts()}" }
        return device.texts().first { it.startsWith("Version ") }
    }

    /** Every window on screen, bottom first (the activity's, then dialogs and sheets). */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).filter { it.isShown }
    }

    private fun composeNodes(): List<SemanticsNode> = buildList {
        fun walk(v: View) {
            if (v is ViewRootForTest) addAll(v.semanticsOwner.getAllSemanticsNodes(false))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows().forEach(::walk)
    }

    private fun SemanticsNode.text(): String = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    /** Waits until a shown view of [type] that [match]es is on screen, and returns it. */
    private fun <T : View> waitForView(type: Class<T>, match: (T) -> Boolean = { true }): T {
        fun find(): T? {
            val found = mutableListOf<T>()
            fun walk(v: View) {
                if (type.isInstance(v) && v.isShown && match(type.cast(v))) found += type.cast(v)
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            windows().forEach(::walk)
            return found.lastOrNull()
        }
        device.waitUntil { find() != null }
        return find() ?: error("no ${type.simpleName} on screen: ${device.texts()}")
    }
}
