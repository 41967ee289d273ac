package com.fennerel.app.views.subscription_details

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.fennerel.app.AppJourney
import com.fennerel.app.views.subscription_details.services.service_details.ServiceDetailActivity
import com.fennerel.commonUI.views.datePicker.DatePickerViewModel
import com.fennerel.device.DeviceEuicc
import com.fennerel.device.PlayServicesLocation
import com.google.gson.JsonObject
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The jobs of a subscription's own pages (jobs-app §2 B: 12–15, 21–27, 29–32, 34), each from the app's start:
 * Anna logs in, taps a subscription on the dashboard and does the job; where the job changes something, the backend
 * stand-in's state is checked. (A tall screen: the dashboard is one long list, and the device stand-in does not scroll.)
 */
@Config(shadows = [DeviceEuicc::class, PlayServicesLocation::class], qualifiers = "w400dp-h12000dp")
class SubscriptionDetailsJobsTest : AppJourney() {

    private fun seen(text: String, ms: Long = 15000) =
        assertTrue("'$text' did not show; on screen: ${device.texts()}", device.waitFor(text, ms))

    /** Logs in and taps the dashboard's card of the subscription named [name]. */
    private fun open(name: String) {
        startAndLogin()
        seen("My subscriptions")
        // the first time the user has benefits, a dialog tells so
        if (device.texts().contains("You have benefits!")) device.back()
        seen(name)
        device.tap(name)
    }

    /** [text] shows in a view laid out with a size, so the screen draws it (not only a text the view holds). */
    private fun drawn(text: String) {
        assertTrue("'$text' is not drawn; on screen: ${device.texts()}", device.waitUntil { device.findView(text)?.let { it.width > 0 && it.height > 0 } == true })
    }

    private fun subscription(id: String): JsonObject =
        backend.state.data.getAsJsonArray("subscriptions").map { it.asJsonObject }.first { it.get("id").asString == id }

    private fun sim(id: String): JsonObject = subscription(id).getAsJsonObject("sim")

    // 12, with the SIM card's PUK on the details page
    @Test fun `a mobile subscription shows its usage, add-ons and details`() {
        open("Fennerel Mobil 20 GB")
        seen("Data left in subscription")
        seen("12.6 GB")
        device.tap("Add-ons")
        seen("Dagspass")
        device.tap("Details")
        seen("SIM card type")
        seen("73 52 81 94")
    }

    // 13
    @Test fun `the data usage history shows the week and the month`() {
        open("Fennerel Mobil 20 GB")
        seen("Data usage history")
        device.tap("Data usage history")
        seen("This week")
        device.tap("Month")
        seen("This month")
        seen("in total")
    }

    // 13: the overview's twelve-month picker, paged back a year, names that year's months instead of the last 12
    @Test fun `the twelve-month date picker paged back a year names the months it shows`() {
        open("Fennerel Mobil 20 GB")
        seen("Data usage history")
        device.tap("Data usage history")
        device.tap("Overview")
        seen("Last 12 months")
        val picker = DatePickerViewModel(stringsRepository = app())
        picker.calendarVariant = DatePickerViewModel.CalendarVariant.TWELVE_MONTHS_BACK
        picker.updateBackward()
        val title = picker.getTitle(device.activity)
        val yearBack = picker.dateRange.value!!.to.year
        assertEquals(OffsetDateTime.now().year - 1, yearBack)
        assertTrue(title, title != "Last 12 months" && title!!.contains("$yearBack"))
    }

    // 14
    @Test fun `the extra costs open in their own screen`() {
        open("Fennerel Mobil 20 GB")
        seen("Extra costs this month")
        device.tap("Extra costs this month")
        seen("Prices include VAT")
        seen("Samtal till utlandet")
        seen("Betalsamtal 0900")
    }

    // 15: a prepaid card's usage page lists its top-ups
    @Test fun `a prepaid card shows its top-ups`() {
        open("Fennerel Kontantkort")
        seen("Balance left")
        seen("Top-ups")
        seen("Laddning 100 kr")
    }

    // 21
    @Test fun `an add-on is turned on`() {
        open("Fennerel Mobil 20 GB")
        device.tap("Add-ons")
        seen("Dagspass")
        device.tap("Dagspass")
        device.tap("Order")
        seen("Ordered")
        val addon = subscription("46701234567").getAsJsonObject("addons").getAsJsonArray("categories")
            .flatMap { it.asJsonObject.getAsJsonArray("addons") }.map { it.asJsonObject }.first { it.get("id").asString == "ADD-DAYPASS" }
        assertTrue(addon.get("active").asBoolean)
    }

    // 22
    @Test fun `a setting is changed and saved`() {
        open("Fennerel Mobil 20 GB")
        device.tap("Details")
        seen("Samtal")
        device.tap("Samtal")
        seen("Vidarekoppling")
        // the category's last row, call forwarding, is off: its switch turns it on, and Save shows
        toggleRow("Vidarekoppling")
        device.tap("Save")
        seen("Settings saved")
        val setting = subscription("46701234567").getAsJsonObject("settings").getAsJsonArray("categories")[0].asJsonObject
            .getAsJsonArray("settings").map { it.asJsonObject }.first { it.get("id").asString == "SET-FORWARD" }
        assertTrue(setting.get("active").asBoolean)
    }

    // 23
    @Test fun `the SIM card is locked`() {
        open("Fennerel Mobil 20 GB")
        device.tap("Details")
        seen("Lock SIM card")
        device.tap("Lock SIM card")
        seen("Lock the SIM card if your phone is lost or stolen.")
        device.tap("Lock SIM card")
        seen("Lock the SIM card?")
        device.tap("Lock SIM card")
        seen("The SIM card is locked")
        assertTrue(sim("46701234567").get("locked").asBoolean)
    }

    // 23, unlocking: the unlock question's "Unlock SIM card" unlocks a locked SIM card
    @Test fun `a locked SIM card is unlocked`() {
        sim("46701234567").addProperty("locked", true)
        open("Fennerel Mobil 20 GB")
        device.tap("Details")
        seen("Unlock SIM card")
        device.tap("Unlock SIM card")
        seen("Unlock the SIM card when you have your phone back.")
        device.tap("Unlock SIM card")
        seen("Unlock the SIM card?")
        device.tap("Unlock SIM card")
        seen("The SIM card is unlocked")
        assertFalse(sim("46701234567").get("locked").asBoolean)
    }

    // 24, physical SIM: the screen shows the delivery address from the contact details, and "Order SIM card" orders one
    @Test fun `a physical SIM card shows its delivery address and is ordered`() {
        open("Fennerel Mobil 20 GB")
        device.tap("Details")
        seen("Order new SIM card")
        device.tap("Order new SIM card")
        device.tap("Physical SIM card")
        seen("Storgatan 12")
        device.tap("Order SIM card")
        seen("Your SIM card is ordered")
        assertEquals(1, sim("46701234567").getAsJsonArray("_orders")?.size() ?: 0)
    }

    // 24, eSIM for another device (QR)
    @Test fun `an eSIM for another device comes as a QR code`() {
        open("Fennerel Mobil 20 GB")
        device.tap("Details")
        seen("Order new SIM card")
        device.tap("Order new SIM card")
        device.tap("eSIM for another device")
        device.tap("Get QR code")
        seen("Scan the QR code with the other device")
        assertEquals("ESIM", sim("46701234567").get("simCardType").asString)
    }

    // 24, eSIM on this phone
    @Test fun `an eSIM is downloaded onto this phone`() {
        DeviceEuicc.profiles.clear()
        open("Fennerel Mobil 20 GB")
        device.tap("Details")
        seen("Order new SIM card")
        device.tap("Order new SIM card")
        device.tap("eSIM for this device")
        device.tap("Next")
        device.tap("Start activation")
        device.tap("Continue")
        seen("Your eSIM is activated")
        val matchingId = sim("46701234567").get("_matchingId").asString
        assertEquals(listOf("smdp.fennerel.example" to matchingId), DeviceEuicc.profiles)
    }

    // 25: a subscription whose new SIM card waits for activation gets its eSIM as a QR code
    @Test fun `a delivered SIM waiting for activation is activated as an eSIM`() {
        open("Fennerel Mobil 30 GB")
        seen("Your new SIM card is not activated yet")
        device.tap("Activate eSIM")
        device.tap("eSIM for another device")
        device.tap("Get QR code")
        seen("Scan the QR code with the other device")
        assertEquals("ESIM", sim("46701234569").get("simCardType").asString)
        // she takes the eSIM on this phone instead: once it is installed the network takes it into use
        device.back()
        device.back()
        device.tap("eSIM for this device")
        device.tap("Next")
        device.tap("Start activation")
        device.tap("Continue")
        seen("Your eSIM is activated")
        device.tap("Close", 3)
        seen("Activate eSIM")
        device.back()
        seen("My subscriptions")
        // the card shows the subscription active, with its data left
        assertTrue("${device.texts()}", device.waitUntil {
            device.texts().let { t -> t.none { it.contains("The subscription is not activated") } && t.getOrNull(t.indexOf("070-123 45 69") + 1) == "30.0" }
        })
    }

    // 26: a value-added service is cancelled in the app
    @Test fun `a value-added service is cancelled`() {
        open("Fennerel Trygg")
        seen("Cancel subscription")
        device.tap("Cancel subscription")
        seen("The subscription ends after the notice period. You will be billed until then.")
        device.tap("Cancel subscription")
        seen("The subscription is cancelled")
        assertNotNull(subscription("SEC-5550126").get("_cancel"))
    }

    // 26, the branch where the app cannot cancel: a broadband subscription points to customer service
    @Test fun `a broadband subscription cannot be cancelled in the app and points to customer service`() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        open("Fennerel Bredband 250/250")
        seen("Cancel subscription")
        device.tap("Cancel subscription")
        seen("This subscription cannot be cancelled in the app. Call customer service to cancel it.")
        device.tap("Call customer service")
        seen("Contact customer service")
        device.tap("Call")
        device.waitUntil { device.outside.lastOrNull()?.action == Intent.ACTION_DIAL }
        assertEquals(Intent.ACTION_DIAL, device.outside.lastOrNull()?.action)
        assertFalse(subscription("BB-5550123").has("_cancel"))
    }

    // 34: a number added to Anna's account (her work number, Kontor AB's) is removed from its details page
    @Test fun `a connected number is removed`() {
        open("Fennerel Företag Mobil 5 GB")
        device.tap("Details")
        seen("Remove number")
        device.tap("Remove number")
        seen("My subscriptions")
        device.waitUntil { subscription("46705550102").getAsJsonArray("_users").size() == 0 }
        assertEquals(0, subscription("46705550102").getAsJsonArray("_users").size())
    }

    // 27: the phone's location picks the disturbances near it
    @Test fun `network disturbances near the phone are shown`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 59.33; longitude = 18.07; time = System.currentTimeMillis() })
        open("Fennerel Mobil 20 GB")
        seen("Network disturbances")
        device.tap("Network disturbances")
        seen("Störningar i mobilnätet i Stockholms innerstad.", 20000)
        assertFalse(device.texts().any { it.contains("Göteborg") })
    }

    // 29
    @Test fun `a TV subscription shows its login details, packages and details`() {
        open("Fennerel TV Lagom")
        seen("Identification code")
        seen("4471 2290")
        device.settle(1000) // the user reads her login details
        device.tap("Packages")
        seen("Barnkanaler")
        device.tap("Details")
        // the Information rows show their values, drawn on the first view of the tab
        drawn("30 days")
    }

    // 29, broadband
    @Test fun `a broadband subscription shows its address and connection`() {
        open("Fennerel Bredband 250/250")
        seen("Installation address")
        seen("Storgatan 12")
        seen("Fiber")
    }

    // 30
    @Test fun `a value-added service shows its details`() {
        open("Fennerel Trygg")
        seen("Information Fennerel Trygg")
        seen("49 kr/month")
    }

    // a service's options show with their prices; the one picked is bought for the number
    @Test fun `a service option is picked and bought`() {
        startAndLogin()
        val blocks = subscription("46701234567").getAsJsonArray("services").map { it.asJsonObject }.first { it.get("title").asString == "Spärrar" }
        // the services page opens a service's details as below (no tab of this app leads there)
        device.activity.startActivity(Intent(device.activity, ServiceDetailActivity::class.java)
            .putExtra("serviceItem", blocks.toString()).putExtra("subscriptionID", "46701234567"))
        assertTrue("${device.activity}", waitForScreen<ServiceDetailActivity>())
        seen("Spärr för betalsamtal 0 kr")
        seen("Spärr för surf utomlands 19 SEK")
        device.tap("Spärr för surf utomlands 19 SEK")
        seen("Buy")
        device.tap("Buy")
        fun roamingBlocked() = blocks.getAsJsonArray("options").map { it.asJsonObject }.first { it.get("id").asString == "SRV-BLOCK-ROAMING" }.get("active").asBoolean
        assertTrue(device.waitUntil { roamingBlocked() })
    }

    // 31
    @Test fun `the public Wi-Fi password is reset`() {
        open("Fennerel Wifi-zoner")
        seen("Network name: Public Wi-Fi")
        seen("Change password")
        device.tap("Change password")
        seen("Make a new password for the network")
        device.tap("Reset password")
        seen("The password is reset")
        val password = subscription("WIFI-5550125").getAsJsonObject("credentials").get("password").asString
        assertFalse(password == "kT7pQ2xw")
        seen(password)
    }

    // 32
    @Test fun `webmail opens in the browser`() {
        open("E-post")
        seen("Open webmail")
        device.tap("Open webmail")
        device.waitUntil { device.outside.lastOrNull()?.action == Intent.ACTION_VIEW }
        assertEquals(Intent.ACTION_VIEW, device.outside.lastOrNull()?.action)
    }
}
