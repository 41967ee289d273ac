package com.fennerel.app.views.home.subscription

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.fennerel.app.AppJourney
import com.fennerel.app.v2.R
import com.fennerel.app.views.campaign.CampaignActivity
import com.fennerel.app.views.reopen.ReopenTransactionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The subscriptions tab: Anna's dashboard, hiding a subscription, buying extra data, claiming the free top-up,
 * reopening a closed invoice account, looking at a family member's subscription and renaming a subscription.
 * (A tall screen: the dashboard is one long list, and the device stand-in does not scroll.)
 */
@Config(qualifiers = "w400dp-h12000dp")
class SubscriptionsTabJobsTest : AppJourney() {

    private fun home() {
        startAndLogin()
        assertTrue("no dashboard: ${device.texts()}", device.waitFor("My subscriptions"))
        // the first time the user has benefits, a dialog tells so, its title on one line across the screen
        if (device.waitFor("You have benefits!", 1500)) {
            fun title(): TextView {
                val titles = mutableListOf<TextView>()
                fun walk(v: View) {
                    if (v is TextView && v.text.toString() == "You have benefits!") titles += v
                    if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
                }
                walk(ShadowDialog.getLatestDialog().window!!.decorView)
                return titles.single()
            }
            device.waitUntil { title().lineCount == 1 }
            assertEquals("lines of the benefits dialog's title", 1, title().lineCount)
            device.back()
        }
    }

    private fun shows(text: String) = assertTrue("'$text' is not shown: ${device.texts()}", device.waitFor(text))

    private fun customer() = backend.state.customer("100001")!!

    /** The app's process ends with the test: its session cache (a process-wide singleton) goes with it. */

    @Test fun dashboardShowsEverySubscriptionWithItsBalanceAndTheAlerts() {
        home()
        for (name in listOf("Fennerel Mobil 20 GB", "Fennerel Kontantkort", "Fennerel Bredband 250/250", "Fennerel TV Lagom")) shows(name)
        // the family subscription under its parent, the balances, the free top-up offer and the notifications
        shows("Olles mobil")
        shows("64,50")
        shows("2 GB gratis surf")
        shows("Din faktura är klar")
        assertOnOneLine("Din faktura är klar")
        // the parent's actions, once its usage and the extra data on offer have loaded
        shows("Share data")
        shows("Buy data")
        // shortcuts at the end of the list
        shows("Top up a prepaid card")
        assertOnOneLine("Top up a prepaid card")
        shows("Add a mobile number")
    }

    @Test fun aHiddenSubscriptionLeavesTheDashboard() {
        home()
        shows("Fennerel Wifi-zoner")
        // the sorter icon of the app bar (its description: "Icon") opens the manage screen
        device.tap("Icon")
        assertTrue(device.waitFor("Save"))
        toggleRow("Fennerel Wifi-zoner")
        device.tap("Save")
        assertTrue(device.waitFor("My subscriptions"))
        assertTrue("still shown: ${device.texts()}", device.waitUntil { !device.texts().contains("Fennerel Wifi-zoner") })
        shows("Fennerel Bredband 250/250")
    }

    @Test fun buyingExtraDataAddsItToTheSubscription() {
        home()
        shows("Buy data")
        val before = topUps("46761234567")
        // the last "Buy data" on the list: the mobile broadband's
        device.tap("Buy data")
        shows("5 GB som gäller i 30 dagar")
        device.tap("5 GB som gäller i 30 dagar")
        device.tap("Buy")
        shows("Extra data bought")
        assertEquals(before + 1, topUps("46761234567"))
    }

    /** A voice subscription's offers include an unlimited day, bought like the others. */
    @Test fun buyingAnUnlimitedDayForAVoiceSubscription() {
        // the mobile broadband is Erik's here, so the one "Buy data" is the voice subscription's
        backend.state.subscription("46761234567")!!.addProperty("_owner", "100002")
        home()
        shows("Buy data")
        device.tap("Buy data")
        shows("Obegränsat dygn")
        device.tap("Obegränsat dygn")
        device.tap("Buy")
        shows("Extra data bought")
    }

    /** The bought data packages on a subscription's data. */
    private fun topUps(id: String) = backend.state.subscription(id)!!.getAsJsonObject("usage").getAsJsonArray("usagesForCategory")
        .map { it.asJsonObject }.first { it.get("category").asString == "DATA" }.getAsJsonArray("quotas")
        .count { it.asJsonObject.get("sourceType").asString == "TOPUP" }

    @Test fun claimingTheFreeTopUpGivesTheChosenNumberData() {
        home()
        shows("2 GB gratis surf")
        // the arrow at the end of the card's "Claim" row
        device.tap("button icon")
        shows("Choose the number that gets 2 GB of free data.")
        // the prepaid card's number, also shown on the dashboard under the sheet
        device.choose("073-123 45 67")
        device.tap("Top up")
        assertTrue(device.texts().toString(), device.waitFor("Top-up added", 30000))
        assertEquals(true, customer().get("freeTopUpConsumed").asBoolean)
        // the dashboard behind the sheet loads again, and the claimed offer is gone from it
        assertTrue("the claimed offer is still shown: ${device.texts()}", device.waitUntil { !device.texts().contains("2 GB gratis surf") })
    }

    @Test fun aFamilyMembersSubscriptionOpensReadOnly() {
        home()
        shows("Kalle Lind")
        device.tap("Fennerel Mobil 10 GB")
        shows("Only the account holder can make changes")
        shows("10 GB per månad")
    }

    /** A recommendation's link into the app opens its campaign, whose key the link spells in mixed case. */
    @Test fun recommendationWithAppLinkOpensItsCampaign() {
        campaign("summer").addProperty("type", "Summer")
        customer().getAsJsonArray("recommendations")[0].asJsonObject.addProperty("link", appLink("campaign?key=Summer"))
        home()
        device.tap("Uppgradera")
        shows("Gäller alla mobilabonnemang")
        assertTrue(device.activity is CampaignActivity)
    }

    /** A recommendation whose video the phone cannot play (the server hands something else for it) leaves the dashboard working. */
    @Test fun aRecommendationWithAnUnplayableVideoLeavesTheDashboardWorking() {
        customer().getAsJsonArray("recommendations")[0].asJsonObject.apply {
            addProperty("media_type", "VIDEO")
            addProperty("video", "${backend.state.root}images/rec-data.mp4")
        }
        home()
        assertTrue("${backend.requests}", device.waitUntil { backend.requests.any { it.contains("rec-data.mp4 -> 200") } })
        // the card gets its player once the download is in
        device.settle(2000)
        shows("Dubbla surfen")
        device.tap("Fennerel Kontantkort")
        shows("Balance left")
    }

    @Test fun aClosedInvoiceAccountIsReopenedWithExpressReopening() {
        // Anna's 070-222 99 88, on her closed invoice account, is shut for non-payment
        // a notification whose link is the app's reopen link (a deep link of the subscriptions graph)
        customer().getAsJsonArray("notifications")[0].asJsonObject.addProperty("url", appLink("reopen"))
        home()
        device.tap("Din faktura är klar")
        shows("Closed invoice accounts")
        device.back()
        shows("The subscription is closed because of non-payment")
        device.tap("The subscription is closed because of non-payment")
        shows("Closed invoice accounts")
        device.tap("Invoice 1")
        shows("Express reopening")
        // what express reopening gives, and the total, in the screen's cards
        shows("With express reopening your services open within an hour.")
        shows("Total")
        device.choose("I accept the fee for express reopening")
        device.tap("Reopen now")
        shows("Your account is being reopened")
        val account = customer().getAsJsonArray("invoiceAccounts").map { it.asJsonObject }.first { it.get("id").asString == "5001236" }
        assertEquals(false, account.get("_closed").asBoolean)
        // the screen's view is made again (as when she comes back to it): the account is not reopened a second time
        fun find(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull { it as? ReopenTransactionFragment ?: find(it.childFragmentManager) }
        val screen = find((device.activity as FragmentActivity).supportFragmentManager)!!
        screen.parentFragmentManager.beginTransaction().detach(screen).commitNow()
        screen.parentFragmentManager.beginTransaction().attach(screen).commitNow()
        device.settle(2000)
        shows("Your account is being reopened")
        assertEquals("${backend.requests}", 1, backend.requests.count { it.startsWith("PUT") && it.contains("/reopen") })
    }

    @Test fun renamingASubscriptionSavesTheNewName() {
        aliasScreen()
        device.type("Display name", "Jobbmobilen")
        device.tap("Save")
        fun saved() = backend.state.subscription("46701234567")!!.get("aliasChosenByUser")?.asString
        device.waitUntil { saved() == "Jobbmobilen" }
        assertEquals("Jobbmobilen", saved())
    }

    @Test fun savingTheNameUnchangedSendsNothing() {
        aliasScreen()
        device.tap("Save")
        device.settle(1000)
        assertTrue("sent: ${backend.requests}", backend.requests.none { it.contains("updateAlias") })
    }

    /** Mobile subscription → Details → its name. */
    private fun aliasScreen() {
        home()
        device.tap("Fennerel Mobil 20 GB")
        shows("Data usage history")
        device.tap("Details")
        shows("Display name")
        // the data sharing rows above the name come with the limits and rebuild the list, Olle's usage last: tapped once it is in
        shows("Olles mobil")
        shows("3.8 GB left to use")
        device.tap("Fennerel Mobil 20 GB")
        shows("Name your subscription")
    }
}
